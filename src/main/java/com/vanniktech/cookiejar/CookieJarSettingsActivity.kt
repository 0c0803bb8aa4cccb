/*
 * Hosts the settings screen: it applies the chosen theme overlay and locale, sets up a toolbar
 * whose home button closes the screen, and lazily adds the nested preference fragment. The
 * fragment watches the color preference; each picked color goes through purchaseIfNecessary, and
 * only its callback saves the color and restarts the main screen. Each class owns its own
 * CompositeDisposable: the activity's holds import results and is cleared in onDestroy, and the
 * fragment's holds the color and purchase subscriptions and is cleared in onDestroyView.
 */
package com.vanniktech.cookiejar

import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.os.Bundle
import android.view.MenuItem
import androidx.appcompat.app.AppCompatActivity
import androidx.preference.Preference
import androidx.preference.PreferenceFragmentCompat
import com.vanniktech.feature.billing.purchaseIfNecessary
import com.vanniktech.feature.cookiejar.selectedOverlayStyle
import com.vanniktech.feature.cookiejar.preferences.CookieJarImportPreference
import com.vanniktech.feature.languages.localized
import com.vanniktech.feature.preferences.ColorPreference
import com.vanniktech.feature.preferences.addSettingsFragmentLazily
import com.vanniktech.rx.plusAssign
import com.vanniktech.rx.subscribeThrowing
import com.vanniktech.ui.finishTransition
import com.vanniktech.ui.setText
import com.vanniktech.ui.supportActionBarIcClose
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposables

class CookieJarSettingsActivity : AppCompatActivity() {
  /**
   * Holds the disposables returned by CookieJarImportPreference.onActivityResult until the
   * activity is destroyed.
   */
  private val compositeDisposable = CompositeDisposable()

  override fun onCreate(savedInstanceState: Bundle?) {
    // Must run before super.onCreate and setContentView so that every view inflated afterwards
    // uses the overlay; true lets it override attributes already in the theme.
    theme.applyStyle(selectedOverlayStyle(), true)
    super.onCreate(savedInstanceState)
    setContentView(R.layout.activity_preferences)

    setSupportActionBar(findViewById(R.id.preferencesActivityToolbar))
    supportActionBar?.setText(R.string.preferences_title)
    supportActionBar?.setHomeAsUpIndicator(supportActionBarIcClose())
    supportActionBar?.setHomeActionContentDescription(R.string.close)

    // The fragment fills the frame layout from the inflated activity_preferences layout, so
    // setContentView has to come first.
    addSettingsFragmentLazily(SettingsFragment(), R.id.preferencesActivityFrameLayout)
  }

  @Suppress("RedundantModalityModifier")
  final override fun onOptionsItemSelected(item: MenuItem): Boolean {
    // The home button shows the close icon set in onCreate, so tapping it finishes the screen
    // instead of navigating up.
    return if (item.itemId == android.R.id.home) {
      finish()
      true
    } else {
      super.onOptionsItemSelected(item)
    }
  }

  override fun finish() {
    super.finish()
    // Runs after super.finish, so every path that closes the screen, including the home button,
    // gets the same exit transition.
    finishTransition()
  }

  override fun onDestroy() {
    super.onDestroy()
    // clear disposes the held subscriptions but leaves the container usable.
    compositeDisposable.clear()
  }

  @Suppress("RedundantModalityModifier")
  final override fun attachBaseContext(newBase: Context) {
    super.attachBaseContext(newBase)
    // Passes an empty Configuration through the override below, so the localized configuration is
    // in place as soon as the base context is attached.
    applyOverrideConfiguration(Configuration())
  }

  @Suppress("RedundantModalityModifier")
  final override fun applyOverrideConfiguration(overrideConfiguration: Configuration) {
    // Every override configuration, including the empty one from attachBaseContext, is localized
    // before AppCompat applies it.
    super.applyOverrideConfiguration(overrideConfiguration.localized(this))
  }

  override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
    super.onActivityResult(requestCode, resultCode, data)
    // Every result is handed to the import preference, and the Disposable it returns lives until
    // onDestroy.
    compositeDisposable += CookieJarImportPreference.onActivityResult(this, requestCode, resultCode, data)
  }

  class SettingsFragment : PreferenceFragmentCompat() {
    /**
     * Holds the color subscription plus one purchase disposable per picked color; all are dropped
     * in onDestroyView.
     */
    private val compositeDisposable = CompositeDisposable()

    override fun onCreatePreferences(bundle: Bundle?, rootKey: String?) {
      addPreferencesFromResource(R.xml.preferences)

      val activity = requireActivity()
      // The cast throws if no preference has that key or if it is not a ColorPreference.
      val colorPreference = findPreference<Preference>(getString(R.string.preference_color)) as ColorPreference

      // The purchase disposable is added to the same container, so one accumulates for every color
      // picked while the view is alive.
      compositeDisposable += colorPreference.colorChange().subscribeThrowing { selectedColor ->
        compositeDisposable += purchaseIfNecessary(
          activity,
          true,
          "unlimited_colors",
          {
            // The color is saved only here, inside the purchase callback, never as soon as it is
            // picked.
            colorPreference.saveColor(selectedColor)
            // Restart the main screen from a fresh task so the new color is applied.
            activity.startActivity(Intent(activity, CookieJarMainActivity::class.java)
              .setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK)
              .putExtra("arg-overlay-style", -1))
            // Nothing is left to track after the restart, so an empty Disposable satisfies the
            // callback's return type.
            return@purchaseIfNecessary Disposables.empty()
          }
        )
      }

      // Applied with the activity's current overlay style once the listener is in place.
      ColorPreference.apply(this, activity.selectedOverlayStyle())
    }

    override fun onDestroyView() {
      super.onDestroyView()
      compositeDisposable.clear()
    }
  }
}
