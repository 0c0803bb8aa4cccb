// Stand-in for the image cropper (stubs/, see README): a small working replacement with just what
// the edit image screen calls. It shows the whole image, turned and mirrored as asked, and its crop
// is that whole image, written to the output URI.
package com.canhub.cropper

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import java.io.IOException

/** What [CropImageView] is set up with: where a crop is written when [CropImageView.croppedImageAsync] names no URI. */
class CropImageOptions(val outputUri: Uri?)

class CropImageView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : AppCompatImageView(context, attrs) {
  /** Mirrors the image left to right; [applyImageMatrix] shows the change. */
  @JvmField var flippedHorizontally = false

  private var image: Bitmap? = null
  private var quarterTurns = 0 // clockwise, applied before the mirroring
  private var options: CropImageOptions? = null
  private var onSetImageUriCompleteListener: OnSetImageUriCompleteListener? = null
  private var onCropImageCompleteListener: OnCropImageCompleteListener? = null
  private val compositeDisposable = CompositeDisposable()

  init {
    scaleType = ScaleType.FIT_CENTER
  }

  fun interface OnSetImageUriCompleteListener {
    /** The image at [uri] is shown, or [error] tells why it could not be loaded. */
    fun onSetImageUriComplete(view: CropImageView, uri: Uri, error: Throwable?)
  }

  fun interface OnCropImageCompleteListener {
    /** The crop is written to [uri], or [error] tells why it could not be. */
    fun onCropImageComplete(view: CropImageView, uri: Uri?, error: Throwable?)
  }

  enum class RequestSizeOptions {
    /** Scales the crop down, keeping its proportions, until it fits the requested size. */
    RESIZE_INSIDE,
  }

  fun setImageCropOptions(options: CropImageOptions) {
    this.options = options
  }

  fun setOnSetImageUriCompleteListener(listener: OnSetImageUriCompleteListener?) {
    onSetImageUriCompleteListener = listener
  }

  fun setOnCropImageCompleteListener(listener: OnCropImageCompleteListener?) {
    onCropImageCompleteListener = listener
  }

  /** Loads the image off the main thread and shows it unturned; the listener hears of it either way. */
  fun setImageUriAsync(uri: Uri) {
    compositeDisposable.add(
      Single.fromCallable { context.contentResolver.openInputStream(uri)!!.use { BitmapFactory.decodeStream(it) } ?: throw IOException("No image at $uri") }
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(
          { bitmap ->
            image = bitmap
            quarterTurns = 0
            flippedHorizontally = false
            applyImageMatrix(width, height, true, false)
            onSetImageUriCompleteListener?.onSetImageUriComplete(this, uri, null)
          },
          { error -> onSetImageUriCompleteListener?.onSetImageUriComplete(this, uri, error) },
        ),
    )
  }

  /** Turns the image by [degrees], a multiple of 90, clockwise when positive, as it is shown. */
  fun rotateImage(degrees: Int) {
    // Once mirrored, a turn of the shown image is the opposite turn of the unmirrored one.
    quarterTurns = Math.floorMod(quarterTurns + (if (flippedHorizontally) -degrees else degrees) / 90, 4)
    applyImageMatrix(width, height, true, false)
  }

  /**
   * Lays the image out again in [width] x [height]. Here the image view fits and centres it itself,
   * so only the turned and mirrored image is set; the size and the centring and animation flags go unused.
   */
  @Suppress("UNUSED_PARAMETER")
  fun applyImageMatrix(width: Int, height: Int, center: Boolean, animate: Boolean) {
    setImageBitmap(image?.let(::transformed))
  }

  /**
   * Writes the shown image in [format] at [quality] to [uri] (else the options' output URI) off the
   * main thread, scaled down to fit [requestedWidth] x [requestedHeight] when both are set.
   */
  fun croppedImageAsync(format: Bitmap.CompressFormat, quality: Int, requestedWidth: Int, requestedHeight: Int, requestSizeOptions: RequestSizeOptions, uri: Uri?) {
    val source = image
    val outputUri = uri ?: options?.outputUri
    compositeDisposable.add(
      Single.fromCallable {
        val cropped = transformed(checkNotNull(source) { "No image loaded" }).resized(requestedWidth, requestedHeight)
        val written = context.contentResolver.openOutputStream(checkNotNull(outputUri) { "No output URI" })!!.use { cropped.compress(format, quality, it) }
        if (!written) throw IOException("Could not write $outputUri")
        outputUri
      }
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(
          { written -> onCropImageCompleteListener?.onCropImageComplete(this, written, null) },
          { error -> onCropImageCompleteListener?.onCropImageComplete(this, outputUri, error) },
        ),
    )
  }

  override fun onDetachedFromWindow() {
    compositeDisposable.clear()
    super.onDetachedFromWindow()
  }

  /** [source] turned by [quarterTurns] clockwise, then mirrored left to right when [flippedHorizontally] is set. */
  private fun transformed(source: Bitmap): Bitmap {
    val width = source.width
    val height = source.height
    val pixels = IntArray(width * height).also { source.getPixels(it, 0, width, 0, 0, width, height) }
    val turnedWidth = if (quarterTurns % 2 == 0) width else height
    val turnedHeight = if (quarterTurns % 2 == 0) height else width
    val turned = IntArray(pixels.size)
    for (y in 0 until height) {
      for (x in 0 until width) {
        val turnedX = when (quarterTurns) { 1 -> height - 1 - y; 2 -> width - 1 - x; 3 -> y; else -> x }
        val turnedY = when (quarterTurns) { 1 -> x; 2 -> height - 1 - y; 3 -> width - 1 - x; else -> y }
        val targetX = if (flippedHorizontally) turnedWidth - 1 - turnedX else turnedX
        turned[turnedY * turnedWidth + targetX] = pixels[y * width + x]
      }
    }
    return Bitmap.createBitmap(turned, turnedWidth, turnedHeight, Bitmap.Config.ARGB_8888)
  }

  private fun Bitmap.resized(requestedWidth: Int, requestedHeight: Int): Bitmap {
    if (requestedWidth <= 0 || requestedHeight <= 0 || (width <= requestedWidth && height <= requestedHeight)) return this
    val scale = minOf(requestedWidth.toFloat() / width, requestedHeight.toFloat() / height)
    return Bitmap.createScaledBitmap(this, maxOf(1, (width * scale).toInt()), maxOf(1, (height * scale).toInt()), true)
  }
}
