/*
 * Recolors a material text input layout from the theme, resolving every color once for the current
 * dark flag. Counters, hints, placeholder, helper, prefix, suffix and the start and end icons take
 * the primary text color. The error icon and error stroke take the palette's error color. The box
 * stroke color depends on the focused state and pairs the accent with a faded copy of it.
 */
package com.vanniktech.ui;

import views.ColorStateLists;

import theme.ColorScheme;
import theme.DayNightColor;

import android.content.Context;
import android.util.AttributeSet;

public final class TextInputLayout extends com.google.android.material.textfield.TextInputLayout {
  public TextInputLayout(final Context context, final AttributeSet attrs) {
    super(context, attrs);

    final ColorScheme colors = styling.ThemeLookup.fromView(this);

    if (colors != null) {
      final int accent = colors.accentColor();
      final int primary = colors.primaryTextColor();
      final int error = colors.palette.error.resolve(colors.dark);
      // The same accent at 0.25 alpha, so a fully opaque accent ends up about a quarter opaque; it
      // is paired with the full accent in the focused-state list below.
      final int accentDark = new DayNightColor(accent, accent).withAlpha(0.25f).resolve(colors.dark);

      setCounterOverflowTextColor(ColorStateLists.of(primary));
      setCounterTextColor(ColorStateLists.of(primary));
      setDefaultHintTextColor(ColorStateLists.of(primary));
      setHintTextColor(ColorStateLists.of(primary));
      setPlaceholderTextColor(ColorStateLists.of(primary));

      setEndIconTintList(ColorStateLists.of(primary));
      setHelperTextColor(ColorStateLists.of(primary));
      setPrefixTextColor(ColorStateLists.of(primary));
      setStartIconTintList(ColorStateLists.of(primary));
      setSuffixTextColor(ColorStateLists.of(primary));

      setErrorIconTintList(ColorStateLists.of(error));
      setBoxStrokeErrorColor(ColorStateLists.of(error));

      setBoxStrokeColorStateList(ColorStateLists.forState(android.R.attr.state_focused, accent, accentDark));
    }
  }
}
