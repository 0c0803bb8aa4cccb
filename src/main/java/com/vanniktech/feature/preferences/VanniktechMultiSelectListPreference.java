/*
 * Wraps the multi-select list preference so that p, after the superclass handles the holder,
 * applies the theming that ThemeProvider returns for q to that holder through ThemeApplier, and so
 * that r, after the superclass call, disposes the shared disposables bag.
 */
package com.vanniktech.feature.preferences;

import android.content.Context;
import android.util.AttributeSet;

import androidx.preference.MultiSelectListPreference;

import b8.ThemeApplier;
import b8.ThemeProvider;

import d1.PreferenceHolder;

import j9.DisposableBag;

@SuppressWarnings({"WeakerAccess", "unused"})
public class VanniktechMultiSelectListPreference extends MultiSelectListPreference {
  // Public so callers can add subscriptions that are disposed when r runs.
  public final DisposableBag disposables = new DisposableBag();

  public VanniktechMultiSelectListPreference(Context context, AttributeSet attrs) {
    super(context, attrs);
    Q = true;
    R = false;
  }

  @Override public final void r() {
    super.r();
    disposables.dispose();
  }

  @Override public final void p(PreferenceHolder holder) {
    super.p(holder);
    ThemeApplier.apply(ThemeProvider.get(q).theming(), holder);
  }
}
