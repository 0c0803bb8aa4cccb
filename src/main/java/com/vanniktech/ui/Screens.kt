package com.vanniktech.ui

import android.app.Activity
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.StringRes
import androidx.core.content.FileProvider
import com.vanniktech.feature.R
import java.io.File
import java.net.URLConnection

/** Honours the "arg-ui-animation-type" a screen is opened with: 1 slides it out to the bottom. */
fun Activity.finishTransition() {
  if (intent?.getIntExtra("arg-ui-animation-type", 0) == 1) overridePendingTransition(R.anim.stay, R.anim.slide_to_bottom)
}

fun homeAsUpIndicator() = androidx.appcompat.R.drawable.abc_ic_ab_back_material

fun homeAsUpContentDescription() = androidx.appcompat.R.string.abc_action_bar_up_description

fun supportActionBarIcClose() = R.drawable.ic_close

fun immutableFlag(flags: Int) = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) flags or PendingIntent.FLAG_IMMUTABLE else flags

enum class MimeType(val value: String) {
  IMAGE_("image/*"),
  ZIP("application/zip"),
}

fun Context.fileProviderUri(file: File): Uri = FileProvider.getUriForFile(this, "$packageName.fileprovider", file)

/** Lets the user pick a file of the type; the result comes to onActivityResult with [requestCode]. */
fun Activity.importFile(requestCode: Int, mimeType: MimeType, @StringRes title: Int) {
  val intent = Intent(Intent.ACTION_GET_CONTENT).setType(mimeType.value).addCategory(Intent.CATEGORY_OPENABLE)
  startActivityForResult(Intent.createChooser(intent, if (title != 0) getString(title) else null), requestCode)
}

/** Shares the text, the file through the FileProvider, or both. */
fun Activity.share(text: String? = null, file: File? = null, subject: String? = null) {
  val intent = Intent(Intent.ACTION_SEND).setType("text/plain")
  text?.let { intent.putExtra(Intent.EXTRA_TEXT, it) }
  subject?.let { intent.putExtra(Intent.EXTRA_SUBJECT, it) }
  if (file != null) {
    intent.putExtra(Intent.EXTRA_STREAM, fileProviderUri(file))
      .setType(URLConnection.guessContentTypeFromName(file.name) ?: "application/octet-stream")
      .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
  }
  startActivity(Intent.createChooser(intent, subject))
}

/** What another app shared with this one: text, an image or both. */
class Sharing(private val text: String?, private val image: Uri?) : Parcelable {
  fun text() = text

  fun image() = image

  override fun writeToParcel(parcel: Parcel, flags: Int) {
    parcel.writeString(text)
    parcel.writeParcelable(image, flags)
  }

  override fun describeContents() = 0

  companion object {
    @JvmField val CREATOR = object : Parcelable.Creator<Sharing> {
      override fun createFromParcel(parcel: Parcel) = Sharing(parcel.readString(), parcel.readParcelable(Uri::class.java.classLoader))

      override fun newArray(size: Int) = arrayOfNulls<Sharing>(size)
    }
  }
}

/** The shared content of an ACTION_SEND intent, else null. */
fun Intent.asSharing(): Sharing? = if (action == Intent.ACTION_SEND) {
  Sharing(getStringExtra(Intent.EXTRA_TEXT), getParcelableExtra<Uri>(Intent.EXTRA_STREAM)?.takeIf { type?.startsWith("image/") == true })
} else {
  null
}
