package com.vanniktech.feature.billing

import io.reactivex.functions.Function

/** Keys the loaded products by their ids. */
class ListMapper : Function<List<Product>, Map<String, Product>> {
  override fun apply(products: List<Product>) = products.associateBy { it.id }
}
