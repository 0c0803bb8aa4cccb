/*
 * An action with a gallery icon and a fixed English label that ignores the context.
 */
package com.vanniktech.feature.cookiejar

import android.content.Context
import com.vanniktech.ui.Action

object ActionFromGallery : Action {
  override fun icon() = R.drawable.ic_gallery
  override fun displayString(context: Context) = "Gallery"
}
