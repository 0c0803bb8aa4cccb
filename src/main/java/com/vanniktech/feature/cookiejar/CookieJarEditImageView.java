package com.vanniktech.feature.cookiejar;

import F5.Checks;
import s4.EditImageView;

import android.content.Context;
import android.util.AttributeSet;

public final class CookieJarEditImageView extends EditImageView {
  /**
   * Only context is checked here; attrs is passed to the superclass unchecked.
   */
  public CookieJarEditImageView(final Context context, final AttributeSet attrs) {
    super(context, attrs);

    Checks.checkNotNullParameter(context, "context");
  }
}
