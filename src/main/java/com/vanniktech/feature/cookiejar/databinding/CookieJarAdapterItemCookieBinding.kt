/*
 * Wraps one cookie row of the list adapter. bind takes a row view that was inflated elsewhere,
 * casts it to LinearLayout and finds its text, image and button views by id.
 */
package com.vanniktech.feature.cookiejar.databinding

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.vanniktech.feature.cookiejar.R

/** The view binding of layout/cookie_jar_adapter_item_cookie. */
class CookieJarAdapterItemCookieBinding private constructor(
  val root: LinearLayout,
  val container: LinearLayout,
  val cookieNumber: TextView,
  val date: TextView,
  val delete: View,
  val divider: View,
  val edit: View,
  val imageView: ImageView,
  val share: View,
  val text: TextView,
  val title: TextView,
) {
  companion object {
    /**
     * Passes the same view twice, so root and container are one view and a change to either shows
     * on both.
     */
    @JvmStatic fun bind(view: View) = CookieJarAdapterItemCookieBinding(
      view as LinearLayout,
      view,
      view.findViewById(R.id.cookieNumber),
      view.findViewById(R.id.date),
      view.findViewById(R.id.delete),
      view.findViewById(R.id.divider),
      view.findViewById(R.id.edit),
      view.findViewById(R.id.imageView),
      view.findViewById(R.id.share),
      view.findViewById(R.id.text),
      view.findViewById(R.id.title),
    )
  }
}
