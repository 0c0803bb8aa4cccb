package com.vanniktech.feature.cookiejar;

import D0.Formats;

import F5.Checks;

import K1.ViewFinder;

import M4.ActivityProvider;
import M4.BaseActivity;
import M4.CookieMenuClickListener;

import M4.ThemeColors;

import N5.StringUtils;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import B4.ActionBarTitles;

import b4.DateFormats;

import c4.Cookie;

import com.vanniktech.ui.ColoredDivider;
import com.vanniktech.ui.IconView;
import com.vanniktech.ui.ImageView;
import com.vanniktech.ui.InvertedCardView;
import com.vanniktech.ui.PrimaryTextView;

import e4.Translator;
import e4.TranslatorFactory;

import i4.Components;
import i4.CookieActionListener;
import i4.CookieCopyClickListener;
import i4.CookieImageLayoutRunnable;
import i4.CookieOpenClickListener;
import i4.CookieSelectClickListener;

import j4.CookieViewBinding;

import java.io.File;

public final class CookieView extends InvertedCardView {
  public static final int ZERO = 0;

  public final CookieViewBinding binding;

  public CookieView(final Context context, final AttributeSet attrs) {
    super(context, attrs);

    Checks.checkNotNullParameter(context, "context");

    LayoutInflater.from(context).inflate(R.layout.feature_cookie_jar_cookie, this);
    // Each lookup stores its id in i first, so if a view is missing, i still holds that id for the
    // error below.
    int i = R.id.cookie_view_container;
    LinearLayout containerBinding = (LinearLayout) ViewFinder.findChildViewById(this, i);
    if (containerBinding != null) {
      i = R.id.cookie_view_name;
      PrimaryTextView nameBinding = (PrimaryTextView) ViewFinder.findChildViewById(this, i);
      if (nameBinding != null) {
        i = R.id.cookie_view_count;
        PrimaryTextView countBinding = (PrimaryTextView) ViewFinder.findChildViewById(this, i);
        if (countBinding != null) {
          i = R.id.cookie_view_copy_button;
          IconView copyButtonBinding = (IconView) ViewFinder.findChildViewById(this, i);
          if (copyButtonBinding != null) {
            i = R.id.cookie_view_divider;
            ColoredDivider dividerBinding = (ColoredDivider) ViewFinder.findChildViewById(this, i);
            if (dividerBinding != null) {
              i = R.id.cookie_view_select_button;
              IconView selectButtonBinding = (IconView) ViewFinder.findChildViewById(this, i);
              if (selectButtonBinding != null) {
                i = R.id.cookie_view_image;
                ImageView imageBinding = (ImageView) ViewFinder.findChildViewById(this, i);
                if (imageBinding != null) {
                  i = R.id.cookie_view_menu_button;
                  IconView menuButtonBinding = (IconView) ViewFinder.findChildViewById(this, i);
                  if (menuButtonBinding != null) {
                    i = R.id.cookie_view_amount;
                    PrimaryTextView amountBinding = (PrimaryTextView) ViewFinder.findChildViewById(this, i);
                    if (amountBinding != null) {
                      i = R.id.cookie_view_date;
                      PrimaryTextView dateBinding = (PrimaryTextView) ViewFinder.findChildViewById(this, i);
                      if (dateBinding != null) {
                        // binding is only assigned once all ten child views were found; any
                        // missing view leads to the throw instead.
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
    // Names the first view id that was not found in the inflated layout.
    String missingId = getResources().getResourceName(i);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public final void bind(final Cookie cookie, final int position, final CookieActionListener listener) {
    Checks.checkNotNullParameter(cookie, "cookie");

    binding.name.setText(cookie.name);

    Context context = getContext();
    Checks.checkNotNullExpressionValue(context, "getContext(...)");
    final Translator translator = TranslatorFactory.translatorFor(context);

    // The count shows the list position, not a value stored on the cookie, followed by the cookie
    // emoji.
    final String countText = translator.format(new String[] { translator.string(position), "\ud83c\udf6a" });
    binding.count.setText(countText);

    final String dateText = DateFormats.format(cookie.timestamp);
    final TextView dateBinding = binding.date;
    // A null or blank date hides the date view, but the text is still set so a reused view never
    // keeps an old date.
    ActionBarTitles.setVisible(dateBinding, dateText != null && !StringUtils.isBlank(dateText));
    dateBinding.setText(dateText);

    final File imageFile;
    if (cookie.imageRef != null) {
      context = getContext();
      Checks.checkNotNullExpressionValue(context, "getContext(...)");
      File file = new File(Components.of(context).imageFiles.pathFor(cookie.imageRef));
      // A missing or zero-length file counts as no image.
      imageFile = file.exists() && file.length() > 0L ? file : null;
    } else {
      imageFile = null;
    }

    final Integer height = cookie.height;
    final Integer width = cookie.width;
    // The image needs the file and both stored dimensions; without them the divider is shown
    // instead.
    final boolean hasImage = imageFile != null && width != null && height != null;
    final View imageViewImageBinding = binding.image;
    ActionBarTitles.setVisible(imageViewImageBinding, hasImage);
    ActionBarTitles.setVisible(binding.divider, !hasImage);
    context = getContext();
    Checks.checkNotNullExpressionValue(context, "getContext(...)");
    final BaseActivity activity = ActivityProvider.activityFor(context);

    if (hasImage) {
      // hasImage already guarantees both dimensions are non-null, so unboxing cannot fail.
      Checks.checkNotNull(width);
      final int imageWidth = width;
      Checks.checkNotNull(height);
      final int imageHeight = height;

      // Scale the image height so that the image fills the available card width.
      final int availableWidth = ThemeColors.cardWidth(activity);
      // Float math, truncated to int: card width 1000 with an 800x600 image gives 1000 / 800 * 600
      // = 750.
      final int correctHeight = (int) (availableWidth / 1.0F * imageHeight / imageWidth * 1.0F);

      imageViewImageBinding.getLayoutParams().height = correctHeight;
      imageViewImageBinding.requestLayout();

      // Runs later on the UI thread and gets the computed size, not the view's measured size.
      imageViewImageBinding.post(new CookieImageLayoutRunnable(this, imageFile, availableWidth, correctHeight));
    }

    // Copies the same count and date text that is shown; imageFile may be null here.
    binding.copyButton.setOnClickListener(new CookieCopyClickListener(countText, cookie.name, dateText, activity, imageFile));
    binding.container.setOnClickListener(new CookieOpenClickListener(listener, cookie));
    // Without a listener the card is not clickable and the select and menu buttons are hidden.
    binding.container.setEnabled(listener != null);

    final View selectButtonBinding = binding.selectButton;
    selectButtonBinding.setOnClickListener(new CookieSelectClickListener(listener, cookie));
    ActionBarTitles.setVisible(selectButtonBinding, listener != null);
    binding.amount.setText(Formats.formatAmount(cookie.amount));
    binding.menuButton.setOnClickListener(new CookieMenuClickListener(listener, 1, cookie));
    ActionBarTitles.setVisible(binding.menuButton, listener != null);
  }
}
