/*
 * Runs a short while after a reminder was shown and queues the next reminder, passing on the
 * optional "because" input (or "-" when absent) so the chain stays traceable in logs.
 */
package com.vanniktech.feature.cookiejar.notifications

import android.content.Context
import androidx.work.Worker
import androidx.work.WorkerParameters
import timber.log.Timber

class CookieJarNotificationSchedulerWorker(
  context: Context,
  workerParams: WorkerParameters,
) : Worker(context, workerParams) {
  override fun doWork(): Result {
    val because = inputData.getString("because") ?: "-"
    Timber.tag(TAG).i("doWork because $because")

    applicationContext.enqueueReminderWorker(because)

    return Result.success()
  }

  companion object {
    const val TAG = "CookieNotificationScheduler"
  }
}
