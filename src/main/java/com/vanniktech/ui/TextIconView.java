/*
 * Tints the image with the theme's primary text color when a color scheme can be found from the
 * view. Otherwise the inflated tint is kept.
 */
package com.vanniktech.ui;

import views.ColorStateLists;

import theme.ColorScheme;

import android.content.Context;
import android.util.AttributeSet;

import n.o_2;

public final class TextIconView extends o_2 {
  public TextIconView(Context context, AttributeSet attrs) {
    super(context, attrs);
    ColorScheme colors = styling.ThemeLookup.fromView(this);
    if (colors != null) {
      ColorStateLists.setImageTint(this, colors.primaryTextColor());
    }
  }
}
