/*
 * Robolectric tests for CookieJarSettingsActivity and its preferences: the listed entries,
 * exporting to a zip and sharing it, import through a picker, the error toasts, deleting
 * everything, and an export → delete → import round trip. Each helper clicks a preference by key
 * and then idles the main looper, so dialogs, toasts and started activities exist before the
 * checks. export() expects exactly one file in cache/exports. import() checks the picker's zip
 * type and then feeds back a chosen Uri.
 */
package com.vanniktech.cookiejar

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.widget.ImageButton
import androidx.appcompat.widget.Toolbar
import androidx.appcompat.app.AlertDialog
import androidx.preference.Preference
import androidx.preference.PreferenceFragmentCompat
import com.vanniktech.feature.cookiejar.cookieJarDependencies
import com.vanniktech.feature.cookiejar.preferences.CookieJarDeletePreference
import com.vanniktech.feature.cookiejar.preferences.CookieJarExportPreference
import com.vanniktech.feature.cookiejar.preferences.CookieJarImportPreference
import io.reactivex.plugins.RxJavaPlugins
import java.io.ByteArrayInputStream
import java.io.File
import java.util.zip.ZipEntry
import java.util.zip.ZipFile
import java.util.zip.ZipOutputStream
import kotlinx.datetime.LocalDate
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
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
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class CookieJarSettingsActivityTest {
  private val app get() = RuntimeEnvironment.getApplication()
  private val queries get() = app.cookieJarDependencies.database.cookieQueries
  private val attachments get() = File(app.filesDir, "attachments")

  @Before fun setUp() {
    synchronousRx()
  }

  @After fun tearDown() = RxJavaPlugins.reset()

  private fun start() = Robolectric.buildActivity(CookieJarSettingsActivity::class.java).setup().get()

  /**
   * Finds the preference fragment in its frame and looks the key up. The !! fails the test if the
   * key is absent.
   */
  private fun CookieJarSettingsActivity.preference(key: String) =
    (supportFragmentManager.findFragmentById(R.id.preferencesActivityFrameLayout) as PreferenceFragmentCompat).findPreference<Preference>(key)!!

  private fun CookieJarSettingsActivity.click(key: String) {
    preference(key).performClick()
    ShadowLooper.idleMainLooper()
  }

  private fun CookieJarSettingsActivity.export(): File {
    click(CookieJarExportPreference.KEY)
    // single() throws unless exactly one file is present, so an older export left in the folder
    // must be gone after exporting.
    return File(app.cacheDir, "exports").listFiles()!!.single()
  }

  private fun CookieJarSettingsActivity.import(uri: Uri?) {
    click(CookieJarImportPreference.KEY)
    // The picker request is a chooser whose inner intent must ask for "application/zip".
    val request = shadowOf(this).nextStartedActivityForResult
    assertEquals("application/zip", request.intent.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.type)
    // Answers the request with RESULT_OK and the given Uri as data. A null Uri stands for a pick
    // without data.
    shadowOf(this).receiveResult(request.intent, Activity.RESULT_OK, Intent().setData(uri))
    ShadowLooper.idleMainLooper()
  }

  /**
   * Every call writes the entries, in the given order, to the same picked.zip and replaces the
   * previous one.
   */
  private fun zip(vararg entries: Pair<String, ByteArray>) = File(app.cacheDir, "picked.zip").apply {
    ZipOutputStream(outputStream()).use { zip -> entries.forEach { (name, bytes) -> zip.putNextEntry(ZipEntry(name)); zip.write(bytes); zip.closeEntry() } }
  }

  private fun storeCookieWithImage(id: String = "a", imagePath: String = "/attachments/$id.jpg") {
    // Three known bytes are written at filesDir plus imagePath, so an export or import can be
    // checked byte for byte.
    File(app.filesDir, imagePath).apply { parentFile!!.mkdirs() }.writeBytes(byteArrayOf(1, 2, 3))
    queries.upsert(cookie(id, LocalDate(2026, 1, 2), "Ran", "far").copy(imagePath = imagePath, imageWidth = 4, imageHeight = 3))
  }

  @Test fun showsItsEntriesAndCloses() {
    val activity = start()
    assertEquals("Settings", activity.supportActionBar!!.title)
    assertEquals(listOf("Color", "Import", "Export", "Delete everything"),
      listOf(getString(R.string.preference_color), CookieJarImportPreference.KEY, CookieJarExportPreference.KEY, CookieJarDeletePreference.KEY).map { activity.preference(it).title.toString() })

    val toolbar = activity.findViewById<Toolbar>(R.id.preferencesActivityToolbar)
    (0 until toolbar.childCount).map { toolbar.getChildAt(it) }.single { it is ImageButton }.performClick()
    assertTrue(activity.isFinishing)
  }

  private fun getString(id: Int) = app.getString(id)

  @Test fun exportWritesZipOfDatabaseAndImagesAndSharesIt() {
    // A leftover export with an older-looking name, which must not survive the new export.
    File(app.cacheDir, "exports/cookie-jar-1.zip").apply { parentFile!!.mkdirs() }.writeText("old")
    storeCookieWithImage()
    val activity = start()
    val export = activity.export()

    assertTrue(export.name.matches(Regex("cookie-jar-\\d+\\.zip")))
    ZipFile(export).use { zip ->
      assertEquals(listOf("database.json", "a.jpg"), zip.entries().toList().map { it.name })
      val json = zip.getInputStream(zip.getEntry("database.json")).reader().readText()
      assertTrue(json.contains("\"date\":${LocalDate(2026, 1, 2).toEpochDays()}") && json.contains("\"created\":1000") && json.contains("\"image_path\":\"/attachments/a.jpg\""))
    }
    val shared = shadowOf(activity).nextStartedActivity.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
    // The zip is shared through the file provider's "cache" path with the zip MIME type.
    assertEquals("content://com.vanniktech.cookiejar.fileprovider/cache/exports/${export.name}", shared.getParcelableExtra<Uri>(Intent.EXTRA_STREAM).toString())
    assertEquals("application/zip", shared.type)
  }

  @Test fun failedExportShowsRetryError() {
    storeCookieWithImage("a", "/attachments/same.jpg")
    storeCookieWithImage("b", "/other/same.jpg") // two entries of one name: the zip refuses the second
    start().click(CookieJarExportPreference.KEY)
    assertEquals("Something went wrong. Please try again.", ShadowToast.getTextOfLatestToast())
  }

  @Test fun importUpsertsCookiesAndWritesAttachmentsInside() {
    queries.upsert(cookie("a", LocalDate(2026, 1, 1), "Old title"))
    // Cookie a already exists with another title, so this import must overwrite it. Cookie b is
    // new.
    val json = """[{"id":"a","created":1000,"date":20455,"title":"New title","text":null,"image_path":"/attachments/a.jpg","image_width":4,"image_height":3,"updated":2000},""" +
      """{"id":"b","created":1000,"date":20456,"title":"Second","text":"x","image_path":null,"image_width":null,"image_height":null,"updated":1000}]"""
    // The zip holds the attachment, an entry whose name climbs out of its folder, and the
    // database.
    val zip = zip("a.jpg" to byteArrayOf(7), "../outside.jpg" to byteArrayOf(8), "database.json" to json.toByteArray())
    start().import(Uri.fromFile(zip))

    assertEquals("import success", ShadowToast.getTextOfLatestToast())
    assertEquals(listOf("b" to "Second", "a" to "New title"), queries.selectAll().executeAsList().map { it.id to it.title })
    // Only a.jpg is written into attachments, and the entry named ../outside.jpg ends up neither
    // there nor in filesDir.
    assertEquals(listOf("a.jpg"), attachments.list()!!.toList())
    assertFalse(File(app.filesDir, "outside.jpg").exists())
  }

  /**
   * Four failures, each with its own toast: a missing file, a SecurityException from the resolver,
   * corrupted deflate data, and JSON cut off in the middle.
   */
  @Test fun importErrorsShowTheirMessages() {
    val activity = start()
    activity.import(Uri.fromFile(File(app.cacheDir, "missing.zip")))
    assertEquals("File not found.", ShadowToast.getTextOfLatestToast())

    val refused = Uri.parse("content://elsewhere/refused.zip")
    shadowOf(app.contentResolver).registerInputStreamSupplier(refused) { throw SecurityException("refused") }
    activity.import(refused)
    assertEquals("Access denied.", ShadowToast.getTextOfLatestToast())

    // The zip() call writes a file that apply then overwrites with a single 2000-byte entry.
    val broken = zip("database.json" to ByteArray(2000) { 'x'.code.toByte() }).apply {
      ZipOutputStream(outputStream()).use { zip -> zip.putNextEntry(ZipEntry("database.json")); zip.write(ByteArray(2000) { 1 }); zip.closeEntry() }
      val bytes = readBytes()
      // Overwriting bytes 40 to 59 damages the compressed data. The resulting toast must be a
      // specific error, not success and not either generic message.
      for (i in 40 until 60) bytes[i] = 0x7F // inside the deflated data
      writeBytes(bytes)
    }
    activity.import(Uri.fromFile(broken))
    assertTrue(ShadowToast.getTextOfLatestToast() !in listOf("import success", "Something went wrong. Please try again.", "Something went wrong."))

    activity.import(Uri.fromFile(zip("database.json" to "[{\"id\":".toByteArray())))
    assertEquals("Something went wrong. Please try again.", ShadowToast.getTextOfLatestToast())
    // None of the failed imports may leave any rows behind.
    assertEquals(0L, queries.count().executeAsOne())
  }

  @Test fun deleteAsksFirstThenRemovesRowsAndFiles() {
    storeCookieWithImage()
    val activity = start()
    activity.click(CookieJarDeletePreference.KEY)
    // The first click only opens the confirmation dialog, so nothing is deleted yet.
    assertEquals(1L, queries.count().executeAsOne())

    (ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
    ShadowLooper.idleMainLooper()
    assertEquals(0L, queries.count().executeAsOne())
    // Confirming removes every row and leaves filesDir empty, attachments included.
    assertTrue(app.filesDir.list().isNullOrEmpty())
  }

  @Test fun exportImportedIntoEmptiedAppGivesSameCookies() {
    storeCookieWithImage()
    queries.upsert(cookie("b", LocalDate(2025, 5, 6), "Second", "text"))
    val before = queries.selectAll().executeAsList()
    val activity = start()
    // The export is copied to kept.zip, and that copy is what gets imported after the delete.
    val export = activity.export().copyTo(File(app.cacheDir, "kept.zip"))
    activity.click(CookieJarDeletePreference.KEY)
    (ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
    ShadowLooper.idleMainLooper()

    activity.import(Uri.fromFile(export))
    // Every stored field must come back equal, and the image bytes must be the same three that
    // were written.
    assertEquals(before, queries.selectAll().executeAsList())
    assertEquals(listOf<Byte>(1, 2, 3), File(attachments, "a.jpg").readBytes().toList())
  }
}
