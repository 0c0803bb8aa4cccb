/*
 * Lets any context reach the shared feature dependencies, and picks the overlay style for an
 * activity.
 */
package com.vanniktech.feature.cookiejar

import android.app.Activity
import android.content.Context
import com.vanniktech.feature.preferences.ColorPreference

const val SYSTEM_SERVICE_COOKIE_JAR_DEPENDENCIES = "system-service-cookie-jar-dependencies"

/**
 * Android returns null for unknown service names, so the Application must answer this name, or the
 * non-null cast fails.
 */
val Context.cookieJarDependencies: CookieJarDependencies get() = applicationContext.getSystemService(SYSTEM_SERVICE_COOKIE_JAR_DEPENDENCIES) as CookieJarDependencies

fun Activity.selectedOverlayStyle() = ColorPreference.selectedOverlayStyle500(this, R.style.OverlayBrown500)
