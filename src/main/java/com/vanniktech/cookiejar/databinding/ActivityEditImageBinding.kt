package com.vanniktech.cookiejar.databinding

import android.widget.LinearLayout
import androidx.appcompat.widget.Toolbar
import com.vanniktech.feature.cookiejar.CookieJarEditImageView

/**
 * The view binding of layout/activity_edit_image, bound by the edit image screen itself: [y] is the
 * root, [z] the edit view and [A] the toolbar, under the names that screen reads.
 */
class ActivityEditImageBinding(
  @JvmField val y: LinearLayout,
  @JvmField val z: CookieJarEditImageView,
  @JvmField val A: Toolbar,
)
