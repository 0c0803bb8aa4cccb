/*
 * Packs the cookie jar into one zip file and opens the share sheet for it. export shows a loading
 * dialog, then on an IO thread deletes old exports and builds a fresh cache/exports directory. It
 * writes the database JSON as database.json, adds every referenced image that exists and is
 * non-empty, and emits the zip file. Back on the main thread it dismisses the dialog and then
 * either shares the file or logs the error and asks the user to retry. The caller must hold the
 * returned Disposable, because it is the only way to cancel the export.
 */
package com.vanniktech.feature.cookiejar.preferences

import android.app.Activity
import com.vanniktech.feature.cookiejar.R
import com.vanniktech.feature.cookiejar.cookieJarDirectory
import com.vanniktech.feature.cookiejar.cookieJarDependencies
import com.vanniktech.ui.LoadingDialog
import com.vanniktech.ui.share
import com.vanniktech.ui.showError
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.annotations.CheckReturnValue
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.io.File
import java.io.FileOutputStream
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream
import timber.log.Timber

class CookieJarExporter {
  /**
   * Dropping the result leaves the export running with no way to cancel it.
   */
  @CheckReturnValue
  fun export(activity: Activity): Disposable {
    val progressDialog = LoadingDialog.show(activity)

    return Single.fromCallable {
      // Remove any old exports from the files directory.
      File(activity.filesDir, "exports/").deleteRecursively()

      // Now we ready the temporary place in cache.
      val file = File(activity.cacheDir, "exports/").apply {
        deleteRecursively()
        // Recreated empty on each export, so the folder only ever holds the newest zip.
        mkdirs()
      }

      val cookieJarExportImport = activity.cookieJarDependencies.cookieJarExportImportDatabase.export()

      // The name carries the clock's epoch milliseconds, for example cookie-jar-1700000000000.zip.
      val saveFile = File(
        file,
        "cookie-jar-${activity.cookieJarDependencies.clock.now().toEpochMilliseconds()}.zip",
      )

      ZipOutputStream(FileOutputStream(saveFile)).use { zipOutputStream ->
        // First write db
        zipOutputStream.putNextEntry(ZipEntry("database.json"))
        // The JSON string is encoded with the platform default charset, which is UTF-8 on Android,
        // matching the importer's UTF-8 decoding.
        zipOutputStream.write(cookieJarExportImport.cookiesJson.toByteArray())
        zipOutputStream.closeEntry()

        // Then write possible images.
        cookieJarExportImport.cookies
          .mapNotNull { it.imagePath }
          .map { File(activity.cookieJarDirectory(), it) }
          .filter { it.exists() && it.length() > 0 }
          .forEach {
            // Only the file's bare name becomes the entry name; any folder part of imagePath is
            // dropped.
            zipOutputStream.putNextEntry(ZipEntry(it.name))
            zipOutputStream.write(it.readBytes())
            zipOutputStream.closeEntry()
          }
      }

      // The zip stream is closed by use before the file is emitted, so the share sees a complete
      // archive.
      saveFile
    }
      .subscribeOn(Schedulers.io())
      .observeOn(AndroidSchedulers.mainThread())
      .subscribe({
        progressDialog.dismiss()

        activity.share(
          file = it,
          subject = activity.getString(R.string.cookie_jar_export),
        )
      }, {
        progressDialog.dismiss()

        Timber.tag("CookieJarExport").e(it)
        // Every failure, including IO and database errors, maps to the same retry message.
        activity.showError(R.string.error_retry)
      })
  }
}
