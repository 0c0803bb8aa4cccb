package com.vanniktech.logging

import android.util.Log
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import timber.log.Timber

/** Logging as the dependencies hand it on. */
interface Logger

object AndroidLogger : Logger

class DebugTree : Timber.DebugTree()

/** Appends every log line at or above [logLevel] to a file a day in [directory]. */
class FileLoggingTree(
  private val directory: File,
  private val logLevel: Int,
) : Timber.Tree() {
  override fun isLoggable(tag: String?, priority: Int) = priority >= logLevel

  override fun log(priority: Int, tag: String?, message: String, t: Throwable?) {
    val now = Date()
    val level = "VDIWEA".getOrElse(priority - Log.VERBOSE) { '?' }
    val line = "${SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.US).format(now)} $level/${tag ?: "-"}: $message\n"
    synchronized(this) {
      directory.mkdirs()
      File(directory, "log-${SimpleDateFormat("yyyy-MM-dd", Locale.US).format(now)}.txt").appendText(line)
    }
  }
}
