/*
 * Wraps the main screen's layout. inflate builds it without attaching it to a parent, which leaves
 * that to the caller. bind casts the root to CoordinatorLayout and looks up the banner, the cookie
 * list view, the floating action button and the toolbar by id. The layout's root must be a
 * CoordinatorLayout, or the cast throws.
 */
package com.vanniktech.cookiejar.databinding

import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.widget.Toolbar
import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.vanniktech.cookiejar.R
import com.vanniktech.feature.ads.BannerView
import com.vanniktech.feature.cookiejar.CookieJarView

/** The view binding of layout/activity_main. */
class ActivityMainBinding private constructor(
  val root: CoordinatorLayout,
  val bannerView: BannerView,
  val cookiejarView: CookieJarView,
  val fab: FloatingActionButton,
  val toolbar: Toolbar,
) {
  companion object {
    @JvmStatic fun inflate(inflater: LayoutInflater) = bind(inflater.inflate(R.layout.activity_main, null, false))

    @JvmStatic fun bind(view: View) = ActivityMainBinding(view as CoordinatorLayout, view.findViewById(R.id.bannerView), view.findViewById(R.id.cookiejarView), view.findViewById(R.id.fab), view.findViewById(R.id.toolbar))
  }
}
