/*
 * Drives the support-me screen under Robolectric and checks three paths: the normal start with
 * version, breakfast product and donate button, the start where product requests fail, and the
 * twitter button. Billing is a process-wide object, so a test that sets Billing.unavailable
 * depends on tearDown to clear it again.
 */
package com.vanniktech.feature.billing

import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class SupportMeActivityTest {
  @After fun tearDown() {
    // Without this reset, tests that run later in the same process would still see every product
    // request fail.
    Billing.unavailable = false
  }

  @Test fun showsVersionAndBreakfastProductWhoseDonateButtonOffersIt() {
    Robolectric.buildActivity(SupportMeActivity::class.java, Intent()).setup().use { controller ->
      val activity = controller.get()
      // Runs the work queued on the main looper, so that work posted during setup reaches the
      // views before the checks.
      shadowOf(Looper.getMainLooper()).idle()

      assertEquals("Support me", activity.supportActionBar!!.title)
      assertEquals("1.4.6", activity.supportActionBar!!.subtitle)
      assertEquals("Version 1.4.6", activity.findViewById<TextView>(R.id.versionText).text.toString())
      // InAppPurchases names a product after its id: the part after "_in_app_", with underscores
      // as spaces and the first letter upper-case.
      assertEquals("Breakfast", activity.findViewById<TextView>(R.id.breakfastName).text.toString())
      val donateButton = activity.findViewById<View>(R.id.donateButton)
      assertEquals(View.VISIBLE, donateButton.visibility)

      donateButton.performClick()
      // The click offers the purchase, and declinePurchase answers with an AlertDialog, which this
      // picks up as the latest dialog.
      val dialog = ShadowDialog.getLatestDialog() as AlertDialog
      assertEquals("Purchases are not available.", dialog.findViewById<TextView>(android.R.id.message)!!.text.toString())
    }
  }

  @Test fun failedProductRequestShowsErrorAndNoDonateButton() {
    // This is set before the activity is built, so the product request made while the activity
    // starts already fails.
    Billing.unavailable = true
    Robolectric.buildActivity(SupportMeActivity::class.java, Intent()).setup().use { controller ->
      val activity = controller.get()
      shadowOf(Looper.getMainLooper()).idle()

      assertEquals("Something went wrong. Please try again.", ShadowToast.getTextOfLatestToast())
      assertEquals(View.GONE, activity.findViewById<View>(R.id.donateButton).visibility)
    }
  }

  @Test fun twitterButtonOpensItsLink() {
    Robolectric.buildActivity(SupportMeActivity::class.java, Intent()).setup().use { controller ->
      val activity = controller.get()
      activity.findViewById<View>(R.id.twitter).performClick()

      // The started intent is recorded here, not launched, so its action and data can be read
      // back.
      val intent = shadowOf(activity).nextStartedActivity
      assertEquals(Intent.ACTION_VIEW, intent.action)
      assertEquals("https://twitter.com/", intent.dataString)
    }
  }
}
