/*
 * Tells the locale delegate which rows are its own: the check passes only for a LocaleItem, and
 * the list and index play no part.
 */
package com.vanniktech.feature.languages;

import kotlin.jvm.functions.Function3;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import java.util.List;

public final class LocaleItemFilter extends Lambda implements Function3 {
   @Override
   public final Object invoke(Object item, Object _list, Object _index) {
      List list = (List) _list;
      ((Number) _index).intValue();
      // The list is null-checked but unused; the index is only unboxed.
      Intrinsics.checkNotNullParameter(list, "$noName_1");
      return item instanceof LocaleItem;
   }

   public LocaleItemFilter(final int parameterCount) {
      super(parameterCount);
   }

}
