package com.vanniktech.cookiejar.databinding

import android.widget.LinearLayout
import androidx.appcompat.widget.Toolbar
import com.vanniktech.feature.cookiejar.CookieJarEditImageView

/**
 * The view binding of layout/activity_edit_image, bound by the edit image screen itself.
 */
class ActivityEditImageBinding(
  @JvmField val root: LinearLayout,
  @JvmField val editImageView: CookieJarEditImageView,
  @JvmField val toolbar: Toolbar,
)
