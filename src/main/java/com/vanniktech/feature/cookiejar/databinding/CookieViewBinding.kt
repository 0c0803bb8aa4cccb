package com.vanniktech.feature.cookiejar.databinding

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

/** The view binding of layout/feature_cookie_jar_cookie, built by [com.vanniktech.feature.cookiejar.CookieView]. */
class CookieViewBinding(
  @JvmField val root: View,
  @JvmField val container: LinearLayout,
  @JvmField val name: TextView,
  @JvmField val count: TextView,
  @JvmField val copyButton: View,
  @JvmField val divider: View,
  @JvmField val selectButton: View,
  @JvmField val image: ImageView,
  @JvmField val menuButton: View,
  @JvmField val amount: TextView,
  @JvmField val date: TextView,
)
