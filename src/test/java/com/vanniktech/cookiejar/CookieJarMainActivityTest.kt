/*
 * Robolectric tests for CookieJarMainActivity: a quote row at position 0, then either the cookies
 * newest first or an empty state. The tests also cover the title count, the add button, live
 * updates, quote rotation, sharing, deleting, the scroll menu and database upgrades at start-up.
 * setUp stores the TestScheduler returned by synchronousRx, and start() triggers its due actions
 * after setup, so the first load is done before any assertion. Rows are seeded through
 * cookieQueries, or through the raw driver and SQLiteDatabase to build old data.
 */
package com.vanniktech.cookiejar

import android.content.Intent
import android.database.sqlite.SQLiteDatabase
import android.net.Uri
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.vanniktech.feature.cookiejar.cookieJarDependencies
import com.vanniktech.feature.cookiejar.data.Db
import com.vanniktech.feature.cookiejar.getQuotes
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.TestScheduler
import java.io.File
import java.util.concurrent.TimeUnit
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
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class CookieJarMainActivityTest {
  private val app get() = RuntimeEnvironment.getApplication()
  private val queries get() = app.cookieJarDependencies.database.cookieQueries
  /**
   * Set anew in setUp for every test. Time only moves on this scheduler through advanceTimeBy,
   * which lets the test control the minute-based quote change.
   */
  private lateinit var computation: TestScheduler

  @Before fun setUp() {
    computation = synchronousRx()
  }

  @After fun tearDown() = RxJavaPlugins.reset()

  private fun start(): CookieJarMainActivity {
    val activity = Robolectric.buildActivity(CookieJarMainActivity::class.java).setup().get()
    // Without this, work queued on the test scheduler during setup would still be pending when
    // start() returns.
    computation.triggerActions()
    return activity
  }

  private val CookieJarMainActivity.list get() = findViewById<RecyclerView>(R.id.recyclerView)

  /**
   * Calls rows() on the list before taking the child view at position. Position 0 is the quote
   * row, and cookies start at 1.
   */
  private fun CookieJarMainActivity.row(position: Int) = list.apply { rows() }.getChildAt(position)

  /**
   * The share goes through a chooser, so the real share intent is read from the EXTRA_INTENT of
   * the next started activity.
   */
  private fun sharedIntent(activity: CookieJarMainActivity) = shadowOf(activity).nextStartedActivity.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!

  /**
   * Writes a 40 x 20 PNG under filesDir/attachments and creates the folder first. Cookies refer to
   * this file as "/attachments/<name>".
   */
  private fun image(name: String) = File(app.filesDir, "attachments/$name").apply {
    parentFile!!.mkdirs()
    outputStream().use { android.graphics.Bitmap.createBitmap(40, 20, android.graphics.Bitmap.Config.ARGB_8888).compress(android.graphics.Bitmap.CompressFormat.PNG, 100, it) }
  }

  @Test fun launcherShowsQuoteAndCookiesNewestFirst() {
    queries.upsert(cookie("a", LocalDate(2026, 1, 5), "Ran 5 km", "before work"))
    queries.upsert(cookie("b", LocalDate(2026, 2, 1), "Shipped the app"))

    val activity = start()
    val rows = activity.list.rows()

    assertEquals(3, rows.size)
    assertTrue(rows[0][0].startsWith("“"))
    // Cookie b is dated in February, so it is newer and comes first as #2. Cookie a follows as #1,
    // and its text appears in its row.
    assertEquals(listOf("Shipped the app", "#2"), rows[1].take(2))
    assertEquals(listOf("Ran 5 km", "#1"), rows[2].take(2))
    assertTrue("before work" in rows[2])
    assertEquals("2 cookies", activity.supportActionBar!!.title)
    assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.fab).visibility)
  }

  @Test fun noCookiesShowsEmptyStateWhoseButtonAddsAndHidesAddButton() {
    val activity = start()
    val rows = activity.list.rows()

    // The quote row plus a single empty-state row, and the add button is not visible while the
    // list is empty.
    assertEquals(2, rows.size)
    assertEquals(listOf("🍪", "Your cookie jar is empty", "Add your first win, however small.", "Add cookie"), rows[1])
    assertEquals("Cookie Jar", activity.supportActionBar!!.title)
    assertNotEquals(View.VISIBLE, activity.findViewById<View>(R.id.fab).visibility)

    activity.row(1).findViewById<View>(R.id.emptyStateCta).performClick()
    // The call-to-action button opens CookieJarAddCookieActivity for a result.
    assertEquals(CookieJarAddCookieActivity::class.java.name, shadowOf(activity).nextStartedActivityForResult.intent.component!!.className)
  }

  @Test fun rowShowsTextOnlyWhenNotBlankAndImageOnlyWhenStored() {
    image("stored.png")
    // Three cases: text of only spaces, an image path with no file behind it, and an image whose
    // file exists.
    queries.upsert(cookie("a", LocalDate(2026, 1, 3), "Blank text", "  "))
    queries.upsert(cookie("b", LocalDate(2026, 1, 2), "Missing file").copy(imagePath = "/attachments/gone.png", imageWidth = 40, imageHeight = 20))
    queries.upsert(cookie("c", LocalDate(2026, 1, 1), "Image").copy(imagePath = "/attachments/stored.png", imageWidth = 40, imageHeight = 20))
    val activity = start()
    val rows = activity.list.rows()

    // Cookie a is the newest (January 3), so it is #3. Its blank text adds no entry between the
    // date and the buttons.
    assertEquals(listOf("Blank text", "#3", "Saturday, January 3, 2026", "Share", "Edit", "Delete"), rows[1])
    listOf(1, 2).forEach { position ->
      assertEquals(View.GONE, activity.row(position).findViewById<View>(R.id.imageView).visibility)
      assertEquals(View.VISIBLE, activity.row(position).findViewById<View>(R.id.divider).visibility)
    }
    val imageView = activity.row(3).findViewById<View>(R.id.imageView)
    assertEquals(View.VISIBLE, imageView.visibility)
    assertEquals(View.GONE, activity.row(3).findViewById<View>(R.id.divider).visibility)
    // A 40 x 20 image gets half the display width as its height. The divider shows only in the
    // rows without an image.
    assertEquals(activity.resources.displayMetrics.widthPixels / 2, imageView.layoutParams.height)
  }

  /**
   * Changes are made after the activity has started, so the list and title must react to database
   * updates and not only to the first load.
   */
  @Test fun titleAndListFollowEveryChange() {
    val activity = start()
    queries.upsert(cookie("a", LocalDate(2026, 1, 5), "Ran"))
    eventually { activity.list.rows().size == 2 && activity.list.rows()[1][0] == "Ran" }
    // One cookie gives the singular "1 cookie", two give "2 cookies", and none falls back to
    // "Cookie Jar".
    assertEquals("1 cookie", activity.supportActionBar!!.title)
    assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.fab).visibility)

    queries.deleteAll()
    eventually { activity.list.rows().getOrNull(1)?.getOrNull(1) == "Your cookie jar is empty" }
    assertEquals("Cookie Jar", activity.supportActionBar!!.title)
  }

  @Test fun quoteChangesEachMinuteAndOnTapAndShares() {
    val activity = start()
    val quotes = getQuotes().map { "“${it.text}”" }
    fun quote() = activity.list.rows()[0][0]
    assertTrue(quote() in quotes)

    val first = quote()
    // The tests only require the quote to change, not a particular next quote. The scheduler is
    // moved on by a minute on each check until the text differs, and the same is done with taps
    // afterwards.
    eventually { computation.advanceTimeBy(1, TimeUnit.MINUTES); quote() != first }
    val second = quote()
    eventually { activity.row(0).performClick(); quote() != second }

    val quoteRow = activity.list.getChildAt(0)
    val shown = quoteRow.findViewById<TextView>(R.id.text).text
    quoteRow.findViewById<View>(R.id.share).performClick()
    // The shared text is the quote as shown, a newline, then the author line.
    assertEquals("$shown\nDavid Goggins", sharedIntent(activity).getStringExtra(Intent.EXTRA_TEXT))
  }

  @Test fun cookieSharesNumberTitleTextAndImage() {
    image("stored.png")
    queries.upsert(cookie("a", LocalDate(2026, 1, 1), "Ran", "far").copy(imagePath = "/attachments/stored.png", imageWidth = 40, imageHeight = 20))
    val activity = start()
    activity.row(1).findViewById<View>(R.id.share).performClick()

    val shared = sharedIntent(activity)
    // The text is "#" and the number, " - ", the title, a newline and the text. The image goes out
    // as a file-provider Uri under its "files" path.
    assertEquals("#1 - Ran\nfar", shared.getStringExtra(Intent.EXTRA_TEXT))
    assertEquals("content://com.vanniktech.cookiejar.fileprovider/files/attachments/stored.png", shared.getParcelableExtra<Uri>(Intent.EXTRA_STREAM).toString())
  }

  @Test fun deleteAsksFirstThenRemovesRowAndImage() {
    val file = image("stored.png")
    queries.upsert(cookie("a", LocalDate(2026, 1, 1), "Ran").copy(imagePath = "/attachments/stored.png", imageWidth = 40, imageHeight = 20))
    val activity = start()
    activity.row(1).findViewById<View>(R.id.delete).performClick()
    // The first click only asks for confirmation, so the row is still stored.
    assertEquals(1L, queries.count().executeAsOne())

    (ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
    ShadowLooper.idleMainLooper()
    assertEquals(0L, queries.count().executeAsOne())
    // Confirming removes both the row and its image file.
    assertFalse(file.exists())
  }

  @Test fun menuScrollsToBottomAndTop() {
    (1..20).forEach { queries.upsert(cookie("$it", LocalDate(2026, 1, it), "Cookie $it")) }
    val activity = start()
    val list = activity.list.apply { rows() }
    // Runs the posted scroll, then measures and lays out the list at 480 x 400 pixels so
    // LinearLayoutManager can report which positions are visible.
    fun lastVisible(): Int {
      ShadowLooper.idleMainLooper()
      list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY))
      list.layout(0, 0, 480, 400)
      return (list.layoutManager as LinearLayoutManager).findLastVisibleItemPosition()
    }
    assertTrue(lastVisible() < 20)

    shadowOf(activity).clickMenuItem(R.id.menuMainActivityScrollToBottom)
    assertEquals(20, lastVisible())
    shadowOf(activity).clickMenuItem(R.id.menuMainActivityScrollToTop)
    assertEquals(0, (list.layoutManager as LinearLayoutManager).also { lastVisible() }.findFirstVisibleItemPosition())
  }

  @Test fun setUpMigratesOldDatesBehindLoadingDialog() {
    // One row already holds a date in epoch days. The raw insert below stores a date in
    // milliseconds, which start-up is expected to convert.
    queries.upsert(cookie("current", LocalDate(2026, 1, 2), "Current"))
    // Goes around the queries so the old date format can be written. The nine values fill every
    // column of the table.
    Db.driver(app).execute(null, "INSERT INTO cookie VALUES ('old', 1000, ?, 'Old', NULL, NULL, NULL, NULL, 1000)", 1) {
      bindLong(1, 1_767_225_600_000L) // 2026-01-01, in milliseconds
    }
    start()
    // The migration runs behind a dialog, and the dialog must be closed when start() returns.
    assertFalse(ShadowDialog.getLatestDialog().isShowing)

    val stored = Db.driver(app).executeQuery(null, "SELECT id, date FROM cookie ORDER BY id", 0).use { cursor ->
      generateSequence { if (cursor.next()) cursor.getString(0) to cursor.getLong(1) else null }.toList()
    }
    // Both rows now hold epoch days. The current row keeps its value and the old one is converted
    // from milliseconds.
    assertEquals(listOf("current" to LocalDate(2026, 1, 2).toEpochDays().toLong(), "old" to LocalDate(2026, 1, 1).toEpochDays().toLong()), stored)
  }

  @Test fun startUpgradesVersionOneDatabase() {
    SQLiteDatabase.openOrCreateDatabase(app.getDatabasePath("CookieJar.db").apply { parentFile!!.mkdirs() }, null).use { db ->
      db.execSQL("CREATE TABLE cookie (id TEXT NOT NULL PRIMARY KEY, created INTEGER NOT NULL, date INTEGER NOT NULL, title TEXT NOT NULL, text TEXT, imagePath TEXT, imageWidth INTEGER, imageHeight INTEGER)")
      db.execSQL("INSERT INTO cookie VALUES ('a', 1000, ?, 'Ran', NULL, NULL, NULL, NULL)", arrayOf(LocalDate(2026, 1, 5).toEpochDays()))
      // Sets SQLite's user_version, so the app sees this file as version 1 and upgrades it when
      // the activity starts.
      db.version = 1
    }
    assertEquals(listOf("Ran", "#1"), start().list.rows()[1].take(2))
  }

  @Test fun setUpWithoutOldDatesShowsNoDialog() {
    queries.upsert(cookie("current", LocalDate(2026, 1, 2), "Current"))
    start()
    // With nothing to migrate, no dialog is ever created. The dated-milliseconds test only checks
    // that its dialog is no longer showing.
    assertNull(ShadowDialog.getLatestDialog())
  }
}
