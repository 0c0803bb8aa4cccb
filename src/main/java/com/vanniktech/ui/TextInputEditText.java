/*
 * Applies the theme's accent, primary and secondary text colors to this edit text through
 * TextViewColors, once, at construction. If no color scheme is found from the view, the material
 * defaults remain.
 */
package com.vanniktech.ui;

import views.TextViewColors;

import android.content.Context;
import android.util.AttributeSet;

public final class TextInputEditText extends com.google.android.material.textfield.TextInputEditText {
  public TextInputEditText(final Context context, final AttributeSet attrs) {
    super(context, attrs);

    final theme.ColorScheme colors = styling.ThemeLookup.fromView(this);

    if (colors != null) {
      final int accent = colors.accentColor();
      final int primary = colors.primaryTextColor();
      final int secondary = colors.secondaryTextColor();

      TextViewColors.applyToEditText(this, accent, primary, secondary);
    }
  }
}
