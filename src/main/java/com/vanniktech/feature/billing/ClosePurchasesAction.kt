package com.vanniktech.feature.billing

import io.reactivex.functions.Action

/** Closes the connection of [purchases]. */
class ClosePurchasesAction(private val purchases: InAppPurchases) : Action {
  override fun run() = purchases.close()
}
