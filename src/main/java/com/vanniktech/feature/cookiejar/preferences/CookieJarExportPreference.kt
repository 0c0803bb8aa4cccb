/*
 * Starts a cookie jar export when tapped. The work is handed to CookieJarExporter, and the
 * Disposable it returns is kept in a CompositeDisposable. onDetached clears that set, so an export
 * still running is disposed once the preference leaves its hierarchy.
 */
package com.vanniktech.feature.cookiejar.preferences

import android.content.Context
import android.util.AttributeSet
import androidx.preference.Preference
import com.vanniktech.feature.cookiejar.R
import com.vanniktech.rx.plusAssign
import com.vanniktech.ui.asActivity
import io.reactivex.disposables.CompositeDisposable

class CookieJarExportPreference @JvmOverloads constructor(
  context: Context,
  attrs: AttributeSet? = null,
) : Preference(context, attrs) {
  private val compositeDisposable = CompositeDisposable()

  init {
    key = KEY
    isPersistent = false
    title = context.getString(R.string.cookie_jar_export)

    onPreferenceClickListener = Preference.OnPreferenceClickListener {
      val activity = context.asActivity()

      // Each click adds its own subscription, and all of them are released together on detach.
      compositeDisposable += CookieJarExporter().export(activity)

      true
    }
  }

  override fun onDetached() {
    super.onDetached()

    compositeDisposable.clear()
  }

  companion object {
    const val KEY = "CookieJarExport"
  }
}
