/*
 * Robolectric tests of the application class and of the main screen's entry points. They cover
 * startup effects (night mode from preferences, a file log tree and the dynamic add shortcut),
 * services handed out by name, shortcut and share intents that open the add screen, and the
 * reminder work chain. WorkManager is used through its implementation type so tests can list
 * enqueued unique work and read each request's initial delay from its stored work spec. Rx is made
 * synchronous before each test and reset after it.
 */
package com.vanniktech.cookiejar

import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.widget.EditText
import androidx.appcompat.app.AppCompatDelegate
import androidx.core.content.pm.ShortcutManagerCompat
import androidx.preference.PreferenceManager
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkInfo
import androidx.work.impl.WorkManagerImpl
import com.vanniktech.feature.cookiejar.notifications.CookieJarNotificationSchedulerWorker
import com.vanniktech.feature.cookiejar.notifications.CookieJarNotificationWorker
import com.vanniktech.feature.preferences.ColorPreference
import com.vanniktech.feature.preferences.NightModePreference
import com.vanniktech.ui.Sharing
import io.reactivex.plugins.RxJavaPlugins
import java.io.File
import java.util.concurrent.TimeUnit
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import timber.log.Timber

@RunWith(RobolectricTestRunner::class)
class CookieJarApplicationTest {
  private val app get() = RuntimeEnvironment.getApplication()
  /**
   * The implementation type exposes the work database, which the public WorkManager API does not.
   */
  private lateinit var workManager: WorkManagerImpl

  @Before fun setUp() {
    synchronousRx()
    workManager = WorkManagerImpl.getInstance(app)
  }

  @After fun tearDown() = RxJavaPlugins.reset()

  private fun main(intent: Intent) = Robolectric.buildActivity(CookieJarMainActivity::class.java, intent).setup().get()

  /**
   * Only ENQUEUED infos count, so finished or cancelled work under the same unique name is
   * ignored.
   */
  private fun pending(uniqueName: String) = workManager.getWorkInfosForUniqueWork(uniqueName).get().filter { it.state == WorkInfo.State.ENQUEUED }

  private fun delay(info: WorkInfo) = workManager.workDatabase.workSpecDao().getWorkSpec(info.id.toString())!!.initialDelay

  /**
   * The delay is in milliseconds and the conversion truncates, so 7 days 23 hours reads as 7.
   */
  private fun delayDays(info: WorkInfo) = TimeUnit.MILLISECONDS.toDays(delay(info))

  @Test fun startPlantsTreesAppliesNightModeAndPublishesShortcut() {
    // commit() writes synchronously, so the preference is in place when onCreate runs again.
    PreferenceManager.getDefaultSharedPreferences(app).edit().putInt(NightModePreference.KEY, AppCompatDelegate.MODE_NIGHT_YES).commit()
    app.onCreate()
    assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode())

    Timber.i("planted")
    // The planted tree writes log lines to a single file under logs, and this info message appears
    // there as "I/-: planted".
    assertTrue(File(app.filesDir, "logs").listFiles()!!.single().readText().contains("I/-: planted"))

    val shortcut = ShortcutManagerCompat.getDynamicShortcuts(app).single()
    assertEquals(listOf("ADD_COOKIE", 0, "Add cookie"), listOf(shortcut.id, shortcut.rank, shortcut.shortLabel))
    assertEquals(CookieJarMainActivity::class.java.name, shortcut.intent.component!!.className)
    // The shortcut goes to the main screen and carries the extra that says what to open.
    assertEquals("ADD_COOKIE", shortcut.intent.getStringExtra("arg-shortcut"))
  }

  @Test fun servicesAreAnsweredByName() {
    // Custom service names return app objects: "IsDebug" is false here, the image loader is new on
    // each call, and the dependencies and app rating are shared instances. Platform names still
    // reach platform services.
    assertEquals(false, app.getSystemService("IsDebug"))
    assertNotSame(app.getSystemService("image-loader"), app.getSystemService("image-loader"))
    assertSame(app.getSystemService("system-service-cookie-jar-dependencies"), app.getSystemService("system-service-cookie-jar-dependencies"))
    assertSame(app.getSystemService("AppRating"), app.getSystemService("AppRating"))
    assertTrue(app.getSystemService(Context.NOTIFICATION_SERVICE) is NotificationManager)
  }

  @Test fun shortcutOpensAddScreenOnce() {
    val intent = Intent(app, CookieJarMainActivity::class.java).putExtra(CookieJarMainActivity.ARG_SHORTCUT, "ADD_COOKIE")
    val activity = main(intent)
    assertEquals(CookieJarAddCookieActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
    // The extra is removed once used, so the activity won't open the add screen again from the
    // same intent.
    assertFalse(activity.intent.hasExtra(CookieJarMainActivity.ARG_SHORTCUT))

    val unknown = main(Intent(app, CookieJarMainActivity::class.java).putExtra(CookieJarMainActivity.ARG_SHORTCUT, "SOMETHING"))
    // An unknown shortcut value opens nothing.
    assertNull(shadowOf(unknown).nextStartedActivity)
  }

  @Test fun sharedTextOpensAddScreenFilled() {
    // The shared text is split at its first line break, so "A\nB\nC" gives the title "A" and the
    // text "B\nC".
    val shared = Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, "A\nB\nC")
    val add = Robolectric.buildActivity(CookieJarAddCookieActivity::class.java, shadowOf(main(shared)).nextStartedActivity).setup().get()
    assertEquals("A", add.findViewById<EditText>(R.id.titleEditText).text.toString())
    assertEquals("B\nC", add.findViewById<EditText>(R.id.textEditText).text.toString())
  }

  @Test fun sharedImageOpensAddScreenWithImageImported() {
    val image = File(app.cacheDir, "shared.png").apply { outputStream().use { Bitmap.createBitmap(4, 2, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) } }
    val shared = Intent(Intent.ACTION_SEND).setType("image/png").putExtra(Intent.EXTRA_STREAM, Uri.fromFile(image))
    val opened = shadowOf(main(shared)).nextStartedActivity
    // The image URI travels inside a Sharing parcel, and once the add screen starts, it copies the
    // image into attachments.
    assertEquals(Uri.fromFile(image), opened.getParcelableExtra<Sharing>(CookieJarAddCookieActivity.ARG_SHARING)!!.image())
    Robolectric.buildActivity(CookieJarAddCookieActivity::class.java, opened).setup()
    assertEquals(1, File(app.filesDir, "attachments").listFiles()!!.size)

    // An image share without EXTRA_STREAM opens nothing.
    assertNull(shadowOf(main(Intent(Intent.ACTION_SEND).setType("image/png"))).nextStartedActivity)
  }

  @Test fun startEnqueuesReminderReplacingPendingOne() {
    // Two starts leave one pending reminder, so each start replaces the enqueued one; its delay
    // falls between 7 and 14 whole days.
    main(Intent(app, CookieJarMainActivity::class.java))
    main(Intent(app, CookieJarMainActivity::class.java))
    val reminder = pending("CookieNotification").single()
    assertTrue(delayDays(reminder) in 7..14)
  }

  @Test fun reminderShowsNotificationThenSchedulesNext() {
    // result.get() waits until the request is enqueued, and idling the looper then lets the
    // worker's effects land.
    workManager.enqueue(OneTimeWorkRequest.Builder(CookieJarNotificationWorker::class.java).build()).result.get()
    ShadowLooper.idleMainLooper()

    val notification = shadowOf(app.getSystemService(NotificationManager::class.java)).allNotifications.single()
    val texts = app.resources.getStringArray(R.array.cookie_jar_notification_text)
    // Any entry of the notification text array passes, so the test does not depend on which one is
    // picked.
    assertTrue(notification.extras.getString("android.title") in texts)
    assertEquals("Cookie Jar", app.getSystemService(NotificationManager::class.java).getNotificationChannel(notification.channelId).name)
    assertEquals(ColorPreference.notificationColor(app), notification.color)
    // Tapping the notification opens the main screen through a deep link that resolves to it, not
    // an explicit component.
    val tap = shadowOf(notification.contentIntent).savedIntent
    assertEquals(Uri.parse("cookiejar://home"), tap.data)
    assertEquals(CookieJarMainActivity::class.java.name, app.packageManager.resolveActivity(tap, 0)!!.activityInfo.name)

    // After notifying, the worker enqueues the scheduler 10 s out and leaves no reminder pending.
    assertEquals(10_000L, delay(pending("CookieNotificationScheduler").single()))
    assertTrue(pending("CookieNotification").isEmpty())
    // WorkManager 2.8 times delays with the wall clock, which the test can't advance: run the scheduler now.
    workManager.enqueue(OneTimeWorkRequest.Builder(CookieJarNotificationSchedulerWorker::class.java).build()).result.get()
    ShadowLooper.idleMainLooper()
    // The scheduler's run enqueues the next reminder, again 7 to 14 days out.
    assertTrue(delayDays(pending("CookieNotification").single()) in 7..14)
  }
}
