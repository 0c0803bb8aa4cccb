/*
 * Adds a settings entry for premium purchases, with a fixed key, no stored value and an empty
 * summary. Once the entry is attached, it gets a click listener built from the hosting activity,
 * the entry itself and a premium store.
 */
package com.vanniktech.feature.billing;

import android.content.Context;
import android.util.AttributeSet;

import base.BaseActivity;
import base.Contexts;

import collections.EmptyLists;

import com.vanniktech.feature.preferences.VanniktechPreference;

import java.util.List;

import premium.PremiumClickListener;
import premium.Product;

public final class PremiumPreference extends VanniktechPreference {
  /**
   * Starts as an empty list until products are assigned.
   */
  public List<Product> products = EmptyLists.INSTANCE;

  public PremiumPreference(Context context) {
    this(context, null);
  }

  public PremiumPreference(Context context, AttributeSet attrs) {
    super(context, attrs);

    setKey("preferencePremium");
    persistent = false;
    setSummary("");
  }

  @Override public final void onAttached() {
    super.onAttached();

    final Context context = this.context;

    final BaseActivity activity = Contexts.activity(context);

    clickListener = new PremiumClickListener(
        activity,
        this,
        PremiumStore.create(activity, source)
    );
  }
}
