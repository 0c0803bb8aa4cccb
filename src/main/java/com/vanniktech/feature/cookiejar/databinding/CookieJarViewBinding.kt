/*
 * Wraps the cookie list's merge layout. inflate attaches its views to the given parent, and bind
 * uses that parent as root and finds the recycler view among its children.
 */
package com.vanniktech.feature.cookiejar.databinding

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.vanniktech.feature.cookiejar.R

/** The view binding of layout/cookie_jar_view, a merge layout. */
class CookieJarViewBinding private constructor(
  val root: ViewGroup,
  val recyclerView: RecyclerView,
) {
  companion object {
    @JvmStatic fun inflate(inflater: LayoutInflater, parent: ViewGroup): CookieJarViewBinding {
      inflater.inflate(R.layout.cookie_jar_view, parent)
      return bind(parent)
    }

    @JvmStatic fun bind(view: ViewGroup) = CookieJarViewBinding(view, view.findViewById(R.id.recyclerView))
  }
}
