/*
 * Lets the user add or edit a cookie with a title, text, date and optional image. setUp fills the
 * fields from an existing cookie or from shared content, then wires the buttons and the date
 * picker. Camera and gallery images are written into a temporary file under the cookie jar
 * directory, and updateImage measures and shows that file. onAddCookie checks the title, upserts
 * the cookie into the database and finishes the activity with RESULT_OK. setUp must run before any
 * other call because localDate is lateinit; onDismiss removes a new cookie's unsaved image.
 */
package com.vanniktech.feature.cookiejar

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.MediaStore
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.core.view.isVisible
import androidx.fragment.app.FragmentActivity
import com.vanniktech.cookiejar.data.Cookie
import com.vanniktech.feature.cookiejar.databinding.CookieJarViewAddCookieBinding
import com.vanniktech.imageloader.ImageSize
import com.vanniktech.imageloader.imageLoader
import com.vanniktech.imageloader.imageSize
import com.vanniktech.rx.plusAssign
import com.vanniktech.rx.subscribeThrowing
import com.vanniktech.time.DateRenderer
import com.vanniktech.time.localDate
import com.vanniktech.time.showDatePicker
import com.vanniktech.ui.Action
import com.vanniktech.ui.ActionDelegate
import com.vanniktech.ui.MimeType
import com.vanniktech.ui.Sharing
import com.vanniktech.ui.VanniktechLinearLayout
import com.vanniktech.ui.asActivity
import com.vanniktech.ui.clearAppend
import com.vanniktech.ui.clicksThrottled
import com.vanniktech.ui.color
import com.vanniktech.ui.fileProviderUri
import com.vanniktech.ui.importFile
import com.vanniktech.ui.showActions
import com.vanniktech.ui.showError
import com.vanniktech.ui.showKeyboardAndFocus
import com.vanniktech.ui.showYesNoDialog
import com.vanniktech.ui.windowWidth
import java.io.File
import java.io.FileNotFoundException
import java.io.InputStream
import java.util.UUID
import kotlinx.datetime.LocalDate
import okio.buffer
import okio.sink
import okio.source
import timber.log.Timber

class AddCookieView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : VanniktechLinearLayout(context, attrs), ActionDelegate {
  private val binding = CookieJarViewAddCookieBinding.inflate(LayoutInflater.from(context), this)
  /**
   * A null cookie means a new entry is being created; deleteImage and the button label depend on
   * this.
   */
  private var cookie: Cookie? = null
  private lateinit var localDate: LocalDate
  private var imageFile: File? = null
  /**
   * Null while no image is shown; onAddCookie reads null as "no image" and drops the file.
   */
  private var imageSize: ImageSize? = null

  init {
    orientation = LinearLayout.VERTICAL
  }

  fun setUp(cookie: Cookie?, sharing: Sharing?) {
    this.cookie = cookie
    this.localDate = cookie?.date ?: localDate(context.cookieJarDependencies.clock)

    val subject: String?
    val text: String?

    val sharingLines = sharing?.text()?.split("\n")
    // The first line of the shared text becomes the title and the remaining lines become the text,
    // so "Milk\nBuy two\nToday" gives "Milk" and "Buy two\nToday", while a one-line share gives
    // empty text.
    subject = sharingLines?.firstOrNull()
    text = sharingLines?.drop(1)?.joinToString("\n")

    // Values from an existing cookie take precedence over shared text.
    binding.titleEditText.clearAppend(cookie?.title ?: subject)
    binding.textEditText.clearAppend(cookie?.text ?: text)

    binding.addCookie.setText(if (cookie == null) R.string.cookie_jar_add_cookie else R.string.cookie_jar_edit_cookie)

    // A stored path counts only if the file exists and is non-empty; otherwise no image is shown.
    imageFile = cookie
      ?.imagePath
      ?.let { File(context.cookieJarDirectory(), it) }
      ?.takeIf { it.exists() && it.length() > 0 }

    imageFile?.run { updateImage() }
    // A shared image is copied into a new temporary file, which replaces any image loaded above.
    sharing?.image()?.run(::importImageFromUri)

    if (binding.titleEditText.text?.isBlank() == true) binding.titleEditText.showKeyboardAndFocus()

    compositeDisposable += binding.addImage.clicksThrottled().subscribeThrowing { onAddImage() }
    compositeDisposable += binding.addCookie.clicksThrottled().subscribeThrowing { onAddCookie() }

    compositeDisposable += binding.imageDelete.clicksThrottled().subscribeThrowing {
      // On confirmation, clearing imageSize marks the image as removed even for an existing
      // cookie, whose file deleteImage keeps; onAddCookie later deletes that file and saves no
      // path.
      context.asActivity().showYesNoDialog(context.getString(R.string.cookie_jar_delete_image_title), context.getString(R.string.cookie_jar_delete_image_message), onYesClick = {
        imageSize = null
        deleteImage()
        binding.imageContainer.isVisible = false
        binding.addImage.isVisible = true
      })
    }

    binding.dateTextView.text = DateRenderer().renderFullDate(localDate)

    // A picked date replaces localDate, re-renders the label and returns focus to the title.
    binding.dateContainer.setOnClickListener {
      (context.asActivity() as FragmentActivity).showDatePicker(context.getString(R.string.cookie_jar_cookie_hint_date), localDate) {
        localDate = it
        binding.dateTextView.text = DateRenderer().renderFullDate(localDate)
        binding.titleEditText.showKeyboardAndFocus()
      }
    }
  }

  fun onDismiss() {
    deleteImage()
  }

  private fun deleteImage() {
    // Only a new cookie's file is deleted here, because an existing cookie still references its
    // image.
    if (cookie == null) {
      imageFile?.delete()
      imageFile = null
    } // The image file of an existing cookie is kept.
  }

  private fun onAddCookie() {
    val title = binding.titleEditText.text.toString().trim()
    if (title.isBlank()) {
      binding.titleEditText.error = context.getString(R.string.cookie_jar_title_must_be_set)
      binding.titleEditText.showKeyboardAndFocus()
      return
    } else {
      // A file with no measured size is deleted, so the saved cookie has a null path, width and
      // height.
      if (imageSize == null) {
        imageFile?.delete()
        imageFile = null
      }

      val now = context.cookieJarDependencies.clock.now()
      // The id and created time come from the existing cookie when there is one, and the updated
      // time is always now. The path is stored relative to the directory: for /d/x with a file at
      // /d/x/attachments/a.jpg it stores "/attachments/a.jpg", which setUp resolves against the
      // same directory.
      val cookie = Cookie(
        this.cookie?.id ?: UUID.randomUUID().toString(),
        this.cookie?.created ?: now,
        localDate,
        title,
        binding.textEditText.text.toString().trim(),
        imageFile?.absolutePath?.removePrefix(context.cookieJarDirectory().absolutePath),
        imageSize?.width,
        imageSize?.height,
        now,
      )

      Timber.tag("AddCookieView").i("Upserting $cookie")
      context.cookieJarDependencies.database.cookieQueries.upsert(cookie)

      context.asActivity().run {
        setResult(Activity.RESULT_OK)
        finish()
      }
    }
  }

  private fun onAddImage() {
    // The camera action is offered only when some app can handle the capture intent.
    val cameraAvailable = Intent(MediaStore.ACTION_IMAGE_CAPTURE).resolveActivity(context.packageManager) != null
    val actions = listOfNotNull(ActionFromCamera.takeIf { cameraAvailable }, ActionFromGallery)
    context.asActivity().showActions(backgroundColor = context.color(R.color.background), actions = actions, delegate = this)
  }

  override fun onActionClicked(action: Action) = when (action) {
    is ActionFromCamera -> onTakePictureFromCamera()
    is ActionFromGallery -> onTakePictureFromGallery()
    else -> throw IllegalStateException("Unsupported action")
  }

  private fun onTakePictureFromCamera() {
    // The temporary file must exist first so the camera app can write into it through the file
    // provider URI.
    createTmpFile()
    context.asActivity().startActivityForResult(Intent(MediaStore.ACTION_IMAGE_CAPTURE).putExtra(MediaStore.EXTRA_OUTPUT, context.fileProviderUri(imageFile!!)), REQUEST_CODE_CAMERA)
  }

  private fun onTakePictureFromGallery() {
    context.asActivity().importFile(REQUEST_CODE_GALLERY, MimeType.IMAGE_, 0)
  }

  override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
    val uri = data?.data

    // On a camera cancel or failure, the empty temporary file is deleted and the reference
    // cleared.
    if (requestCode == REQUEST_CODE_CAMERA && resultCode == Activity.RESULT_OK) {
      updateImage()
    } else if (requestCode == REQUEST_CODE_CAMERA) {
      imageFile?.delete()
      imageFile = null
    } else if (requestCode == REQUEST_CODE_GALLERY && resultCode == Activity.RESULT_OK) {
      importImageFromUri(uri)
    }
  }

  private fun importImageFromUri(dataData: Uri?) {
    if (dataData != null) {
      // Copies the picked image into a temporary file of our own.
      try {
        // If the resolver returns no stream, the method returns before any temporary file is
        // created.
        val inputStream: InputStream = context.contentResolver.openInputStream(dataData) ?: return
        createTmpFile()

        // The use blocks close both streams, even if the copy throws.
        inputStream.source().buffer().use { source ->
          imageFile!!.sink().buffer().use { sink ->
            sink.writeAll(source)
          }
        }

        updateImage()
      } catch (ignored: SecurityException) {
        context.showError(R.string.error_http_status_code_401)
      } catch (ignored: FileNotFoundException) {
        context.showError(R.string.cookie_jar_image_file_not_found)
      }
    } else {
      context.showError(R.string.cookie_jar_image_file_not_found)
    }
  }

  private fun createTmpFile() {
    val tmpFolder = File(context.cookieJarDirectory(), "attachments/")
    // createTempFile adds random characters after the prefix, so names stay unique even within one
    // millisecond.
    tmpFolder.mkdir()
    imageFile = File.createTempFile("image_${context.cookieJarDependencies.clock.now().toEpochMilliseconds()}", ".jpg", tmpFolder)
  }

  private fun updateImage() {
    imageSize = imageFile!!.imageSize()
    binding.imageContainer.isVisible = true

    val totalMargin = context.resources.getDimensionPixelSize(R.dimen.medium) * 2
    // The target width is the window width minus a medium margin on each side, and the view height
    // is set from it.
    binding.imageView.layoutParams.height = imageSize!!.heightForWidth(context.asActivity().windowWidth() - totalMargin)
    binding.imageView.requestLayout()
    compositeDisposable += context.imageLoader.load(imageFile!!).fit().centerCrop().into(binding.imageView)
    // Hiding the add button means only one image can be attached at a time.
    binding.addImage.isVisible = false
  }

  companion object {
    /**
     * These codes let onActivityResult tell camera results from gallery results.
     */
    const val REQUEST_CODE_CAMERA = 2479
    const val REQUEST_CODE_GALLERY = 2480
  }
}
