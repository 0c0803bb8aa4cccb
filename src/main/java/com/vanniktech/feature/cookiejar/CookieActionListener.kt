package com.vanniktech.feature.cookiejar

import android.app.Activity
import android.content.ClipData
import android.content.ClipDescription
import android.content.ClipboardManager
import android.content.Context
import android.view.View
import com.vanniktech.cookiejar.data.Cookie
import com.vanniktech.imageloader.imageLoader
import com.vanniktech.ui.MimeType
import com.vanniktech.ui.fileProviderUri
import java.io.File

/** What a [CookieView] hands on: a tap on its card, its select button or its menu button. */
interface CookieActionListener {
  fun onCookieClicked(cookie: Cookie)
  fun onCookieSelected(cookie: Cookie)
  fun onCookieMenuClicked(cookie: Cookie, action: Int)
}

class CookieOpenClickListener(private val listener: CookieActionListener?, private val cookie: Cookie) : View.OnClickListener {
  override fun onClick(view: View) {
    listener?.onCookieClicked(cookie)
  }
}

class CookieSelectClickListener(private val listener: CookieActionListener?, private val cookie: Cookie) : View.OnClickListener {
  override fun onClick(view: View) {
    listener?.onCookieSelected(cookie)
  }
}

class CookieMenuClickListener(private val listener: CookieActionListener?, private val action: Int, private val cookie: Cookie) : View.OnClickListener {
  override fun onClick(view: View) {
    listener?.onCookieMenuClicked(cookie, action)
  }
}

/** Copies "number - title" and the date to the clipboard, with the image's uri when there is one. */
class CookieCopyClickListener(
  private val countText: String,
  private val title: String,
  private val dateText: String?,
  private val activity: Activity,
  private val imageFile: File?,
) : View.OnClickListener {
  override fun onClick(view: View) {
    val text = listOfNotNull("$countText - $title", dateText).joinToString("\n")
    val uri = imageFile?.let { activity.fileProviderUri(it) }
    val mimeTypes = listOfNotNull(ClipDescription.MIMETYPE_TEXT_PLAIN, uri?.let { MimeType.IMAGE_.value }).toTypedArray()
    val clipboard = activity.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
    clipboard.setPrimaryClip(ClipData(title, mimeTypes, ClipData.Item(text, null, uri)))
  }
}

/** Loads the image into the card at the size computed from the card's width. */
class CookieImageLayoutRunnable(
  private val cookieView: CookieView,
  private val imageFile: File,
  private val width: Int,
  private val height: Int,
) : Runnable {
  override fun run() {
    cookieView.context.imageLoader.load(imageFile).resize(width, height).centerCrop().into(cookieView.binding.image)
  }
}
