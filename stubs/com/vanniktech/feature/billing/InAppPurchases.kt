// Stand-in for the billing service's in-app products (stubs/, see README): it offers the products it
// is asked for, named after their ids, and declines every purchase; a request fails only while a
// test has set Billing.unavailable.
package com.vanniktech.feature.billing

import android.app.Activity
import android.content.Context
import io.reactivex.Observable

/** What the billing service is set up with; the stand-in needs nothing. */
class BillingConfig

/** The connection to the billing service; the stand-in has none. */
class BillingAdapter(private val config: BillingConfig)

/** An in-app product: its id and the name that the store shows for it. */
class Product(val id: String, val name: String)

class InAppPurchases(private val context: Context, private val adapter: BillingAdapter) {
  /** One product for each id, e.g. "support_me_in_app_eating_out" named "Eating out". */
  fun products(vararg productIds: String): Observable<Product> = Observable.defer {
    if (Billing.unavailable) {
      Observable.error(IllegalStateException("billing is not available"))
    } else {
      Observable.fromArray(*productIds).map { Product(it, it.substringAfter("_in_app_").replace('_', ' ').replaceFirstChar(Char::uppercaseChar)) }
    }
  }

  /** Offers the product for sale: the stand-in declines. */
  fun purchase(activity: Activity, productId: String) = declinePurchase(activity)

  /** Ends the connection to the billing service; the stand-in holds none. */
  fun close() = Unit
}
