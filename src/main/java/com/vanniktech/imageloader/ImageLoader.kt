package com.vanniktech.imageloader

import android.content.Context
import android.graphics.BitmapFactory
import android.widget.ImageView
import io.reactivex.disposables.Disposable
import java.io.File

/** Loads images into views; the application answers it under "image-loader". */
interface ImageLoader {
  fun load(file: File): Request

  interface Request {
    fun fit(): Request
    fun resize(width: Int, height: Int): Request
    fun centerCrop(): Request
    /** Loading stops when the returned disposable is disposed. */
    fun into(imageView: ImageView): Disposable
  }
}

val Context.imageLoader: ImageLoader get() = applicationContext.getSystemService("image-loader") as ImageLoader

data class ImageSize(val width: Int, val height: Int) {
  /** The height that keeps the aspect ratio at the given width. */
  fun heightForWidth(width: Int) = width * height / this.width
}

/** Reads the size from the image's header, without decoding it. */
fun File.imageSize(): ImageSize {
  val options = BitmapFactory.Options().apply { inJustDecodeBounds = true }
  BitmapFactory.decodeFile(absolutePath, options)
  return ImageSize(options.outWidth, options.outHeight)
}
