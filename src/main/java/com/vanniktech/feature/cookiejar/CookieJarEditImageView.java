/*
 * Hosts the edit image view for this feature, passing the context and attributes straight to the
 * shared base class after a null check.
 */
package com.vanniktech.feature.cookiejar;

import com.vanniktech.ui.EditImageView;
import kotlin.jvm.internal.Intrinsics;

import android.content.Context;
import android.util.AttributeSet;

public final class CookieJarEditImageView extends EditImageView {
  public CookieJarEditImageView(final Context context, final AttributeSet attrs) {
    super(context, attrs);

    Intrinsics.checkNotNullParameter(context, "context");
  }
}
