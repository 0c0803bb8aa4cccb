package com.vanniktech.feature

import android.content.Context

/** What the app is: its id, its version and whether it is a debug build. */
data class AppConfiguration(
  val applicationId: String,
  val versionName: String,
  val isDebug: Boolean,
)

/** Answered by the application's getSystemService under "IsDebug". */
val Context.isDebug: Boolean get() = applicationContext.getSystemService("IsDebug") as? Boolean ?: false
