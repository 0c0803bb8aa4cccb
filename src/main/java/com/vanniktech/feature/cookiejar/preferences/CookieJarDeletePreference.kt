/*
 * Wipes the cookie jar after the user confirms a yes/no dialog. On an IO thread it clears the
 * export/import database and then deletes the cookie jar directory, with a loading dialog shown
 * until that work ends. The work's subscription goes into a CompositeDisposable, and onDetached
 * clears it once the preference leaves its hierarchy.
 */
package com.vanniktech.feature.cookiejar.preferences

import android.content.Context
import android.util.AttributeSet
import androidx.preference.Preference
import com.vanniktech.feature.cookiejar.R
import com.vanniktech.feature.cookiejar.cookieJarDirectory
import com.vanniktech.feature.cookiejar.cookieJarDependencies
import com.vanniktech.rx.plusAssign
import com.vanniktech.ui.LoadingDialog
import com.vanniktech.ui.asActivity
import com.vanniktech.ui.showYesNoDialog
import io.reactivex.Completable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import timber.log.Timber

class CookieJarDeletePreference @JvmOverloads constructor(
  context: Context,
  attrs: AttributeSet? = null,
) : Preference(context, attrs) {
  private val compositeDisposable = CompositeDisposable()

  init {
    key = KEY
    // No value is ever stored for this entry; it exists only to react to clicks.
    isPersistent = false
    title = context.getString(R.string.cookie_jar_delete)

    onPreferenceClickListener = Preference.OnPreferenceClickListener {
      val activity = context.asActivity()
      val title = activity.getString(R.string.cookie_jar_delete)
      val message = activity.getString(R.string.cookie_jar_delete_message)

      activity.showYesNoDialog(title, message, onYesClick = {
        val progressDialog = LoadingDialog.show(activity)

        compositeDisposable += Completable.fromAction {
          // Database rows go first; if this throws, the directory is left untouched and the error
          // path only logs it.
          activity.cookieJarDependencies.cookieJarExportImportDatabase.deleteAll()
          activity.cookieJarDirectory().deleteRecursively()
        }
          .subscribeOn(Schedulers.io())
          .observeOn(AndroidSchedulers.mainThread())
          .subscribe({
            progressDialog.dismiss()
          }, {
            // A failure is logged as a warning and nothing is shown to the user beyond the dialog
            // closing.
            Timber.w(it)
            progressDialog.dismiss()
          })
      })

      // Returning true marks the click as handled.
      true
    }
  }

  override fun onDetached() {
    super.onDetached()

    // Disposing here stops the subscribe callbacks from reaching an activity the preference no
    // longer belongs to.
    compositeDisposable.clear()
  }

  companion object {
    const val KEY = "CookieJarDelete"
  }
}
