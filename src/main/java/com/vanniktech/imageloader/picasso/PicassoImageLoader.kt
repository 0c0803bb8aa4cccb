/*
 * Implements ImageLoader on top of Picasso's shared instance. load starts a Picasso request for
 * the file, and the returned request forwards fit, resize and centerCrop to it, returning itself
 * so the calls chain. into starts the load and hands back a disposable that cancels Picasso's
 * request for that image view.
 */
package com.vanniktech.imageloader.picasso

import android.widget.ImageView
import com.squareup.picasso.Picasso
import com.squareup.picasso.RequestCreator
import com.vanniktech.imageloader.ImageLoader
import io.reactivex.disposables.Disposable
import io.reactivex.disposables.Disposables
import java.io.File

class PicassoImageLoader : ImageLoader {
  override fun load(file: File): ImageLoader.Request = PicassoRequest(Picasso.get().load(file))

  private class PicassoRequest(private val requestCreator: RequestCreator) : ImageLoader.Request {
    override fun fit() = apply { requestCreator.fit() }

    override fun resize(width: Int, height: Int) = apply { requestCreator.resize(width, height) }

    override fun centerCrop() = apply { requestCreator.centerCrop() }

    override fun into(imageView: ImageView): Disposable {
      requestCreator.into(imageView)
      // Cancels by view, so it stops whatever request targets the view at that time, which may be
      // a later one than this.
      return Disposables.fromAction { Picasso.get().cancelRequest(imageView) }
    }
  }
}
