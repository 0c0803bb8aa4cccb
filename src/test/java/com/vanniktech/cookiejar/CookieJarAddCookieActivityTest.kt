/*
 * Robolectric tests of the add/edit screen and of the main screen's routes into it. They cover
 * opening the screen, title validation, saving the title, text and date, attaching images from the
 * gallery or camera, deleting and cleaning up images, editing an existing cookie, the rate prompt
 * and interstitial counting. Rx is made synchronous, and the returned TestScheduler is kept as
 * computation for tests that must run queued work by hand. After each test, Rx plugins are reset
 * and purchases cleared. Results are read from the database through the cookie queries and from
 * the attachments directory.
 */
package com.vanniktech.cookiejar

import android.app.Activity
import android.app.DatePickerDialog
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ResolveInfo
import android.graphics.Bitmap
import android.net.Uri
import android.provider.MediaStore
import android.view.View
import android.widget.Button
import android.widget.ImageButton
import androidx.appcompat.widget.Toolbar
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import com.vanniktech.feature.ads.PlainAdsDelegate
import com.vanniktech.feature.billing.Billing
import com.vanniktech.feature.cookiejar.cookieJarDependencies
import com.vanniktech.time.DateRenderer
import com.vanniktech.time.localDate
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.TestScheduler
import java.io.File
import java.util.concurrent.TimeUnit
import kotlinx.datetime.Clock
import kotlinx.datetime.LocalDate
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class CookieJarAddCookieActivityTest {
  private val app get() = RuntimeEnvironment.getApplication()
  /**
   * A getter, so each use goes through the application's current dependencies.
   */
  private val queries get() = app.cookieJarDependencies.database.cookieQueries
  /**
   * Picked or captured images are copied here; tests count its files to check copies and
   * deletions.
   */
  private val attachments get() = File(app.filesDir, "attachments")

  private lateinit var computation: TestScheduler

  @Before fun setUp() {
    computation = synchronousRx()
  }

  @After fun tearDown() {
    RxJavaPlugins.reset()
    Billing.purchased.clear()
  }

  private fun addScreen(intent: Intent = Intent(app, CookieJarAddCookieActivity::class.java)): ActivityController<CookieJarAddCookieActivity> =
    Robolectric.buildActivity(CookieJarAddCookieActivity::class.java, intent).setup()

  private fun <T : View> Activity.view(id: Int) = findViewById<T>(id)

  /**
   * Idling a second means a later click in the same test can't fall within the 300 ms throttle
   * window and be dropped.
   */
  private fun Activity.click(id: Int) {
    view<View>(id).performClick()
    ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS) // past the click throttle
  }

  /**
   * Writes to the same cache file on every call, so a new image overwrites the last one. The
   * default 40×20 is the size the saved-size test expects back.
   */
  private fun image(width: Int = 40, height: Int = 20) = File(app.cacheDir, "picked.png").apply {
    outputStream().use { Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
  }

  /**
   * Taps the first action, which is the gallery only when no camera app resolves. It then answers
   * the recorded request with RESULT_OK and the URI as data, as a gallery app would.
   */
  private fun Activity.pickFromGallery(uri: Uri) {
    click(R.id.addImage)
    (ShadowDialog.getLatestDialog() as AlertDialog).listView.performItemClick(null, 0, 0)
    val request = shadowOf(this).nextStartedActivityForResult
    shadowOf(this).receiveResult(request.intent, Activity.RESULT_OK, Intent().setData(uri))
  }

  @Test fun addButtonOpensAddScreen() {
    queries.upsert(cookie("a", LocalDate(2026, 1, 5), "Ran"))
    val main = Robolectric.buildActivity(CookieJarMainActivity::class.java).setup().get()
    main.click(R.id.fab)

    val request = shadowOf(main).nextStartedActivityForResult
    assertEquals(CookieJarAddCookieActivity::class.java.name, request.intent.component!!.className)
    // The add screen is opened for a result with the upsert request code and slide_to_top as the
    // enter animation.
    assertEquals(CookieJarMainActivity.REQUEST_CODE_UPSERT, request.requestCode)
    assertEquals(com.vanniktech.feature.R.anim.slide_to_top, shadowOf(main).pendingTransitionEnterAnimationResourceId)

    val add = addScreen(request.intent).get()
    assertEquals("Add cookie", add.supportActionBar!!.title)
    assertEquals("Add cookie", add.view<Button>(R.id.addCookie).text)
    // The date starts at today, rendered in the device locale's full style.
    assertEquals(DateRenderer().renderFullDate(localDate(Clock.System)), add.view<TextView>(R.id.dateTextView).text)
    assertTrue(add.view<EditText>(R.id.titleEditText).hasFocus())
  }

  @Test fun blankTitleSavesNothing() {
    val add = addScreen().get()
    add.view<EditText>(R.id.titleEditText).setText("   ")
    add.click(R.id.addCookie)

    // A whitespace-only title counts as blank, so the field shows an error, nothing is stored and
    // the screen stays open.
    assertEquals("title must be set", add.view<EditText>(R.id.titleEditText).error)
    assertEquals(0L, queries.count().executeAsOne())
    assertFalse(add.isFinishing)
  }

  @Test fun savesTitleTextAndPickedDate() {
    val add = addScreen().get()
    add.view<EditText>(R.id.titleEditText).setText("Ran 5 km")
    add.view<EditText>(R.id.textEditText).setText(" before work ")
    // updateDate takes a zero-based month, so (2025, 2, 14) picks 14 March 2025, which the saved
    // row shows as LocalDate(2025, 3, 14).
    add.click(R.id.dateContainer)
    (ShadowDialog.getLatestDialog() as DatePickerDialog).apply { updateDate(2025, 2, 14) }.getButton(DatePickerDialog.BUTTON_POSITIVE).performClick()
    ShadowLooper.idleMainLooper()
    // Taken before the save, so created can be checked to lie between this instant and the one
    // after.
    val before = Clock.System.now()
    add.click(R.id.addCookie)

    val saved = queries.selectAll().executeAsOne()
    // The text is stored trimmed: " before work " becomes "before work".
    assertEquals(listOf("Ran 5 km", "before work", LocalDate(2025, 3, 14)), listOf(saved.title, saved.text, saved.date))
    assertTrue(saved.created.toEpochMilliseconds() in before.toEpochMilliseconds()..Clock.System.now().toEpochMilliseconds())
    // A new cookie gets equal created and updated times.
    assertEquals(saved.created, saved.updated)
    assertNull(saved.imagePath)
    assertEquals(Activity.RESULT_OK, shadowOf(add).resultCode)
    assertTrue(add.isFinishing)
  }

  @Test fun galleryImageIsCopiedShownAndSavedWithItsSize() {
    val add = addScreen().get()
    add.click(R.id.addImage)
    val actions = (ShadowDialog.getLatestDialog() as AlertDialog).listView.adapter
    assertEquals(1, actions.count) // no app takes pictures here: gallery only
    // Dismissed so that pickFromGallery's own click opens a fresh dialog, which then becomes the
    // latest one.
    ShadowDialog.getLatestDialog().dismiss()

    add.pickFromGallery(Uri.fromFile(image()))
    // Exactly one copy must land in attachments; single throws otherwise.
    val copied = attachments.listFiles()!!.single()
    assertTrue(add.view<View>(R.id.imageContainer).isShown)
    assertEquals(View.GONE, add.view<View>(R.id.addImage).visibility)
    val margins = 2 * add.resources.getDimensionPixelSize(R.dimen.medium)
    // The image height is half the width left after both margins. For example, a 480 px display
    // with 16 px margins gives (480 - 32) / 2 = 224 px.
    assertEquals((add.resources.displayMetrics.widthPixels - margins) / 2, add.view<View>(R.id.imageView).layoutParams.height)

    add.view<EditText>(R.id.titleEditText).setText("With image")
    add.click(R.id.addCookie)
    val saved = queries.selectAll().executeAsOne()
    // The path is stored relative to filesDir, and the size is the picked bitmap's 40×20 pixels.
    assertEquals(listOf("/attachments/${copied.name}", 40, 20), listOf(saved.imagePath, saved.imageWidth, saved.imageHeight))
  }

  @Test fun cancelledCameraLeavesNoFile() {
    val camera = ResolveInfo().apply { activityInfo = ActivityInfo().apply { packageName = "camera"; name = "Camera" } }
    // A resolvable capture activity makes the screen offer the camera too, giving two actions with
    // the camera first.
    shadowOf(app.packageManager).addResolveInfoForIntent(Intent(MediaStore.ACTION_IMAGE_CAPTURE), camera)
    val add = addScreen().get()
    add.click(R.id.addImage)
    val dialog = ShadowDialog.getLatestDialog() as AlertDialog
    assertEquals(2, dialog.listView.adapter.count)
    dialog.listView.performItemClick(null, 0, 0)

    val request = shadowOf(add).nextStartedActivityForResult
    assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, request.intent.action)
    // The screen creates the photo's file before the camera starts, and a cancelled capture must
    // remove it.
    assertEquals(1, attachments.listFiles()!!.size)
    shadowOf(add).receiveResult(request.intent, Activity.RESULT_CANCELED, null)
    assertEquals(0, attachments.listFiles()!!.size)
  }

  @Test fun deletedImageAsksFirstAndIsNotSaved() {
    val add = addScreen().get()
    add.pickFromGallery(Uri.fromFile(image()))
    // Deleting asks for confirmation first, and the positive button confirms it.
    add.click(R.id.imageDelete)
    (ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
    ShadowLooper.idleMainLooper()
    assertFalse(add.view<View>(R.id.imageContainer).isShown)
    assertTrue(add.view<View>(R.id.addImage).isShown)

    add.view<EditText>(R.id.titleEditText).setText("No image")
    add.click(R.id.addCookie)
    assertNull(queries.selectAll().executeAsOne().imagePath)
    // Nothing is left in attachments after saving without the image.
    assertEquals(0, attachments.listFiles()!!.size)
  }

  @Test fun unreadableImageShowsError() {
    val add = addScreen().get()
    add.pickFromGallery(Uri.fromFile(File(app.cacheDir, "missing.png")))
    // A URI to a missing file shows this toast and leaves the image area hidden.
    assertEquals("image file not found", ShadowToast.getTextOfLatestToast())
    assertFalse(add.view<View>(R.id.imageContainer).isShown)
  }

  @Test fun leavingNewCookieDeletesItsImage() {
    val add = addScreen().get()
    add.pickFromGallery(Uri.fromFile(image()))
    assertEquals(1, attachments.listFiles()!!.size)
    // Back on a new, unsaved cookie deletes its copied image and stores nothing.
    add.onBackPressed()
    assertEquals(0, attachments.listFiles()!!.size)
    assertEquals(0L, queries.count().executeAsOne())

    val viaUp = addScreen().get()
    viaUp.pickFromGallery(Uri.fromFile(image()))
    // The toolbar's only ImageButton is the up button, which must clean up the same way back does.
    val toolbar = viaUp.view<Toolbar>(R.id.toolbar)
    (0 until toolbar.childCount).map { toolbar.getChildAt(it) }.single { it is ImageButton }.performClick()
    assertTrue(viaUp.isFinishing)
    assertEquals(0, attachments.listFiles()!!.size)
  }

  @Test fun tappingCookieEditsIt() {
    // Puts a real file where the stored path points, so the edit screen can load it and the test
    // can check that it survives the edit.
    val picture = File(attachments.apply { mkdirs() }, "stored.jpg").apply { image().copyTo(this) }
    queries.upsert(cookie("a", LocalDate(2026, 1, 5), "Ran", "far").copy(imagePath = "/attachments/stored.jpg", imageWidth = 40, imageHeight = 20))
    val main = Robolectric.buildActivity(CookieJarMainActivity::class.java).setup().get()
    // Runs the queued computation work so the list receives its rows.
    computation.triggerActions()
    // The test expects the child at index 1 to be the stored cookie's row.
    main.findViewById<RecyclerView>(R.id.recyclerView).apply { rows() }.getChildAt(1).performClick()
    val request = shadowOf(main).nextStartedActivityForResult

    val edit = addScreen(request.intent).get()
    assertEquals("Edit cookie", edit.supportActionBar!!.title)
    assertEquals("Edit cookie", edit.view<Button>(R.id.addCookie).text)
    assertEquals("Ran", edit.view<EditText>(R.id.titleEditText).text.toString())
    assertEquals("far", edit.view<EditText>(R.id.textEditText).text.toString())
    assertTrue(edit.view<View>(R.id.imageContainer).isShown)

    edit.view<EditText>(R.id.titleEditText).setText("Ran 10 km")
    edit.click(R.id.addCookie)
    val saved = queries.selectAll().executeAsOne()
    // The same id means the edit replaced the row instead of adding one, since executeAsOne throws
    // when there are two rows.
    assertEquals(listOf("a", "Ran 10 km", "/attachments/stored.jpg"), listOf(saved.id, saved.title, saved.imagePath))
    // created keeps its stored value while updated moves past it.
    assertEquals(1_000L, saved.created.toEpochMilliseconds())
    assertTrue(saved.updated.toEpochMilliseconds() > 1_000L)
    // Editing without touching the image keeps its file.
    assertTrue(picture.exists())
  }

  @Test fun savedCookieAsksOnceToRateApp() {
    // Two saves are reported back to the main screen. The first shows a dialog; after the second,
    // the latest dialog is still the dismissed one, so no new prompt appeared.
    val main = Robolectric.buildActivity(CookieJarMainActivity::class.java).setup()
    val request = Intent(app, CookieJarAddCookieActivity::class.java)
    main.get().startActivityForResult(request, CookieJarMainActivity.REQUEST_CODE_UPSERT)
    shadowOf(main.get()).receiveResult(request, Activity.RESULT_OK, null)
    val dialog = ShadowDialog.getLatestDialog()
    assertTrue(dialog.isShowing)
    dialog.dismiss()
    main.get().startActivityForResult(request, CookieJarMainActivity.REQUEST_CODE_UPSERT)
    shadowOf(main.get()).receiveResult(request, Activity.RESULT_OK, null)
    assertFalse(ShadowDialog.getLatestDialog().isShowing)
  }

  /**
   * The counts run 0, 1, 1 across the first three openings, so only the second asks for an
   * interstitial. After remove_ads is bought, the fourth opening asks for none.
   */
  @Test fun everySecondOpeningShowsInterstitial() {
    val main = Robolectric.buildActivity(CookieJarMainActivity::class.java).setup().get()
    val ads = main.adsDelegate as PlainAdsDelegate
    main.onAddCookieClicked()
    assertEquals(0, ads.interstitialsAsked)
    main.onAddCookieClicked()
    assertEquals(1, ads.interstitialsAsked)
    main.onAddCookieClicked()
    assertEquals(1, ads.interstitialsAsked)
    Billing.purchased += "remove_ads"
    main.onAddCookieClicked()
    assertEquals(1, ads.interstitialsAsked)
  }
}
