/*
 * Imports a cookie jar zip in two steps. import opens a zip file picker under a fixed request
 * code, and importActivityResult takes the picker result and reads the chosen zip on an IO thread.
 * The database.json entry is decoded as UTF-8 and passed to the database import. Every other entry
 * is written into filesDir/attachments, but only when its resolved path stays inside that folder.
 * On the main thread the loading dialog is dismissed and a success message or an error chosen by
 * exception type is shown.
 */
package com.vanniktech.feature.cookiejar.preferences

import android.app.Activity
import android.content.Intent
import com.vanniktech.feature.cookiejar.R
import com.vanniktech.feature.cookiejar.cookieJarDependencies
import com.vanniktech.ui.LoadingDialog
import com.vanniktech.ui.MimeType
import com.vanniktech.ui.importFile
import com.vanniktech.ui.showError
import com.vanniktech.ui.showMessage
import io.reactivex.Completable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.annotations.CheckReturnValue
import io.reactivex.disposables.Disposable
import io.reactivex.disposables.Disposables
import io.reactivex.schedulers.Schedulers
import java.io.File
import java.io.FileNotFoundException
import java.nio.charset.Charset
import java.util.zip.ZipEntry
import java.util.zip.ZipException
import java.util.zip.ZipInputStream
import timber.log.Timber

class CookieJarImporter {
  fun import(activity: Activity) {
    // The result returns to the activity's onActivityResult tagged with REQUEST_CODE.
    activity.importFile(REQUEST_CODE, MimeType.ZIP, R.string.cookie_jar_import)
  }

  @CheckReturnValue
  fun importActivityResult(activity: Activity, requestCode: Int, resultCode: Int, data: Intent?): Disposable {
    // A result for another request, a cancelled pick or a missing intent returns an empty
    // Disposable, so callers can always store what comes back.
    if (requestCode == REQUEST_CODE && resultCode == Activity.RESULT_OK && data != null) {
      val progressDialog = LoadingDialog.show(activity)

      return Completable.fromCallable {
        // A missing uri or stream makes requireNotNull throw IllegalArgumentException, which falls
        // into the generic retry error below.
        requireNotNull(activity.contentResolver.openInputStream(requireNotNull(data.data))).use { inputStream ->
          ZipInputStream(inputStream).use { zipInputStream ->
            var zipEntry: ZipEntry? = zipInputStream.nextEntry
            while (zipEntry != null) {
              if (zipEntry.name == "database.json") {
                // Entries are handled in archive order, so images may be written before or after
                // the database import.
                activity.cookieJarDependencies.cookieJarExportImportDatabase.import(String(zipInputStream.readBytes(), Charset.forName("UTF-8")))
              } else {
                // Every other entry is an attachment image.
                val attachments = File(activity.filesDir, "attachments/").apply {
                  // Created on each attachment entry; mkdirs does nothing when the folder already
                  // exists.
                  mkdirs()
                }
                val target = attachments.resolve(zipEntry.name)

                // Entry names must not lead outside of the attachments directory.
                if (target.canonicalPath.startsWith(attachments.canonicalPath + File.separator)) {
                  target.writeBytes(zipInputStream.readBytes())
                }
              }

              // Closing the entry moves the stream past any unread bytes, including those of
              // skipped entries.
              zipInputStream.closeEntry()
              zipEntry = zipInputStream.nextEntry
            }
          }
        }
      }
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe({
          progressDialog.dismiss()
          activity.showMessage(R.string.cookie_jar_import_success)
        }, {
          progressDialog.dismiss()

          // A missing file, a denied permission and a corrupt archive each get their own message;
          // anything else is logged and reported as retryable.
          when (it) {
            is FileNotFoundException -> activity.showError(R.string.error_http_status_code_404)
            is SecurityException -> activity.showError(R.string.error_http_status_code_401)
            is ZipException -> activity.showError(it.localizedMessage ?: it.message ?: activity.getString(R.string.error_failure))
            else -> {
              Timber.tag("CookieJarImport").e(it)
              activity.showError(R.string.error_retry)
            }
          }
        })
    }

    return Disposables.empty()
  }

  companion object {
    /**
     * Must stay unique among the hosting activity's request codes, or another result could be
     * taken for an import.
     */
    private const val REQUEST_CODE = 631
  }
}
