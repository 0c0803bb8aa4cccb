/*
 * Posts the reminder notification and queues the two one-time workers that keep reminders
 * recurring. enqueueReminderWorker queues CookieJarNotificationWorker 7 to 14 days out. When that
 * worker runs, it shows the notification and calls enqueueReminderWorkerScheduler, which queues
 * CookieJarNotificationSchedulerWorker 10 seconds later, and that worker queues the next reminder.
 * Each request uses a unique work name with REPLACE, so at most one of each kind is pending and a
 * new call restarts its timer.
 */
package com.vanniktech.feature.cookiejar.notifications

import android.app.Application
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import androidx.core.app.NotificationCompat
import androidx.work.Data
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import com.vanniktech.feature.cookiejar.R
import com.vanniktech.feature.cookiejar.cookieJarDependencies
import com.vanniktech.feature.languages.localized
import com.vanniktech.feature.preferences.ColorPreference
import com.vanniktech.ui.immutableFlag
import timber.log.Timber
import java.util.concurrent.TimeUnit

/**
 * Serves as the notification channel id, the log tag and the unique work name of the reminder
 * request.
 */
private const val channelId = "CookieNotification"
/**
 * A fixed id means each new reminder replaces the previous one in the shade instead of stacking.
 */
private const val notificationId = 3431

internal fun Application.showNotifications() {
  val context = localized()
  val notificationTexts = context.resources.getStringArray(R.array.cookie_jar_notification_text)
  // random() throws if the string array is empty.
  val notificationText = notificationTexts.random()
  Timber.tag(channelId).i("Showing notification $notificationText")

  // Channels exist only from API 26. Creating the same channel id again on later calls is allowed
  // and does not add a second channel.
  if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
    val notificationChannel = NotificationChannel(channelId, context.getString(R.string.cookie_jar_app_name), NotificationManager.IMPORTANCE_DEFAULT)
    notificationChannel.enableVibration(false)
    val notificationManager = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
    notificationManager.createNotificationChannel(notificationChannel)
  }

  val notification = NotificationCompat.Builder(this, channelId)
    .setSmallIcon(R.drawable.cookie_jar_notification_icon)
    .setColor(ColorPreference.notificationColor(context))
    .setPriority(NotificationCompat.PRIORITY_DEFAULT)
    .setContentTitle(notificationText)
    .setStyle(NotificationCompat.BigTextStyle().setBigContentTitle(notificationText))
    .setAutoCancel(true)
    .setWhen(cookieJarDependencies.clock.now().toEpochMilliseconds())
    .setContentIntent(PendingIntent.getActivity(this, 0, Intent().apply { data = Uri.parse("cookiejar://home") }, immutableFlag(0)))
    .build()

  val notificationManager = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
  notificationManager.notify(notificationId, notification)
}

internal fun Context.enqueueReminderWorker(because: String) {
  // The inclusive range gives a delay of 7, 8, and so on up to 14 whole days.
  val days = (7L..14L).random()
  Timber.tag(channelId).i("Enqueue reminder in $days days because $because")
  val oneTimeWorkRequest = OneTimeWorkRequest.Builder(CookieJarNotificationWorker::class.java)
    .setInitialDelay(days, TimeUnit.DAYS)
    .setInputData(Data.Builder().putString("because", because).build())
    .build()

  // REPLACE cancels any reminder still pending under this name, so calling this again pushes the
  // reminder out instead of adding a second one.
  WorkManager.getInstance(this).enqueueUniqueWork(channelId, ExistingWorkPolicy.REPLACE, oneTimeWorkRequest)
}

internal fun Context.enqueueReminderWorkerScheduler(because: String) {
  Timber.tag("CookieNotificationScheduler").i("Enqueue reminder scheduler in 10 seconds because $because")
  val oneTimeWorkRequest = OneTimeWorkRequest.Builder(CookieJarNotificationSchedulerWorker::class.java)
    .setInitialDelay(10, TimeUnit.SECONDS)
    .setInputData(Data.Builder().putString("because", because).build())
    .build()

  // This uses a different unique name from the reminder request, so it never cancels a pending
  // reminder.
  WorkManager.getInstance(this).enqueueUniqueWork("CookieNotificationScheduler", ExistingWorkPolicy.REPLACE, oneTimeWorkRequest)
}
