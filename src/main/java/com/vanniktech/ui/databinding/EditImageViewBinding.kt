/*
 * Inflates the edit_image_view merge layout into a parent and exposes its crop view; a merge
 * layout has no root of its own, so the parent acts as root.
 */
package com.vanniktech.ui.databinding

import android.view.LayoutInflater
import android.view.ViewGroup
import com.canhub.cropper.CropImageView
import com.vanniktech.feature.R

/** The view binding of layout/edit_image_view, a merge layout. */
class EditImageViewBinding private constructor(
  val root: ViewGroup,
  @JvmField val cropImageView: CropImageView,
) {
  companion object {
    @JvmStatic fun inflate(inflater: LayoutInflater, parent: ViewGroup): EditImageViewBinding {
      inflater.inflate(R.layout.edit_image_view, parent)
      // The merged children now belong to parent, so the crop view is found there.
      return EditImageViewBinding(parent, parent.findViewById(R.id.cropImageView))
    }
  }
}
