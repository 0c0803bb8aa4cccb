package com.vanniktech.cookiejar.databinding

import android.widget.LinearLayout
import androidx.appcompat.widget.Toolbar
import com.vanniktech.feature.cookiejar.CookieView

/** The view binding of layout/activity_cookie, built by the screen from the views it looked up. */
class ActivityCookieBinding(
  @JvmField val root: LinearLayout,
  @JvmField val cookieView: CookieView,
  @JvmField val toolbar: Toolbar,
)
