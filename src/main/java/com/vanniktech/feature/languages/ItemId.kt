package com.vanniktech.feature.languages

/** The id of a row of the language list, for telling rows apart when the list changes. */
class ItemId : (Any) -> String {
  override fun invoke(item: Any) = item.toString()
}
