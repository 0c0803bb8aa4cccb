/*
 * Scroll view that never shows overscroll effects and lets content draw into its padding. It
 * disposes its public bag of subscriptions when it leaves the window, so work added by callers
 * ends with the view.
 */
package com.vanniktech.ui;

import android.content.Context;
import android.util.AttributeSet;

import j9.DisposableBag;

public class NestedScrollView extends androidx.core.widget.NestedScrollView {
  public final DisposableBag disposables = new DisposableBag();

  public NestedScrollView(Context context, AttributeSet attrs) {
    super(context, attrs);

    setOverScrollMode(OVER_SCROLL_NEVER);
    setClipToPadding(false);
  }

  @Override public final void onDetachedFromWindow() {
    super.onDetachedFromWindow();
    disposables.dispose();
  }

  /**
   * Returns the same bag as the public field, not a copy.
   */
  public final DisposableBag getCompositeDisposable() {
    return disposables;
  }
}
