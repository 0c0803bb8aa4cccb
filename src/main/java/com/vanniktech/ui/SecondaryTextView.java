/*
 * When a color scheme is found, passes three colors to TextViewColors: the theme's accent, its
 * secondary text color, and that secondary color at 0.25 alpha resolved for the dark flag. Without
 * a scheme, the inflated styling stays.
 */
package com.vanniktech.ui;

import views.TextViewColors;

import android.content.Context;
import android.util.AttributeSet;

public final class SecondaryTextView extends Z2.a_2 {
  public SecondaryTextView(Context context, AttributeSet attrs) {
    super(context, attrs);
    theme.ColorScheme colors = styling.ThemeLookup.fromView(this);
    if (colors != null) {
      int textColor = colors.secondaryTextColor();
      int text = colors.accentColor();

      TextViewColors.applyToTextView(this, text, textColor, new theme.DayNightColor(textColor, textColor).withAlpha(0.25f).resolve(colors.dark));
    }
  }
}
