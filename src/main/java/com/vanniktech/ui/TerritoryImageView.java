/*
 * Only forwards the context and XML attributes to its superclass constructor and adds no behavior
 * of its own.
 */
package com.vanniktech.ui;

import android.content.Context;
import android.util.AttributeSet;

import n.o_2;

public final class TerritoryImageView extends o_2 {
  public TerritoryImageView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }
}
