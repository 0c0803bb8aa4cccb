/*
 * Wraps the add-cookie screen's layout. inflate builds the views without a parent, and bind casts
 * the root to LinearLayout and finds the add-cookie view and the toolbar by id. A root of any
 * other type makes the cast throw.
 */
package com.vanniktech.cookiejar.databinding

import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.appcompat.widget.Toolbar
import com.vanniktech.cookiejar.R
import com.vanniktech.feature.cookiejar.AddCookieView

/** The view binding of layout/activity_add_cookie. */
class ActivityAddCookieBinding private constructor(
  val root: LinearLayout,
  val addCookieView: AddCookieView,
  val toolbar: Toolbar,
) {
  companion object {
    @JvmStatic fun inflate(inflater: LayoutInflater) = bind(inflater.inflate(R.layout.activity_add_cookie, null, false))

    @JvmStatic fun bind(view: View) = ActivityAddCookieBinding(view as LinearLayout, view.findViewById(R.id.addCookieView), view.findViewById(R.id.toolbar))
  }
}
