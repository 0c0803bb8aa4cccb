package com.vanniktech.feature.billing

import io.reactivex.functions.Consumer

/** An RxJava consumer that hands each item to [function]. */
class ConsumerAdapter<T : Any>(private val function: (T) -> Unit) : Consumer<T> {
  override fun accept(item: T) = function(item)
}
