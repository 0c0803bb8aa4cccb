/*
 * Builds a ScrollView with the same shifted-ordinal inset modes as the recycler variant, plus an
 * optional height cap. Both come from XML: attribute index 1 holds a maximum height in pixels and
 * index 0 holds the mode. A null mode falls through to the default insets. onMeasure turns the cap
 * into an AT_MOST height spec, and detaching from the window disposes the held subscriptions.
 */
package com.vanniktech.ui;

import views.InsetsTarget;
import views.InsetsApplier;
import views.InsetsPadding;
import views.ScrollViewMode;

import disposables.DisposableBag;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import com.google.android.gms.internal.ads.pQ;

import styling.Styleables;

import collections.ListOps;

public class ScrollView extends android.widget.ScrollView {
  public final DisposableBag compositeDisposable = new DisposableBag();

  /**
   * Null means no cap. It is filled from XML only when attribute 1 is present, and onMeasure reads
   * it.
   */
  public Integer maxHeight;

  public ScrollView(Context context, AttributeSet attrs) {
    super(context, attrs);
    setClipToPadding(false);

    ScrollViewMode scrollMode = null;
    if (attrs != null) {
      TypedArray attributes = context.obtainStyledAttributes(attrs, Styleables.scrollView);
      try {
        if (attributes.hasValue(1)) {
          // Read only when the attribute is present, so leaving it out of the XML keeps maxHeight
          // null instead of -1.
          maxHeight = attributes.getDimensionPixelSize(1, -1);
        }
        scrollMode = ListOps.getOrNull(attributes.getInt(0, -1), ScrollViewMode.ENTRIES);
      } finally {
        attributes.recycle();
      }
    }

    // For example, ordinal 3 gives case 4, which pads the bottom by spaceFab.
    int mode = scrollMode != null ? scrollMode.ordinal() + 1 : -1;

    switch (mode) {
      case -1:
        InsetsApplier.applyDefault(this);
        break;
      case 1:
        break;
      case 2:
        InsetsApplier.apply(this, InsetsTarget.SCROLL_VERTICAL, InsetsPadding.NONE);

        break;
      case 3:
        InsetsApplier.apply(this, InsetsTarget.SCROLL_VERTICAL, new InsetsPadding(0, 0, 0, context.getResources().getDimensionPixelSize(R.dimen.spaceBottomNavigationViewHeight), 7));
        break;
      case 4:
        InsetsApplier.apply(this, InsetsTarget.SCROLL_VERTICAL, new InsetsPadding(0, 0, 0, context.getResources().getDimensionPixelSize(R.dimen.spaceFab), 7));
        break;
      case 5:
        InsetsApplier.apply(this, InsetsTarget.SCROLL_VERTICAL, new InsetsPadding(0, context.getResources().getDimensionPixelSize(R.dimen.spaceSecond), 0, context.getResources().getDimensionPixelSize(R.dimen.spaceSecond), 5));
        break;
      default:
        throw new pQ();
    }
  }

  public final DisposableBag getCompositeDisposable() {
    return compositeDisposable;
  }

  @Override
  public final void onDetachedFromWindow() {
    super.onDetachedFromWindow();
    compositeDisposable.dispose();
  }

  // Limits the height to maxHeight when it is set.
  @SuppressWarnings("MagicNumber") @Override
  public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    // Copied into a local because the field is public and mutable, so the null check and the use
    // see the same value.
    Integer maxHeight = this.maxHeight;
    if (maxHeight != null) {
      // The parent's height spec is replaced, not combined with the cap: with a cap of 300 px, the
      // view may measure up to 300 px even if the parent offered 200 px or an exact size.
      heightMeasureSpec = MeasureSpec.makeMeasureSpec(maxHeight, MeasureSpec.AT_MOST);
    }

    super.onMeasure(widthMeasureSpec, heightMeasureSpec);
  }
}
