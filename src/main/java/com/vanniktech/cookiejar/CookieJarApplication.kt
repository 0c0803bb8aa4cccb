package com.vanniktech.cookiejar

import android.app.Application
import android.os.StrictMode
import android.util.Log

import androidx.appcompat.app.AppCompatDelegate

import com.russhwolf.settings.AndroidSettings
import com.vanniktech.feature.AppConfiguration
import com.vanniktech.feature.isDebug
import com.vanniktech.feature.ads.initializeAds
import com.vanniktech.feature.ads.AdsDelegateFactory
import com.vanniktech.feature.cookiejar.CookieJarDependencies
import com.vanniktech.feature.cookiejar.data.Db
import com.vanniktech.feature.preferences.NightModePreference
import com.vanniktech.feature.rating.AppRating
import com.vanniktech.feature.rating.RealAppRating
import com.vanniktech.imageloader.picasso.PicassoImageLoader
import com.vanniktech.logging.AndroidLogger
import com.vanniktech.logging.DebugTree
import com.vanniktech.logging.FileLoggingTree
import com.vanniktech.logging.firebase.FirebaseCrashlyticsTree

import io.reactivex.plugins.RxJavaPlugins

import java.io.File

import kotlin.LazyThreadSafetyMode.NONE

import timber.log.Timber

/**
 * The Application builds shared objects lazily, sets up logging, night mode, ads and shortcuts in
 * onCreate, and hands its objects out through getSystemService under string names. lazy(NONE)
 * builds each object on first access with no locking, so that first access is expected on one
 * thread. appRating reads cookieJarDependencies.clock, so creating it also builds the
 * dependencies. The companion init runs when the class loads, before any instance exists.
 */
internal class CookieJarApplication : Application() {

  private val cookieJarDependencies: CookieJarDependencies by lazy(NONE) {
    CookieJarDependencies(
      sqlDriver = Db.driver(this),
      settingsFactory = AndroidSettings.Factory(this),
      appConfiguration = AppConfiguration(
        "com.vanniktech.cookiejar",
        "1.4.6",
        false,
      ),
      bannerHomeId = "ca-app-pub-0000000000000000/1111111111",
      interstitialHomeId = "ca-app-pub-0000000000000000/2222222222",
      logger = AndroidLogger,
    )
  }

  private val appRating: AppRating by lazy(NONE) {
    RealAppRating(
      settings = AndroidSettings.Factory(this).create(),
      clock = cookieJarDependencies.clock
    )
  }

  private val shortcuts: CookieJarShortcuts by lazy(NONE) {
    CookieJarAndroidShortcuts(this)
  }

  private val fileLoggingTree: FileLoggingTree by lazy(NONE) {
    // Logs go to a "logs/" folder under filesDir, at DEBUG level in debug builds and at INFO level
    // otherwise.
    FileLoggingTree(
      File(filesDir, "logs/"),
      logLevel = if (isDebug) Log.DEBUG else Log.INFO,
    )
  }

  override fun onCreate() {
    super.onCreate()

    // Debug builds add console logging and StrictMode. Because of penaltyLog, violations are only
    // logged and the app is not stopped.
    if (isDebug) {
      Timber.plant(DebugTree())
      StrictMode.setThreadPolicy(StrictMode.ThreadPolicy.Builder().detectAll().penaltyLog().build())
      StrictMode.setVmPolicy(StrictMode.VmPolicy.Builder().detectAll().penaltyLog().build())
    }

    // These two trees are planted in every build, before the remaining setup, so later steps can
    // log to them.
    Timber.plant(FirebaseCrashlyticsTree())
    Timber.plant(fileLoggingTree)

    NightModePreference.setUp(this)

    initializeAds()

    shortcuts.wireUp()
  }

  override fun getSystemService(name: String): Any? {
    // "image-loader" creates a new PicassoImageLoader on every call. The other names return the
    // single lazy instances or AdsDelegateFactory.
    return when (name) {
      "image-loader" -> PicassoImageLoader()
      "system-service-cookie-jar-dependencies" -> cookieJarDependencies
      "system-service-ad-delegate-factory" -> AdsDelegateFactory
      "AppRating" -> appRating
      "system-service-file-logging-tree" -> fileLoggingTree
      else -> if (name == "IsDebug") {
        // "IsDebug" always answers false here. Any name not matched falls through to the platform
        // lookup.
        false
      } else {
        super.getSystemService(name)
      }
    }
  }

  companion object {
    const val USED_BEFORE_BECOMING_INTRODUCING_ADS = "pref-used-before-introducing-ads"

    init {
      AppCompatDelegate.setCompatVectorFromResourcesEnabled(true)

      // RxJava errors that have no subscriber to receive them are logged as warnings under the
      // "RxJava" tag. Without this handler, RxJava passes them to the thread's uncaught exception
      // handler.
      RxJavaPlugins.setErrorHandler { e: Throwable ->
        Timber.tag("RxJava").w(e)
      }
    }
  }
}
