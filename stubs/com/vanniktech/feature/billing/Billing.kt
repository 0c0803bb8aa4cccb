// Stand-in for the billing service (stubs/, see README): nothing is bought and every purchase is
// declined; only a test's own call to Billing.purchased.add marks a product bought.
package com.vanniktech.feature.billing

import android.app.Activity
import androidx.appcompat.app.AlertDialog
import com.vanniktech.feature.R
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.disposables.Disposables

object Billing {
  /** The products bought: only tests add to it. */
  val purchased = mutableSetOf<String>()

  fun hasPurchased(productId: String) = productId in purchased

  /** For tests only: true makes every request for products fail, as where billing is not available. */
  var unavailable = false
}

class PurchaseInteractor(private val productId: String) {
  fun hasPurchased(): Observable<Boolean> = Observable.fromCallable { Billing.hasPurchased(productId) }
}

/** Whether ads were bought away; the stand-in gives no one ads for free. */
class OptInPurchaseInteractor(
  private val purchaseInteractor: PurchaseInteractor,
  private val usedBeforeIntroducingAds: Boolean,
) {
  fun hasPurchased(): Observable<Boolean> = purchaseInteractor.hasPurchased()
}

fun purchaseInteractorAds(compositeDisposable: CompositeDisposable) = PurchaseInteractor("remove_ads")

/** The stand-in offers no removal of ads: [onDone] runs at once. */
fun Activity.maybeShowRemoveAdsDialog(purchaseInteractor: OptInPurchaseInteractor, onDone: () -> Unit): Disposable {
  onDone()
  return Disposables.empty()
}

/** Runs [onPurchased] when [productId] is bought; else offers the purchase, which the stand-in declines. */
fun purchaseIfNecessary(activity: Activity, isInApp: Boolean, productId: String, onPurchased: () -> Disposable): Disposable {
  if (Billing.hasPurchased(productId)) return onPurchased()
  declinePurchase(activity)
  return Disposables.empty()
}

/** The stand-in's answer to every purchase it is offered: purchases are not available. */
internal fun declinePurchase(activity: Activity) {
  AlertDialog.Builder(activity).setMessage(R.string.error_billing_unavailable).setPositiveButton(android.R.string.ok, null).show()
}
