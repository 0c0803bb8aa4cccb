/*
 * An action with a camera icon and a fixed English label that ignores the context.
 */
package com.vanniktech.feature.cookiejar

import android.content.Context
import com.vanniktech.ui.Action

object ActionFromCamera : Action {
  override fun icon() = R.drawable.ic_camera
  override fun displayString(context: Context) = "Camera"
}
