/*
 * Opens a zip file picker when tapped, through CookieJarImporter. The picker's answer comes back
 * to the hosting activity, which must pass it to the companion onActivityResult. That call runs
 * the import and returns its Disposable for the activity to hold.
 */
package com.vanniktech.feature.cookiejar.preferences

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.util.AttributeSet
import androidx.preference.Preference
import com.vanniktech.feature.cookiejar.R
import com.vanniktech.ui.asActivity
import io.reactivex.annotations.CheckReturnValue
import io.reactivex.disposables.Disposable

class CookieJarImportPreference @JvmOverloads constructor(
  context: Context,
  attrs: AttributeSet? = null,
) : Preference(context, attrs) {
  init {
    key = KEY
    isPersistent = false
    title = context.getString(R.string.cookie_jar_import)

    onPreferenceClickListener = Preference.OnPreferenceClickListener {
      val activity = context.asActivity()
      // This only launches the picker; the import itself starts from onActivityResult.
      CookieJarImporter().import(activity)

      true
    }
  }

  companion object {
    const val KEY = "CookieJarImport"

    @CheckReturnValue
    fun onActivityResult(activity: Activity, requestCode: Int, resultCode: Int, data: Intent?): Disposable {
      // A new importer is fine here because it keeps no state and matches on a constant request
      // code.
      return CookieJarImporter().importActivityResult(activity, requestCode, resultCode, data)
    }
  }
}
