/*
 * Wraps the add-cookie form, whose layout is a merge layout. Its views become children of the
 * given parent instead of sitting under a root of their own, so inflate and bind both work on that
 * parent.
 */
package com.vanniktech.feature.cookiejar.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.vanniktech.feature.cookiejar.R

/** The view binding of layout/cookie_jar_view_add_cookie, a merge layout. */
class CookieJarViewAddCookieBinding private constructor(
  val root: ViewGroup,
  val addCookie: Button,
  val addImage: Button,
  val dateContainer: LinearLayout,
  val dateTextView: TextView,
  val imageContainer: FrameLayout,
  val imageDelete: View,
  val imageView: ImageView,
  val textEditText: EditText,
  val titleEditText: EditText,
) {
  companion object {
    @JvmStatic fun inflate(inflater: LayoutInflater, parent: ViewGroup): CookieJarViewAddCookieBinding {
      // With a non-null parent, this call attaches the merged views to it, which a merge layout
      // requires.
      inflater.inflate(R.layout.cookie_jar_view_add_cookie, parent)
      // Binds the parent, so root is the caller's view group and the lookups by id search its new
      // children.
      return bind(parent)
    }

    @JvmStatic fun bind(view: ViewGroup) = CookieJarViewAddCookieBinding(
      view,
      view.findViewById(R.id.addCookie),
      view.findViewById(R.id.addImage),
      view.findViewById(R.id.dateContainer),
      view.findViewById(R.id.dateTextView),
      view.findViewById(R.id.imageContainer),
      view.findViewById(R.id.imageDelete),
      view.findViewById(R.id.imageView),
      view.findViewById(R.id.textEditText),
      view.findViewById(R.id.titleEditText),
    )
  }
}
