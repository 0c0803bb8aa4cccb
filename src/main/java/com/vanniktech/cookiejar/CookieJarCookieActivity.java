/*
 * Shows one stored cookie on its own screen, numbered by its place among all cookies. onCreate
 * reads a cookie id from the launching intent and loads that cookie from the database, closing the
 * screen when there is no id or no match. It then reads every cookie id, newest first, to work out
 * the cookie's number. The screen, action bar and status bar are all painted in the theme's
 * primary color before the cookie and its number go to the cookie view. The home button closes the
 * screen.
 */
package com.vanniktech.cookiejar;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.ColorInt;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.WindowCompat;

import com.squareup.sqldelight.QueryKt;
import com.vanniktech.cookiejar.data.Cookie;
import com.vanniktech.cookiejar.data.CookieQueries;
import com.vanniktech.cookiejar.databinding.ActivityCookieBinding;
import com.vanniktech.feature.cookiejar.CookieView;
import com.vanniktech.feature.cookiejar.DependenciesKt;
import com.vanniktech.ui.ScreensKt;
import com.vanniktech.ui.ViewsKt;

import java.util.ArrayList;
import java.util.List;

public final class CookieJarCookieActivity extends AppCompatActivity {
  public static final String ARG_COOKIE_ID = "arg-cookie-id";

  public ActivityCookieBinding binding;

  @Override public final void onCreate(Bundle savedInstanceState) {
    // The overlay is applied before super.onCreate and before anything is inflated, so the views
    // below and the colorPrimary lookup resolve against the selected overlay.
    getTheme().applyStyle(DependenciesKt.selectedOverlayStyle(this), true);
    super.onCreate(savedInstanceState);

    WindowCompat.setDecorFitsSystemWindows(getWindow(), false);

    final View view = getLayoutInflater().inflate(2131427358, null, false);
    // Updated before each required lookup, so the exception at the end names the first view that
    // was not found.
    int missingId = 2131230883;
    final CookieView cookieView = view.findViewById(2131230883);

    if (cookieView != null) {
      missingId = 2131231343;
      final Toolbar toolbar = view.findViewById(2131231343);

      if (toolbar != null) {
        binding = new ActivityCookieBinding((LinearLayout) view, cookieView, toolbar);

        final Intent intent = getIntent();

        final String cookieId;

        // A missing extra leaves the id null, which later closes the screen.
        if (intent.hasExtra(ARG_COOKIE_ID)) {
          cookieId = intent.getStringExtra(ARG_COOKIE_ID);
        } else {
          cookieId = null;
        }

        final Cookie cookie;

        if (cookieId != null) {
          // executeAsOneOrNull gives null when no row has this id, so an unknown or deleted id
          // also ends in finish().
          cookie = DependenciesKt.getCookieJarDependencies(this).getDatabase().getCookieQueries().byId(cookieId).executeAsOneOrNull();
        } else {
          cookie = null;
        }

        // Returns before setContentView, so the screen closes without ever showing a layout.
        if (cookie == null) {
          finish();
          return;
        }

        final CookieQueries queries = DependenciesKt.getCookieJarDependencies(this).getDatabase().getCookieQueries();
        // Reads only the id column for every cookie, in the same newest-first order the position
        // below relies on.
        final List ids = QueryKt.Query(1069288453, new ArrayList<>(), queries.getDriver(), "Cookie.sq", "ids",
            "SELECT id\n  FROM cookie\n  ORDER BY date DESC, created DESC", cursor -> cursor.getString(0)).executeAsList();

        // Ids are sorted newest first, so this numbers the cookie counted from the oldest one.
        final int position = Math.max(1, ids.size() - ids.indexOf(cookie.getId()));

        // Resolved once and reused for the root, the action bar and the status bar so all three
        // match.
        final @ColorInt int primaryColor = ViewsKt.styledAttributeColor(this, R.attr.colorPrimary);

        binding.root.setBackgroundColor(primaryColor);
        setContentView(binding.root);
        setSupportActionBar(binding.toolbar);

        final ActionBar actionBar = getSupportActionBar();

        if (actionBar != null) {
          actionBar.setBackgroundDrawable(new ColorDrawable(primaryColor));
        }

        final ActionBar actionBar1 = getSupportActionBar();

        if (actionBar1 != null) {
          actionBar1.setHomeAsUpIndicator(ScreensKt.homeAsUpIndicator());
        }

        final ActionBar actionBar2 = getSupportActionBar();

        if (actionBar2 != null) {
          actionBar2.setTitle(getString(R.string.cookie_jar_cookie_count, position, "\uD83C\uDF6A"));
        }

        getWindow().setStatusBarColor(primaryColor);

        // Passes the same position used in the title, so the view and the title show the same
        // number.
        binding.cookieView.bind(cookie, position, null);
        return;
      }
    }

    final String resourceName = view.getResources().getResourceName(missingId);
    // Reached only when one of the two required views is absent.
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }

  @Override public final boolean onOptionsItemSelected(MenuItem item) {
    // The up arrow just closes this screen.
    if (item.getItemId() == android.R.id.home) {
      finish();
      return true;
    }

    return super.onOptionsItemSelected(item);
  }
}
