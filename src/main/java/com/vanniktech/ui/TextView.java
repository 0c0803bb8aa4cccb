/*
 * Styled text view that takes its text color, hint color and text style from the current theme
 * when it is built. It disposes its bag of subscriptions when detached, so callers can tie work to
 * the view's time on screen.
 */
package com.vanniktech.ui;

import android.content.Context;
import android.util.AttributeSet;

import b6.ViewThemer;

import b8.ThemeProvider;

import e9.Theming;

import j9.DisposableBag;

import y5.StyledTextView;

public class TextView extends StyledTextView {
  public final DisposableBag disposables = new DisposableBag();

  public TextView(Context context, AttributeSet attrs) {
    super(context, attrs);

    // Theming is looked up only at runtime and skipped in the layout editor preview.
    if (!isInEditMode()) {
      final Theming theming = ThemeProvider.get(context).theming();
      // The style is found by resolving the theme's chosen textStyle key in its textStyles table.
      ViewThemer.apply(this, theming.textColor(), theming.hintColor(), theming.textStyles.resolve(theming.textStyle));
    }
  }

  @Override public final void onDetachedFromWindow() {
    super.onDetachedFromWindow();
    disposables.dispose();
  }

  public final DisposableBag getCompositeDisposable() {
    return disposables;
  }
}
