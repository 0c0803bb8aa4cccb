/*
 * Robolectric tests for CookieJarEditImageActivity, which gets a source Uri and an output Uri as
 * extras. The main test writes a PNG of coloured blocks, rotates it left, flips it and saves it.
 * It then decodes the JPEG written to the output and checks the colour at the centre of every
 * block. synchronousRx runs the Rx work without waiting, and tearDown resets the plugins after
 * each test. The second test passes only one of the two extras and expects the activity to finish
 * before its layout is inflated.
 */
package com.vanniktech.cookiejar

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.net.Uri
import android.view.View
import com.vanniktech.cookiejar.CookieJarEditImageActivity.ARG_OUTPUT_URI
import com.vanniktech.cookiejar.CookieJarEditImageActivity.ARG_SOURCE_URI
import io.reactivex.plugins.RxJavaPlugins
import java.io.File
import kotlin.math.abs
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class CookieJarEditImageActivityTest {
  private val app get() = RuntimeEnvironment.getApplication()

  /**
   * Removes the Rx hooks installed by synchronousRx so they cannot affect later tests.
   */
  @After fun tearDown() = RxJavaPlugins.reset()

  @Test fun rotatedLeftAndFlippedImageIsSavedTurnedAndMirrored() {
    synchronousRx()
    val source = File(app.cacheDir, "source.png")
    val output = File(app.cacheDir, "output.jpg")
    // Three rows of two colours, which makes an image 32 pixels wide and 48 high.
    source.outputStream().use { blocks(listOf(Color.RED, Color.GREEN), listOf(Color.BLUE, Color.YELLOW), listOf(Color.BLACK, Color.WHITE)).compress(Bitmap.CompressFormat.PNG, 100, it) }
    val intent = Intent(app, CookieJarEditImageActivity::class.java)
      .putExtra(ARG_SOURCE_URI, Uri.fromFile(source))
      .putExtra(ARG_OUTPUT_URI, Uri.fromFile(output))

    Robolectric.buildActivity(CookieJarEditImageActivity::class.java, intent).setup().use { controller ->
      val activity = controller.get()
      assertEquals("Edit image", activity.supportActionBar!!.title)
      assertNotNull(activity.binding.editImageView.binding.cropImageView.drawable)
      // Whatever dialog was raised while the image loaded must be closed once setup has finished.
      assertFalse(ShadowDialog.getLatestDialog().isShowing)

      shadowOf(activity).clickMenuItem(R.id.rotateLeft)
      shadowOf(activity).clickMenuItem(R.id.flip)
      shadowOf(activity).clickMenuItem(R.id.save)
      // Runs the work the save posted, so the result code and the finishing state are set before
      // they are read.
      ShadowLooper.idleMainLooper()

      // After the left turn the output is 3 blocks wide and 2 high (48 x 32), and assertBlocks
      // checks those swapped sizes as well.
      assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
      assertTrue(activity.isFinishing)
      // Turned left: green, yellow, white over red, blue, black; then mirrored.
      assertBlocks(BitmapFactory.decodeFile(output.path), listOf(Color.WHITE, Color.YELLOW, Color.GREEN), listOf(Color.BLACK, Color.BLUE, Color.RED))
    }
  }

  @Test fun missingUriClosesBeforeInflating() {
    val uri = Uri.fromFile(File(app.cacheDir, "image.png"))
    // Each pass supplies exactly one of the two extras, so either missing extra is covered.
    for (onlyExtra in listOf(ARG_SOURCE_URI, ARG_OUTPUT_URI)) {
      val intent = Intent(app, CookieJarEditImageActivity::class.java).putExtra(onlyExtra, uri)
      Robolectric.buildActivity(CookieJarEditImageActivity::class.java, intent).setup().use { controller ->
        val activity = controller.get()
        assertTrue(onlyExtra, activity.isFinishing)
        // A binding that is still null shows that the layout was never inflated.
        assertNull(onlyExtra, activity.binding)
        assertNull(onlyExtra, activity.findViewById<View>(R.id.editImageView))
      }
    }
  }

  /** An image of solid 16 x 16 blocks, one per colour, row by row: big enough for JPEG to keep each colour. */
  private fun blocks(vararg rows: List<Int>): Bitmap {
    val width = rows[0].size * BLOCK
    // The pixel index maps to row it / width / BLOCK and column it % width / BLOCK. With a width
    // of 32, index 600 is y 18 and x 24, which is row 1, column 1, and that block is yellow in the
    // first test.
    val pixels = IntArray(width * rows.size * BLOCK) { rows[it / width / BLOCK][it % width / BLOCK] }
    return Bitmap.createBitmap(pixels, width, rows.size * BLOCK, Bitmap.Config.ARGB_8888)
  }

  private fun assertBlocks(image: Bitmap, vararg rows: List<Int>) {
    assertEquals(rows[0].size * BLOCK, image.width)
    assertEquals(rows.size * BLOCK, image.height)
    rows.forEachIndexed { row, colors ->
      colors.forEachIndexed { column, expected ->
        val actual = image.getPixel(column * BLOCK + BLOCK / 2, row * BLOCK + BLOCK / 2)
        // Red, green and blue may each differ by up to 24 to allow for JPEG loss, and alpha is not
        // compared. For example, a red of 235 passes when 255 is expected.
        val close = listOf(Color::red, Color::green, Color::blue).all { abs(it(actual) - it(expected)) <= 24 }
        assertTrue("block ($column, $row): ${Integer.toHexString(actual)}, expected ${Integer.toHexString(expected)}", close)
      }
    }
  }

  private companion object {
    /**
     * The side of a block in pixels. Both helpers use it, so every image size in the assertions
     * scales with it.
     */
    const val BLOCK = 16
  }
}
