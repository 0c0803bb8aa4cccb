/*
 * Hosts the screen for adding a cookie or editing an existing one, and leaves the form itself to
 * binding.addCookieView. onCreate applies the theme overlay, inflates the layout and looks up the
 * cookie whose id arrived in the intent. It then hands that cookie and any Sharing extra to the
 * view. Dismissal through the up button or back, and activity results, are passed on to the same
 * view, and every configuration applied to the activity is run through localized first.
 */
package com.vanniktech.cookiejar

import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.os.Bundle
import android.view.MenuItem

import com.vanniktech.cookiejar.data.Cookie
import com.vanniktech.cookiejar.databinding.ActivityAddCookieBinding
import com.vanniktech.feature.cookiejar.cookieJarDependencies
import com.vanniktech.feature.cookiejar.selectedOverlayStyle
import com.vanniktech.feature.languages.localized
import com.vanniktech.ui.finishTransition
import com.vanniktech.ui.homeAsUpContentDescription
import com.vanniktech.ui.homeAsUpIndicator
import com.vanniktech.ui.setText
import com.vanniktech.ui.Sharing
import androidx.appcompat.app.AppCompatActivity

internal class CookieJarAddCookieActivity : AppCompatActivity() {
  private lateinit var binding: ActivityAddCookieBinding

  override fun onCreate(savedInstanceState: Bundle?) {
    // The overlay is applied before super.onCreate and before inflation, so every view built
    // afterwards picks up its attributes.
    theme.applyStyle(selectedOverlayStyle(), true)

    super.onCreate(savedInstanceState)

    binding = ActivityAddCookieBinding.inflate(layoutInflater)

    setContentView(binding.root)

    setSupportActionBar(binding.toolbar)
    supportActionBar?.setHomeAsUpIndicator(homeAsUpIndicator())
    supportActionBar?.setHomeActionContentDescription(homeAsUpContentDescription())

    // With no id extra, or no row for that id (executeAsOneOrNull returns null), intentCookie is
    // null and the screen works in add mode.
    val intentCookie: Cookie? = intent?.getStringExtra(ARG_COOKIE_ID)?.let { cookieId ->
      cookieJarDependencies.database.cookieQueries.byId(cookieId).executeAsOneOrNull()
    }
    val sharing = intent?.getParcelableExtra<Sharing>(ARG_SHARING)

    binding.addCookieView.setUp(intentCookie, sharing)
    // The title follows the mode: a found cookie gives cookie_jar_edit_cookie, and null gives
    // cookie_jar_add_cookie.
    supportActionBar?.setText(if (intentCookie != null) R.string.cookie_jar_edit_cookie else R.string.cookie_jar_add_cookie)
  }

  override fun onOptionsItemSelected(item: MenuItem): Boolean {
    return when (item.itemId) {
      android.R.id.home -> {
        // The view is told it is being dismissed before the activity finishes, the same way as on
        // back press.
        binding.addCookieView.onDismiss()
        finish()
        true
      }
      else -> super.onOptionsItemSelected(item)
    }
  }

  override fun onBackPressed() {
    binding.addCookieView.onDismiss()
    super.onBackPressed()
  }

  override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
    super.onActivityResult(requestCode, resultCode, data)
    // Results are forwarded to the view after the default handling, whatever the request code.
    binding.addCookieView.onActivityResult(requestCode, resultCode, data)
  }

  override fun finish() {
    super.finish()
    // Runs after super.finish, so finish calls from either the up button or elsewhere end with
    // this transition.
    finishTransition()
  }

  override fun attachBaseContext(newBase: Context) {
    super.attachBaseContext(newBase)
    // Passing an empty Configuration sends it through the override below, so the localized
    // configuration is in place from the start.
    applyOverrideConfiguration(Configuration())
  }

  override fun applyOverrideConfiguration(overrideConfiguration: Configuration) {
    super.applyOverrideConfiguration(overrideConfiguration.localized(this))
  }

  companion object {
    /**
     * Extra keys read in onCreate: the cookie id as a String and the sharing data as a Parcelable.
     */
    const val ARG_COOKIE_ID = "arg-cookie-id"
    const val ARG_SHARING = "arg-sharing"
  }
}
