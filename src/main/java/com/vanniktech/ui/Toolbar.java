/*
 * Colors a material toolbar from the theme's palette for the current dark flag, covering the
 * background, title, subtitle and navigation icon. It then applies toolbar insets with no extra
 * padding.
 */
package com.vanniktech.ui;

import views.InsetsTarget;
import views.InsetsApplier;
import views.InsetsPadding;

import theme.ColorScheme;

import android.content.Context;
import android.util.AttributeSet;

import com.google.android.material.appbar.MaterialToolbar;

public final class Toolbar extends MaterialToolbar {
  public Toolbar(final Context context, final AttributeSet attrs) {
    super(context, attrs);
    final ColorScheme colors = styling.ThemeLookup.fromView(this);

    if (colors != null) {
      int background = colors.palette.toolbarBackground.resolve(colors.dark);
      int title = colors.toolbarForeground.resolve(colors.dark);
      int subtitle = colors.toolbarSubtitle.resolve(colors.dark);
      // The navigation icon reuses the same foreground color as the title.
      int image = colors.toolbarForeground.resolve(colors.dark);

      setBackgroundColor(background);
      setTitleTextColor(title);
      setSubtitleTextColor(subtitle);
      setNavigationIconTint(image);
    }

    // Sits outside the null check, so insets are applied even when no color scheme is found.
    InsetsApplier.apply(this, InsetsTarget.TOOLBAR, InsetsPadding.NONE);
  }
}
