package com.vanniktech.cookiejar;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.ColorInt;

import app.Apps;
import app.Formatter;
import app.SystemBars;

import appcompat.ActionBar;

import base.BaseActivity;
import base.ColorSetup;
import base.IdMapper;
import base.ThemeColors;

import com.google.android.gms.internal.ads.pe;
import com.vanniktech.feature.cookiejar.CookieView;
import com.vanniktech.ui.Toolbar;

import db.CookieQueries;

import di.Injector;

import edge.EdgeToEdge;

import extensions.ActionBarTitles;

import java.util.List;

import model.Cookie;

import theme.Palette;

import views.ViewFinder;

/**
 * Shows the cookie whose id arrives under ARG_COOKIE_ID. The screen, its status bars and its title
 * all use the palette's primary color, and the title carries the cookie's number.
 */
public final class CookieJarCookieActivity extends BaseActivity {
  public static final String ARG_COOKIE_ID = "arg-cookie-id";

  public pe binding;

  @Override public final void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    EdgeToEdge.enable(this);

    final View view = getLayoutInflater().inflate(2131427358, null, false);
    // missingId always holds the id being looked up, so the exception at the end names the first
    // required view that was not found.
    int missingId = 2131230883;
    final CookieView cookieView = (CookieView) ViewFinder.findChildViewById(view, 2131230883);

    if (cookieView != null) {
      missingId = 2131231343;
      final Toolbar toolbar = (Toolbar) ViewFinder.findChildViewById(view, 2131231343);

      if (toolbar != null) {
        binding = new pe((LinearLayout) view, cookieView, toolbar);

        final Intent intent = getIntent();

        final String cookieId;

        if (intent.hasExtra(ARG_COOKIE_ID)) {
          cookieId = intent.getStringExtra(ARG_COOKIE_ID);
        } else {
          cookieId = null;
        }

        final Cookie cookie;

        if (cookieId != null) {
          cookie = Injector.get(this).cookies.find(cookieId);
        } else {
          cookie = null;
        }

        // Both a missing extra and an id with no stored cookie close the screen before anything is
        // shown.
        if (cookie == null) {
          finish();
          return;
        }

        final CookieQueries queries = Injector.get(this).database.cookieQueries;
        // Lists every cookie id, newest date first, with creation order breaking ties on the same
        // date. With five cookies, the newest gets number 5 and the oldest gets 1.
        final List ids = ActionBarTitles.query(1069288453, new String[] { "cookie" }, queries.driver, "ids",
            "SELECT id\n  FROM cookie\n  ORDER BY date DESC, created DESC", new IdMapper(1)).executeAsList();

        // Ids are sorted newest first, so this numbers the cookie counted from the oldest one.
        final int position = Math.max(1, ids.size() - ids.indexOf(cookie.id));

        final Palette palette = Apps.component(this).palette(this);
        final @ColorInt int primaryColor = palette.colors.primary.resolve(palette.mode);

        ((LinearLayout) binding.y).setBackgroundColor(primaryColor);
        setContentView((LinearLayout) binding.y);
        setSupportActionBar((Toolbar) binding.A);

        final ActionBar actionBar = getSupportActionBar();

        if (actionBar != null) {
          actionBar.r(ThemeColors.primaryColor(this));
        }

        final ActionBar actionBar1 = getSupportActionBar();

        if (actionBar1 != null) {
          actionBar1.q(ThemeColors.accentColor(this));
        }

        final Formatter formatter = Apps.formatter(this);
        final ActionBar actionBar2 = getSupportActionBar();

        if (actionBar2 != null) {
          ActionBarTitles.setTitle(actionBar2, formatter.withEmoji(formatter.formatNumber(position), "\uD83C\uDF6A"));
        }

        // Uses the same primary color as the background so the system bars blend with the screen.
        SystemBars.apply(this, new ColorSetup(primaryColor), 2);

        ((CookieView) binding.z).bind(cookie, position, null);
        return;
      }
    }

    final String resourceName = view.getResources().getResourceName(missingId);
    // Reached only when the inflated layout lacks the cookie view or the toolbar.
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }

  @Override public final boolean onOptionsItemSelected(MenuItem item) {
    // Up navigation simply closes the screen.
    if (item.getItemId() == android.R.id.home) {
      finish();
      return true;
    }

    return super.onOptionsItemSelected(item);
  }
}
