/*
 * Displays one cookie as a card: the constructor inflates a fixed layout into the card, looks up
 * each required child view and bundles them into a binding, failing fast if any is absent. bind
 * then fills those views from a Cookie, chooses whether an image or a divider is shown, sizes the
 * image to the window width, and wires the copy, open, select and menu clicks to the given
 * listener. bind depends on the binding built in the constructor, and can be called again to show
 * another cookie in the same view.
 */
package com.vanniktech.feature.cookiejar;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.vanniktech.cookiejar.data.Cookie;
import com.vanniktech.feature.cookiejar.databinding.CookieViewBinding;
import com.vanniktech.time.DateRenderer;
import com.vanniktech.ui.ViewsKt;

import java.io.File;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class CookieView extends CardView {
  /**
   * Assigned only when every child lookup succeeds, so after construction all of its views are
   * non-null.
   */
  public final CookieViewBinding binding;

  public CookieView(final Context context, final AttributeSet attrs) {
    super(context, attrs);

    Intrinsics.checkNotNullParameter(context, "context");

    LayoutInflater.from(context).inflate(R.layout.feature_cookie_jar_cookie, this);
    // i always holds the ID currently being looked up, so a failed lookup leaves the ID of the
    // first missing view in it.
    int i = R.id.cookie_view_container;
    LinearLayout containerBinding = findViewById(i);
    if (containerBinding != null) {
      i = R.id.cookie_view_name;
      TextView nameBinding = findViewById(i);
      if (nameBinding != null) {
        i = R.id.cookie_view_count;
        TextView countBinding = findViewById(i);
        if (countBinding != null) {
          i = R.id.cookie_view_copy_button;
          View copyButtonBinding = findViewById(i);
          if (copyButtonBinding != null) {
            i = R.id.cookie_view_divider;
            View dividerBinding = findViewById(i);
            if (dividerBinding != null) {
              i = R.id.cookie_view_select_button;
              View selectButtonBinding = findViewById(i);
              if (selectButtonBinding != null) {
                i = R.id.cookie_view_image;
                ImageView imageBinding = findViewById(i);
                if (imageBinding != null) {
                  i = R.id.cookie_view_menu_button;
                  View menuButtonBinding = findViewById(i);
                  if (menuButtonBinding != null) {
                    i = R.id.cookie_view_amount;
                    TextView amountBinding = findViewById(i);
                    if (amountBinding != null) {
                      i = R.id.cookie_view_date;
                      TextView dateBinding = findViewById(i);
                      if (dateBinding != null) {
                        binding = new CookieViewBinding(this, containerBinding, nameBinding, countBinding, copyButtonBinding, dividerBinding, selectButtonBinding, imageBinding, menuButtonBinding, amountBinding, dateBinding);
                        return;
                      }
                    }
                  }
                }
              }
            }
          }
        }
      }
    }
    // Reached only when one of the lookups above returned null, so the resource name resolved here
    // is that of the missing view.
    String missingId = getResources().getResourceName(i);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public final void bind(final Cookie cookie, final int position, final CookieActionListener listener) {
    Intrinsics.checkNotNullParameter(cookie, "cookie");

    binding.name.setText(cookie.getTitle());

    Context context = getContext();
    Intrinsics.checkNotNullExpressionValue(context, "getContext(...)");

    // The card's position is formatted into the count string together with a second fixed
    // argument, and the same text is later handed to the copy listener.
    final String countText = context.getString(R.string.cookie_jar_cookie_count, position, "\ud83c\udf6a");
    binding.count.setText(countText);

    final String dateText = new DateRenderer().renderFullDate(cookie.getDate());
    final TextView dateBinding = binding.date;
    // The date row is hidden when the renderer returns null or only whitespace, so an empty line
    // never takes space.
    ViewsKt.visibleGone(dateBinding, dateText != null && !StringsKt.isBlank(dateText));
    dateBinding.setText(dateText);

    final File imageFile;
    if (cookie.getImagePath() != null) {
      context = getContext();
      Intrinsics.checkNotNullExpressionValue(context, "getContext(...)");
      File file = new File(ConstKt.cookieJarDirectory(context), cookie.getImagePath());
      // A path that points to a missing or zero-length file counts as having no image.
      imageFile = file.exists() && file.length() > 0L ? file : null;
    } else {
      imageFile = null;
    }

    final Integer height = cookie.getImageHeight();
    final Integer width = cookie.getImageWidth();
    // The image is shown only when a usable file and both stored dimensions exist; otherwise the
    // divider takes its place.
    final boolean hasImage = imageFile != null && width != null && height != null;
    final View imageViewImageBinding = binding.image;
    ViewsKt.visibleGone(imageViewImageBinding, hasImage);
    ViewsKt.visibleGone(binding.divider, !hasImage);
    context = getContext();
    Intrinsics.checkNotNullExpressionValue(context, "getContext(...)");
    final Activity activity = ViewsKt.asActivity(context);

    if (hasImage) {
      Intrinsics.checkNotNull(width);
      final int imageWidth = width;
      Intrinsics.checkNotNull(height);
      final int imageHeight = height;

      // Scale the image height so that the image fills the available card width.
      final int availableWidth = ViewsKt.windowWidth(activity);
      // Height keeps the stored aspect ratio at window width, e.g. width 1080 with an 800x600
      // image gives 1080 * 600 / 800 = 810.
      final int correctHeight = (int) (availableWidth / 1.0F * imageHeight / imageWidth * 1.0F);

      imageViewImageBinding.getLayoutParams().height = correctHeight;
      imageViewImageBinding.requestLayout();

      // Posting defers the image work until after the layout requested above, passing the same
      // width and height that were just computed.
      imageViewImageBinding.post(new CookieImageLayoutRunnable(this, imageFile, availableWidth, correctHeight));
    }

    // The copy listener gets the shown count, title and date texts, plus the image file, which may
    // be null.
    binding.copyButton.setOnClickListener(new CookieCopyClickListener(countText, cookie.getTitle(), dateText, activity, imageFile));
    binding.container.setOnClickListener(new CookieOpenClickListener(listener, cookie));
    // With no listener the card cannot be clicked, and the select and menu buttons below are
    // hidden.
    binding.container.setEnabled(listener != null);

    final View selectButtonBinding = binding.selectButton;
    selectButtonBinding.setOnClickListener(new CookieSelectClickListener(listener, cookie));
    ViewsKt.visibleGone(selectButtonBinding, listener != null);
    binding.amount.setText(cookie.getText());
    binding.menuButton.setOnClickListener(new CookieMenuClickListener(listener, 1, cookie));
    ViewsKt.visibleGone(binding.menuButton, listener != null);
  }
}
