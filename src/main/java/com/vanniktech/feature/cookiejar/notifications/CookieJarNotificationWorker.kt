/*
 * Fires when a reminder is due: logs why, posts the reminder notification, then queues the
 * scheduler worker that will in turn queue the next reminder. It always reports success, so
 * WorkManager never retries it.
 */
package com.vanniktech.feature.cookiejar.notifications

import android.app.Application
import android.content.Context
import androidx.work.Worker
import androidx.work.WorkerParameters
import timber.log.Timber

class CookieJarNotificationWorker(
  context: Context,
  workerParams: WorkerParameters,
) : Worker(context, workerParams) {
  override fun doWork(): Result {
    val because = inputData.getString("because") ?: "-"
    Timber.tag(TAG).i("doWork because $because")

    (applicationContext.applicationContext as Application).showNotifications()
    applicationContext.enqueueReminderWorkerScheduler(because)

    return Result.success()
  }

  companion object {
    const val TAG = "CookieNotification"
  }
}
