/*
 * Robolectric tests for CookieJarCookieActivity, the screen that shows one cookie chosen by the
 * ARG_COOKIE_ID extra. Each test seeds rows through cookieQueries and builds the activity from
 * intent(). It then checks the CookieView bindings, the toolbar and status bar colours, the
 * clipboard and whether the activity finishes. A missing or unknown id must make the activity
 * finish without inflating its cookie view.
 */
package com.vanniktech.cookiejar

import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.drawable.ColorDrawable
import android.view.View
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import com.vanniktech.feature.cookiejar.CookieView
import com.vanniktech.feature.cookiejar.cookieJarDependencies
import com.vanniktech.time.DateRenderer
import com.vanniktech.ui.windowWidth
import java.io.File
import kotlinx.datetime.LocalDate
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class CookieJarCookieActivityTest {
  private val application = RuntimeEnvironment.getApplication()
  /**
   * A getter, so the queries are fetched from the application's dependencies again on every use.
   */
  private val queries get() = application.cookieJarDependencies.database.cookieQueries

  /**
   * A null id leaves the extra out entirely, which is how the first case of the second test has no
   * id at all.
   */
  private fun intent(cookieId: String?) = Intent(application, CookieJarCookieActivity::class.java)
    .apply { cookieId?.let { putExtra(CookieJarCookieActivity.ARG_COOKIE_ID, it) } }

  /**
   * The loop index sets createdMillis to 0, 1000, 2000, 3000 and 4000. c and d share day 3, and d,
   * created at 3000 after c at 2000, ranks fourth from the oldest, so its number is 4.
   */
  @Test fun showsTheCookieNumberedFromTheOldest() {
    // Same date for c and d: the one created later counts as newer.
    listOf("a" to 1, "b" to 2, "c" to 3, "d" to 3, "e" to 4).forEachIndexed { index, (id, day) ->
      queries.upsert(cookie(id, LocalDate(2026, 1, day), "Cookie $id", createdMillis = 1_000L * index))
    }
    File(application.filesDir, "d.jpg").outputStream().use { Bitmap.createBitmap(40, 20, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, it) }
    startProviders()
    // The image is attached only after the row exists. Its size of 40 x 20 gives a height-to-width
    // ratio of 1/2, which is why the image height is expected to be half the window width.
    queries.upsert(queries.byId("d").executeAsOne().copy(imagePath = "d.jpg", imageWidth = 40, imageHeight = 20))

    Robolectric.buildActivity(CookieJarCookieActivity::class.java, intent("d")).setup().use { controller ->
      val activity = controller.get()
      val cookieView = activity.findViewById<CookieView>(R.id.cookieView)
      val primary = ContextCompat.getColor(activity, R.color.brown_500)

      assertEquals("4 🍪", activity.supportActionBar!!.title)
      assertEquals("Cookie d", cookieView.binding.name.text.toString())
      assertEquals("4 🍪", cookieView.binding.count.text.toString())
      assertEquals(DateRenderer().renderFullDate(LocalDate(2026, 1, 3)), cookieView.binding.date.text.toString())
      assertEquals(View.VISIBLE, cookieView.binding.image.visibility)
      assertEquals(activity.windowWidth() / 2, cookieView.binding.image.layoutParams.height)
      // With an image shown, the divider is hidden. This read-only view also hides the select and
      // menu buttons and disables its container.
      assertEquals(View.GONE, cookieView.binding.divider.visibility)
      assertFalse(cookieView.binding.container.isEnabled)
      assertEquals(View.GONE, cookieView.binding.selectButton.visibility)
      assertEquals(View.GONE, cookieView.binding.menuButton.visibility)
      assertEquals(primary, (activity.findViewById<View>(R.id.toolbar).parent as View).background.let { (it as ColorDrawable).color })
      assertEquals(primary, activity.window.statusBarColor)

      cookieView.binding.copyButton.performClick()
      val clip = (activity.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager).primaryClip!!.getItemAt(0)
      // The copied text is the number, " - ", the title, a newline and the rendered date, in that
      // order.
      assertEquals("4 🍪 - Cookie d\n" + cookieView.binding.date.text, clip.text.toString())

      assertNotNull(activity.findViewById<Toolbar>(R.id.toolbar).navigationIcon)
      shadowOf(activity).clickMenuItem(android.R.id.home)
      assertTrue(activity.isFinishing)
    }
  }

  /**
   * Cookie a exists, so "unknown" fails because no row has that id, not because the table is
   * empty. Both cases must finish and leave no cookieView in the hierarchy.
   */
  @Test fun closesWithoutOrWithAnUnknownCookieId() {
    queries.upsert(cookie("a", LocalDate(2026, 1, 1), "Cookie a"))
    listOf(null, "unknown").forEach { cookieId ->
      Robolectric.buildActivity(CookieJarCookieActivity::class.java, intent(cookieId)).setup().use { controller ->
        assertTrue(controller.get().isFinishing)
        assertEquals(null, controller.get().findViewById<View>(R.id.cookieView))
      }
    }
  }
}
