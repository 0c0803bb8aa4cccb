/*
 * Wraps one quote row. bind casts the inflated row to LinearLayout, uses it as both root and
 * container, and finds its share button and text views by id.
 */
package com.vanniktech.feature.cookiejar.databinding

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.vanniktech.feature.cookiejar.R

/** The view binding of layout/cookie_jar_adapter_item_quote. */
class CookieJarAdapterItemQuoteBinding private constructor(
  val root: LinearLayout,
  val container: LinearLayout,
  val share: View,
  val source: TextView,
  val text: TextView,
) {
  companion object {
    @JvmStatic fun bind(view: View) = CookieJarAdapterItemQuoteBinding(view as LinearLayout, view, view.findViewById(R.id.share), view.findViewById(R.id.source), view.findViewById(R.id.text))
  }
}
