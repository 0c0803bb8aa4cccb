/*
 * Styles a MaterialButton as a text button, starting from the buttonTextStyle theme attribute.
 * When a color scheme is found, text and icon share one tint list keyed on the enabled state,
 * built from the accent and its disabled variant. The stroke becomes transparent, the foreground
 * tint is cleared, and the ripple uses the scheme's ripple color.
 */
package com.vanniktech.ui;

import views.ColorStateLists;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.util.AttributeSet;

import com.google.android.material.button.MaterialButton;

public final class TextButton extends MaterialButton {
  public TextButton(Context context, AttributeSet attrs) {
    // The third argument is the default style attribute, so that style is in place before the
    // color overrides below.
    super(context, attrs, R.attr.buttonTextStyle);
    theme.ColorScheme colors = styling.ThemeLookup.fromView(this);
    if (colors != null) {
      int tint = colors.accentColor();
      int tintDisabled = colors.disabledColor(tint);
      int normal = colors.rippleColor();
      ColorStateList tints = ColorStateLists.forState(android.R.attr.state_enabled, tint, tintDisabled);

      setTextColor(tints);
      setIconTint(tints);
      setStrokeColor(ColorStateLists.of(Color.TRANSPARENT));
      setForegroundTintList(null);
      setRippleColor(ColorStateLists.of(normal));
    }
  }
}
