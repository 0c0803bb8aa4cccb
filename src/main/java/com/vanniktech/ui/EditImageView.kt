package com.vanniktech.ui

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.net.Uri
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.canhub.cropper.CropImageView
import com.vanniktech.feature.R
import com.vanniktech.ui.databinding.EditImageViewBinding
import timber.log.Timber

/**
 * Holds the cropper of the edit image screen, which sets it up. The progress dialog that the screen
 * shows while the image loads or is saved closes when that ends; a saved image closes the screen
 * with RESULT_OK.
 */
open class EditImageView(context: Context, attrs: AttributeSet?) :
  FrameLayout(context, attrs),
  CropImageView.OnSetImageUriCompleteListener,
  CropImageView.OnCropImageCompleteListener {
  @JvmField val binding = EditImageViewBinding.inflate(LayoutInflater.from(context), this)
  @JvmField var outputUri: Uri? = null
  @JvmField var progressDialog: Dialog? = null

  override fun onSetImageUriComplete(view: CropImageView, uri: Uri, error: Throwable?) {
    dismissProgressDialog()
    if (error != null) fail(error)
  }

  override fun onCropImageComplete(view: CropImageView, uri: Uri?, error: Throwable?) {
    dismissProgressDialog()
    if (error != null) {
      fail(error)
    } else {
      val activity = context.asActivity()
      activity.setResult(Activity.RESULT_OK)
      activity.finish()
    }
  }

  private fun dismissProgressDialog() {
    progressDialog?.dismiss()
    progressDialog = null
  }

  private fun fail(error: Throwable) {
    Timber.e(error)
    context.showError(R.string.error_failure)
  }
}
