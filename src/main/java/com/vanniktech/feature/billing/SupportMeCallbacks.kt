package com.vanniktech.feature.billing

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.view.View
import com.vanniktech.feature.R
import com.vanniktech.ui.showError
import com.vanniktech.ui.visibleGone

// The support screen's link buttons and product callbacks.

/** Opens [url] by intent. */
open class LinkClickListener(private val activity: Activity, private val url: String) : View.OnClickListener {
  override fun onClick(view: View) = activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
}

class PaypalClickListener(activity: Activity) : LinkClickListener(activity, "https://www.paypal.com/")

class DiscordClickListener(activity: Activity) : LinkClickListener(activity, "https://discord.com/")

class RedditClickListener(activity: Activity) : LinkClickListener(activity, "https://www.reddit.com/")

class TwitterClickListener(activity: Activity) : LinkClickListener(activity, "https://twitter.com/")

/** Shows the breakfast product's name in [holder]'s name view; its donate button then offers the product. */
class ProductsLoadedCallback(
  private val holder: ViewPair,
  private val activity: Activity,
  private val purchases: InAppPurchases,
) : (Map<String, Product>) -> Unit {
  override fun invoke(products: Map<String, Product>) {
    val breakfast = products.getValue("support_me_in_app_breakfast")
    holder.first.text = breakfast.name
    holder.second.setOnClickListener { purchases.purchase(activity, breakfast.id) }
    holder.second.visibleGone(true)
  }
}

/** Shows that the products could not be loaded; [holder]'s donate button stays hidden. */
class ProductsErrorCallback(
  private val activity: Activity,
  private val holder: ViewPair,
) : (Throwable) -> Unit {
  override fun invoke(error: Throwable) {
    holder.second.visibleGone(false)
    activity.showError(R.string.error_retry)
  }
}
