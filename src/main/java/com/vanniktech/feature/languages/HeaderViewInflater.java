/*
 * Builds the header row view by inflating the given layout resource with the parent's context,
 * without attaching it. LocalesActivity passes the one shared INSTANCE to the header delegate.
 */
package com.vanniktech.feature.languages;

import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public final class HeaderViewInflater extends Lambda implements Function2 {
   public static final HeaderViewInflater INSTANCE = new HeaderViewInflater(2);

   @Override
   public final Object invoke(Object item, Object layoutRes) {
      ViewGroup parent = (ViewGroup) item;
      int res = ((Number) layoutRes).intValue();
      Intrinsics.checkNotNullParameter(parent, "parent");
      // The parent is used only for its context and layout params; attachToRoot false leaves the
      // attaching to the caller.
      View inflate = LayoutInflater.from(parent.getContext())
                                   .inflate(res, parent, false);
      Intrinsics.checkNotNullExpressionValue(inflate, "from(parent.context).inf\u2026          false\n        )");
      return inflate;
   }

   public HeaderViewInflater(int parameterCount) {
      super(parameterCount);
   }
}
