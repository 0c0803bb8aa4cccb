// Stand-in for the ad service (stubs/, see README): shows no ad and consumes no back press.
package com.vanniktech.feature.ads

import android.app.Activity
import android.app.Application
import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import com.vanniktech.feature.billing.OptInPurchaseInteractor
import io.reactivex.disposables.Disposable
import io.reactivex.disposables.Disposables

interface AdsDelegate {
  fun onCreate(activity: Activity, bannerView: BannerView, purchaseInteractor: OptInPurchaseInteractor, bannerId: String, interstitialId: String): Disposable

  fun showInterstitial()

  /** True when the ads consumed the back press. */
  fun onBackPressed(activity: Activity): Boolean
}

/** A screen that shows ads. */
interface AdsDelegateAble {
  val adsDelegate: AdsDelegate
}

object AdsDelegateFactory {
  fun create(): AdsDelegate = PlainAdsDelegate()
}

/** Shows nothing; counts what it is asked, for tests to read. */
class PlainAdsDelegate : AdsDelegate {
  var interstitialsAsked = 0
  var backPressesOffered = 0

  override fun onCreate(activity: Activity, bannerView: BannerView, purchaseInteractor: OptInPurchaseInteractor, bannerId: String, interstitialId: String) = Disposables.empty()

  override fun showInterstitial() {
    interstitialsAsked++
  }

  override fun onBackPressed(activity: Activity): Boolean {
    backPressesOffered++
    return false
  }
}

fun Context.getAdsDelegateFactory() = applicationContext.getSystemService("system-service-ad-delegate-factory") as AdsDelegateFactory

fun Application.initializeAds() = Unit

/** Where the banner would be: stays empty. */
class BannerView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {
  fun onResume(purchaseInteractor: OptInPurchaseInteractor) = Unit
}
