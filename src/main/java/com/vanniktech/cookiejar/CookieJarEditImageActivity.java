/*
 * Lets the user crop, flip and rotate an image, then saves the result as a JPEG. The launching
 * intent must carry both a source Uri and an output Uri, or the screen closes at once. onCreate
 * hands the output Uri and the crop options to the edit view and registers that view for both the
 * image-loaded and the crop-finished callbacks. Only then does it start loading the source image
 * in the background. The menu's save action starts an asynchronous crop into the stored output
 * Uri, while flip and rotate change the crop view directly. The edit view's progressDialog field
 * is shared between onCreate and save, and each of them dismisses any dialog still showing before
 * it replaces the reference with a new loading dialog.
 */
package com.vanniktech.cookiejar;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.canhub.cropper.CropImageOptions;
import com.canhub.cropper.CropImageView;
import com.vanniktech.cookiejar.databinding.ActivityEditImageBinding;
import com.vanniktech.feature.cookiejar.CookieJarEditImageView;
import com.vanniktech.ui.LoadingDialog;
import com.vanniktech.ui.ScreensKt;
import com.vanniktech.ui.ViewsKt;

public final class CookieJarEditImageActivity extends AppCompatActivity {
  public static final String ARG_SOURCE_URI = "arg-source-uri";
  public static final String ARG_OUTPUT_URI = "arg-output-uri";

  public ActivityEditImageBinding binding;

  @Override public final void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    final Intent intent = getIntent();

    final Uri sourceUri;
    final Parcelable sourceExtra = intent.getParcelableExtra(ARG_SOURCE_URI);

    // The instanceof check turns both an absent extra and a parcelable that is not a Uri into
    // null.
    if (sourceExtra instanceof Uri) {
      sourceUri = (Uri) sourceExtra;
    } else {
      sourceUri = null;
    }

    final Uri outputUri;
    final Parcelable outputExtra = intent.getParcelableExtra(ARG_OUTPUT_URI);

    if (outputExtra instanceof Uri) {
      outputUri = (Uri) outputExtra;
    } else {
      outputUri = null;
    }

    // Both Uris are required, and the screen closes before any layout is inflated.
    if (sourceUri == null || outputUri == null) {
      finish();
      return;
    }

    final View view = getLayoutInflater().inflate(2131427359, null, false);
    // Updated before each required lookup so the exception at the end names the first view that
    // was not found.
    int missingId = 2131230949;
    final CookieJarEditImageView editImageView = view.findViewById(2131230949);

    if (editImageView != null) {
      missingId = 2131231343;
      final Toolbar toolbar = view.findViewById(2131231343);

      if (toolbar != null) {
        binding = new ActivityEditImageBinding((LinearLayout) view, editImageView, toolbar);

        binding.root.setBackgroundColor(ViewsKt.color(this, R.color.background));
        setContentView(binding.root);
        setSupportActionBar(binding.toolbar);

        final ActionBar actionBar = getSupportActionBar();

        if (actionBar != null) {
          actionBar.setTitle(getString(R.string.cookie_jar_activity_edit_image_title));
        }

        final ActionBar actionBar1 = getSupportActionBar();

        if (actionBar1 != null) {
          actionBar1.setBackgroundDrawable(new ColorDrawable(ViewsKt.styledAttributeColor(this, R.attr.colorPrimary)));
        }

        final ActionBar actionBar2 = getSupportActionBar();

        if (actionBar2 != null) {
          actionBar2.setHomeAsUpIndicator(ScreensKt.homeAsUpIndicator());
        }

        final CookieJarEditImageView editView = binding.editImageView;
        // Stored on the view so the save action in onOptionsItemSelected can read it later.
        editView.outputUri = outputUri;

        final CropImageView cropImageView = editView.binding.cropImageView;
        cropImageView.setImageCropOptions(new CropImageOptions(outputUri));

        final Context context = editView.getContext();
        final Activity activity = ViewsKt.asActivity(context);
        final Dialog dialog = editView.progressDialog;

        // Dismisses any dialog still showing before the reference is overwritten, so no earlier
        // dialog is left open without a reference.
        if (dialog != null) {
          dialog.dismiss();
        }

        editView.progressDialog = LoadingDialog.INSTANCE.show(activity);
        // The edit view is registered as both listeners before setImageUriAsync starts, so the
        // load result and any later crop result reach it.
        cropImageView.setOnSetImageUriCompleteListener(editView);
        cropImageView.setOnCropImageCompleteListener(editView);
        cropImageView.setImageUriAsync(sourceUri);
        return;
      }
    }

    final String resourceName = view.getResources().getResourceName(missingId);
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }

  @Override public final boolean onCreateOptionsMenu(Menu menu) {
    final MenuInflater menuInflater = getMenuInflater();
    menuInflater.inflate(R.menu.cookie_jar_edit_image, menu);
    // Menu icons are tinted with colorOnPrimary to match the primary-colored action bar.
    ViewsKt.tintIcons(menu, ViewsKt.styledAttributeColor(this, R.attr.colorOnPrimary));

    return super.onCreateOptionsMenu(menu);
  }

  @Override public final boolean onOptionsItemSelected(MenuItem item) {
    final int itemId = item.getItemId();

    if (itemId == R.id.save) {
      final CookieJarEditImageView editView = binding.editImageView;
      final Bitmap.CompressFormat format = Bitmap.CompressFormat.JPEG;
      final Dialog dialog = editView.progressDialog;

      if (dialog != null) {
        dialog.dismiss();
      }

      // Shown with this activity, while onCreate resolves the activity from the edit view's
      // context.
      editView.progressDialog = LoadingDialog.INSTANCE.show(this);

      final CropImageView cropImageView = editView.binding.cropImageView;
      final Uri outputUri = editView.outputUri;
      // Crops at JPEG quality 100 into the stored output Uri, and the result goes to the
      // crop-complete listener set in onCreate.
      cropImageView.croppedImageAsync(format, 100, 0, 0, CropImageView.RequestSizeOptions.RESIZE_INSIDE, outputUri);
      return true;
    } else if (itemId == R.id.flip) {
      final CropImageView cropImageView = binding.editImageView.binding.cropImageView;
      // The XOR toggles the flag, so a second tap restores the original. The matrix is then
      // re-applied at the view's current size so the change shows on screen.
      cropImageView.flippedHorizontally ^= true;
      cropImageView.applyImageMatrix(cropImageView.getWidth(), cropImageView.getHeight(), true, false);
      return true;
    } else if (itemId == R.id.rotateLeft) {
      // Each tap turns the image a quarter turn counterclockwise, so four taps bring it back to
      // its start.
      binding.editImageView.binding.cropImageView.rotateImage(-90);
      return true;
    } else if (itemId == android.R.id.home) {
      finish();
      return true;
    }

    return super.onOptionsItemSelected(item);
  }
}
