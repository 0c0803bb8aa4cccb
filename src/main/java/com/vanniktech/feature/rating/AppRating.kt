package com.vanniktech.feature.rating

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import com.russhwolf.settings.Settings
import com.vanniktech.feature.R
import com.vanniktech.ui.showYesNoDialog
import kotlinx.datetime.Clock

/** Whether to ask the user to rate the app. */
interface AppRating {
  fun shouldAsk(): Boolean
  fun asked()
}

/** Asks once: the time of asking is kept in the settings. */
class RealAppRating(
  private val settings: Settings,
  private val clock: Clock,
) : AppRating {
  override fun shouldAsk() = !settings.hasKey(KEY)

  override fun asked() = settings.putLong(KEY, clock.now().toEpochMilliseconds())

  private companion object {
    const val KEY = "pref-app-rating-asked"
  }
}

fun Context.getAppRating() = applicationContext.getSystemService("AppRating") as AppRating

/** Asks to rate the app, unless asked before; yes opens the app's store page. */
fun AppRating.startNew(activity: Activity) {
  if (shouldAsk()) {
    asked()
    activity.showYesNoDialog(activity.getString(R.string.cookie_jar_rate_title), activity.getString(R.string.cookie_jar_rate_message)) {
      activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=${activity.packageName}")))
    }
  }
}
