/*
 * Builds a RecyclerView that can scroll under its own padding. When the view's theme yields a
 * color scheme, it tints the overscroll edge with the accent color. It picks how system insets are
 * handled from an integer mode attribute read from XML. The mode's ordinal is shifted up by one so
 * that a null mode from getOrNull lands on the default inset handling. A bag of subscriptions
 * lives with the view and is disposed when the view is detached from its window.
 */
package com.vanniktech.ui;

import views.ColoredEdgeEffectFactory;
import views.InsetsTarget;
import views.InsetsApplier;
import views.InsetsPadding;
import views.RecyclerViewMode;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import com.google.android.gms.internal.ads.pQ;

public class RecyclerView extends androidx.recyclerview.widget.RecyclerView {
  public final disposables.DisposableBag compositeDisposable = new disposables.DisposableBag();

  public RecyclerView(Context context, AttributeSet attrs) {
    super(context, attrs);
    // Insets below are applied as padding, and with clipping off, items scroll into that padded
    // area instead of being cut off at its edge.
    setClipToPadding(false);

    theme.ColorScheme colors = styling.ThemeLookup.fromView(this);
    if (colors != null) {
      int primary = colors.accentColor();
      setEdgeEffectFactory(new ColoredEdgeEffectFactory(primary));
    }

    RecyclerViewMode scrollMode = null;
    if (attrs != null) {
      TypedArray attributes = context.obtainStyledAttributes(attrs, styling.Styleables.recyclerView);
      try {
        // Attribute index 3 is read with -1 as the fallback, and getOrNull turns it into a
        // RecyclerViewMode entry or null.
        scrollMode = collections.ListOps.getOrNull(attributes.getInt(3, -1), RecyclerViewMode.ENTRIES);
      } finally {
        // Inside finally, so the TypedArray is recycled even when reading the mode throws.
        attributes.recycle();
      }
    }

    // Ordinal 0 becomes case 1, so -1 can only mean no mode; for example, ordinal 2 gives case 3,
    // which adds bottom padding of spaceBottomNavigationViewHeight.
    int mode = scrollMode != null ? scrollMode.ordinal() + 1 : -1;

    switch (mode) {
      case -1:
        InsetsApplier.applyDefault(this);
        break;
      // The first mode leaves insets alone entirely.
      case 1:
        break;
      case 2:
        InsetsApplier.apply(this, InsetsTarget.SCROLL_VERTICAL, InsetsPadding.NONE);

        break;
      case 3:
        InsetsApplier.apply(this, InsetsTarget.SCROLL_VERTICAL, new InsetsPadding(0, 0, 0, context.getResources().getDimensionPixelSize(R.dimen.spaceBottomNavigationViewHeight), 7));
        break;
      case 4:
        // Horizontal lists get equal start and end padding of spaceSecond, and case 5 does the
        // same with spaceThird.
        InsetsApplier.apply(this, InsetsTarget.SCROLL_HORIZONTAL, new InsetsPadding(context.getResources().getDimensionPixelSize(R.dimen.spaceSecond), 0, context.getResources().getDimensionPixelSize(R.dimen.spaceSecond), 0, 10));
        break;
      case 5:
        InsetsApplier.apply(this, InsetsTarget.SCROLL_HORIZONTAL, new InsetsPadding(context.getResources().getDimensionPixelSize(R.dimen.spaceThird), 0, context.getResources().getDimensionPixelSize(R.dimen.spaceThird), 0, 10));
        break;
      case 6:
        InsetsApplier.apply(this, InsetsTarget.SCROLL_VERTICAL, new InsetsPadding(0, context.getResources().getDimensionPixelSize(R.dimen.spaceSecond), 0, context.getResources().getDimensionPixelSize(R.dimen.spaceSecond), 5));
        break;
      case 7:
        InsetsApplier.apply(this, InsetsTarget.DRAWER, InsetsPadding.NONE);
        break;
      default:
        throw new pQ();
    }
  }

  public final disposables.DisposableBag getCompositeDisposable() {
    return compositeDisposable;
  }

  @Override
  public final void onDetachedFromWindow() {
    super.onDetachedFromWindow();
    compositeDisposable.dispose();
  }
}
