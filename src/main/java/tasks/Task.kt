package tasks

import com.vanniktech.feature.billing.InAppPurchases
import io.reactivex.functions.Action

/** Closes the connection of [purchases]. */
class Task(@Suppress("UNUSED_PARAMETER") kind: Int, private val purchases: InAppPurchases) : Action {
  override fun run() = purchases.close()
}
