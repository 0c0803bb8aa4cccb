/*
 * Robolectric tests for the paid color preference and for ads on back press. pickBlue opens
 * settings, taps the color preference and chooses the "Blue" row. Without a purchase, an error
 * dialog shows and the main screen stays brown. With the unlimited colors purchase, the app
 * restarts the main screen with blue as both its primary color and its notification color.
 */
package com.vanniktech.cookiejar

import android.content.Intent
import android.util.TypedValue
import androidx.appcompat.app.AlertDialog
import androidx.preference.PreferenceFragmentCompat
import com.vanniktech.feature.ads.PlainAdsDelegate
import com.vanniktech.feature.billing.Billing
import com.vanniktech.feature.preferences.ColorPreference
import io.reactivex.plugins.RxJavaPlugins
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class ColorAndAdsTest {
  /**
   * A getter, so each use reads the current test application.
   */
  private val app get() = RuntimeEnvironment.getApplication()

  @Before fun setUp() {
    synchronousRx()
  }

  @After fun tearDown() {
    RxJavaPlugins.reset()
    // Purchases live in a shared collection, so emptying it keeps one test's purchase out of the
    // next test.
    Billing.purchased.clear()
  }

  private fun primaryColorOfMainScreen(intent: Intent = Intent(app, CookieJarMainActivity::class.java)): Int {
    val main = Robolectric.buildActivity(CookieJarMainActivity::class.java, intent).setup().get()
    // Reads colorPrimary from the activity's theme, which reflects the color in effect when the
    // screen was created.
    return TypedValue().also { main.theme.resolveAttribute(com.google.android.material.R.attr.colorPrimary, it, true) }.data
  }

  private fun pickBlue(): CookieJarSettingsActivity {
    val settings = Robolectric.buildActivity(CookieJarSettingsActivity::class.java).setup().get()
    val fragment = settings.supportFragmentManager.findFragmentById(R.id.preferencesActivityFrameLayout) as PreferenceFragmentCompat
    fragment.findPreference<ColorPreference>(app.getString(R.string.preference_color))!!.performClick()
    val colors = ShadowDialog.getLatestDialog() as AlertDialog
    // Finds the row whose item equals "Blue" instead of assuming a position; first throws if no
    // row matches.
    colors.listView.performItemClick(null, (0 until colors.listView.adapter.count).first { colors.listView.adapter.getItem(it) == "Blue" }, 0)
    // Runs the main-thread work posted by the choice before the assertions look at its effects.
    ShadowLooper.idleMainLooper()
    return settings
  }

  @Test fun unpaidColourIsNotSaved() {
    val settings = pickBlue()
    assertEquals(app.getString(R.string.error_billing_unavailable), ShadowDialog.getLatestDialog().findViewById<android.widget.TextView>(android.R.id.message).text)
    // No activity was started, so the unpaid choice caused no restart.
    assertEquals(null, shadowOf(settings).nextStartedActivity)
    assertEquals(app.getColor(R.color.brown_500), primaryColorOfMainScreen())
  }

  @Test fun boughtColourIsSavedAndAppliedOnNextStart() {
    Billing.purchased += "unlimited_colors"
    val restart = shadowOf(pickBlue()).nextStartedActivity
    assertEquals(CookieJarMainActivity::class.java.name, restart.component!!.className)
    // The restart replaces the whole task instead of stacking a new screen on the old one.
    assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK, restart.flags)
    assertEquals(app.getColor(R.color.blue_500), primaryColorOfMainScreen(restart))
    assertEquals(app.getColor(R.color.blue_500), ColorPreference.notificationColor(app))
  }

  @Test fun backPressIsOfferedToAdsFirst() {
    val main = Robolectric.buildActivity(CookieJarMainActivity::class.java).setup().get()
    main.onBackPressed()
    // The ads delegate is offered the back press exactly once before the screen finishes.
    assertEquals(1, (main.adsDelegate as PlainAdsDelegate).backPressesOffered)
    assertTrue(main.isFinishing)
  }
}
