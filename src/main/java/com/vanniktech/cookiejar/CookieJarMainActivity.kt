/*
 * Hosts the cookie jar list and acts as its CookieJarDelegate, forwarding add, edit, settings,
 * shared content and launcher shortcuts to other screens, each opened with a slide-to-top
 * transition. The toolbar title follows the stored cookie count through a live database query. Ads
 * flow through one lazily built purchase interactor that the banner, the remove-ads dialog and the
 * interstitial counter all share. Every subscription goes into a single CompositeDisposable, which
 * onDestroy clears. The locale override runs from attachBaseContext, before onCreate.
 */
package com.vanniktech.cookiejar

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import androidx.appcompat.app.AppCompatActivity
import com.russhwolf.settings.AndroidSettings
import com.squareup.sqldelight.runtime.rx.asObservable
import com.squareup.sqldelight.runtime.rx.mapToOneNonNull
import com.vanniktech.cookiejar.data.Cookie
import com.vanniktech.cookiejar.databinding.ActivityMainBinding
import com.vanniktech.feature.ads.AdsDelegate
import com.vanniktech.feature.ads.getAdsDelegateFactory
import com.vanniktech.feature.billing.OptInPurchaseInteractor
import com.vanniktech.feature.billing.maybeShowRemoveAdsDialog
import com.vanniktech.feature.billing.purchaseInteractorAds
import com.vanniktech.feature.cookiejar.CookieJarDelegate
import com.vanniktech.feature.cookiejar.cookieJarDependencies
import com.vanniktech.feature.cookiejar.notifications.enqueueReminderWorker
import com.vanniktech.feature.cookiejar.selectedOverlayStyle
import com.vanniktech.feature.languages.localized
import com.vanniktech.feature.rating.getAppRating
import com.vanniktech.feature.rating.startNew
import com.vanniktech.rx.plusAssign
import com.vanniktech.rx.subscribeThrowing
import com.vanniktech.ui.asSharing
import com.vanniktech.ui.clicksThrottled
import com.vanniktech.ui.setText
import com.vanniktech.ui.show
import com.vanniktech.ui.styledAttributeColor
import com.vanniktech.ui.tintIcons
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import kotlin.LazyThreadSafetyMode.NONE

/** Main activity for Cookie Jar. */
public class CookieJarMainActivity : AppCompatActivity(), CookieJarDelegate {
  private lateinit var binding: ActivityMainBinding
  /**
   * Lazy because property initializers run in declaration order: compositeDisposable and settings
   * are declared below. Settings also needs an attached context, which exists only after
   * construction. NONE does no locking, so the first access must not race between threads.
   */
  private val adsPurchaseInteractor by lazy(NONE) {
    OptInPurchaseInteractor(
      purchaseInteractorAds(compositeDisposable),
      settings.getBoolean("pref-used-before-introducing-ads", false),
    )
  }
  override val adsDelegate: AdsDelegate by lazy(NONE) { getAdsDelegateFactory().create() }
  private val compositeDisposable = CompositeDisposable()
  private val settings by lazy(NONE) { AndroidSettings.Factory(this).create() }

  override fun onCreate(savedInstanceState: Bundle?) {
    // The overlay is applied before super.onCreate and inflation so that every view built
    // afterwards picks up its attributes.
    theme.applyStyle(selectedOverlayStyle(), true)

    super.onCreate(savedInstanceState)

    binding = ActivityMainBinding.inflate(layoutInflater)
    setContentView(binding.root)
    setSupportActionBar(binding.toolbar)
    supportActionBar?.setText(R.string.cookie_jar_app_name)
    supportActionBar?.setDisplayHomeAsUpEnabled(false)

    // Passes this activity as the delegate, so the list's callbacks arrive in the overrides below.
    binding.cookiejarView.setUp(this)
    compositeDisposable += binding.fab.clicksThrottled().subscribeThrowing {
      onAddCookieClicked()
    }

    // The query re-emits whenever the cookie table changes. observeOn moves the result to the main
    // thread because setTitle touches views.
    compositeDisposable += cookieJarDependencies
      .database
      .cookieQueries
      .count()
      .asObservable()
      .mapToOneNonNull()
      .observeOn(AndroidSchedulers.mainThread())
      .subscribeThrowing { count ->
        supportActionBar?.setTitle(
          when (count) {
            // With zero cookies the plain app name is shown. A count of 3 instead selects the
            // plural form for 3 and formats it with 3.
            0L -> getString(R.string.cookie_jar_app_name)
            else -> resources.getQuantityString(R.plurals.cookie_jar_cookies, count.toInt(), count)
          },
        )
      }

    val sharing = intent?.asSharing()
    // Either a shared image or shared text is enough to open the add screen with the whole sharing
    // object.
    if (sharing?.image() != null || sharing?.text() != null) {
      startActivity(cookieJarAddCookieIntent().putExtra(CookieJarAddCookieActivity.ARG_SHARING, sharing))
      // The shared content is removed so a later onCreate with this same intent doesn't forward it
      // again.
      intent?.removeExtra(Intent.EXTRA_TEXT)
      intent?.removeExtra(Intent.EXTRA_STREAM)
      overridePendingTransition(com.vanniktech.feature.R.anim.slide_to_top, com.vanniktech.feature.R.anim.stay)
    }

    compositeDisposable += adsDelegate.onCreate(
      this,
      binding.bannerView,
      adsPurchaseInteractor,
      cookieJarDependencies.bannerHomeId,
      cookieJarDependencies.interstitialHomeId,
    )
    // The callback refreshes the banner, presumably so it reflects the purchase state after the
    // dialog.
    compositeDisposable += maybeShowRemoveAdsDialog(adsPurchaseInteractor) { onResumeAdsBanner() }
    enqueueReminderWorker("App start")

    // The extra is removed before acting, so recreating the activity with this intent does not
    // open the add screen a second time. Only ADD_COOKIE has an effect here.
    val shortCut = CookieJarShortCut.of(intent?.getStringExtra(ARG_SHORTCUT))
    if (shortCut != null) {
      intent?.removeExtra(ARG_SHORTCUT)
      when (shortCut) {
        CookieJarShortCut.ADD_COOKIE -> {
          startActivity(cookieJarAddCookieIntent())
          overridePendingTransition(com.vanniktech.feature.R.anim.slide_to_top, com.vanniktech.feature.R.anim.stay)
        }
        else -> Unit
      }
    }
  }

  override fun onEmptyState(isShowing: Boolean) {
    // The add button is visible exactly when the empty state is not.
    binding.fab.show(!isShowing)
  }

  override fun onEditClicked(cookie: Cookie) {
    // The request code ties the result back to onActivityResult, which then starts the rating
    // flow.
    startActivityForResult(cookieJarAddCookieIntent().putExtra(CookieJarAddCookieActivity.ARG_COOKIE_ID, cookie.id), REQUEST_CODE_UPSERT)
    overridePendingTransition(com.vanniktech.feature.R.anim.slide_to_top, com.vanniktech.feature.R.anim.stay)
    maybeShowAd()
  }

  override fun onAddCookieClicked() {
    startActivityForResult(cookieJarAddCookieIntent(), REQUEST_CODE_UPSERT)
    overridePendingTransition(com.vanniktech.feature.R.anim.slide_to_top, com.vanniktech.feature.R.anim.stay)
    maybeShowAd()
  }

  override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
    super.onActivityResult(requestCode, resultCode, data)
    // The rating flow starts only when the add or edit screen finishes with RESULT_OK. A cancelled
    // screen does nothing.
    if (requestCode == REQUEST_CODE_UPSERT && resultCode == Activity.RESULT_OK) {
      getAppRating().startNew(this)
    }
  }

  private fun maybeShowAd() {
    // The counter starts at 1. The first navigation reads 1, which is odd, so no ad is shown and 2
    // is stored. The second reads 2, and an ad is shown if nothing was purchased. Interstitials
    // therefore appear on every even navigation.
    val index = settings.getInt(PREF_ADDED_COOKIE_COUNT_COUNT, 1)
    val shouldShowAdObservable = adsPurchaseInteractor
      .hasPurchased()
      .map { hasPurchased -> !hasPurchased && index % PREF_ADDED_COOKIE_COUNT_MODULO == 0 }

    compositeDisposable += shouldShowAdObservable
      .subscribeThrowing { shouldShowAd ->
        settings.putInt(PREF_ADDED_COOKIE_COUNT_COUNT, index + 1)
        if (shouldShowAd) adsDelegate.showInterstitial()
      }
  }

  override fun onResume() {
    super.onResume()
    onResumeAdsBanner()
  }

  /**
   * Internal so that it can be called both from onResume and from the remove-ads dialog callback.
   */
  internal fun onResumeAdsBanner() {
    binding.bannerView.onResume(adsPurchaseInteractor)
  }

  override fun onBackPressed() {
    // The ads delegate may consume the back press itself. Default handling runs only when it
    // returns false.
    if (!adsDelegate.onBackPressed(this)) super.onBackPressed()
  }

  override fun onDestroy() {
    super.onDestroy()
    // clear disposes every subscription added above, which stops the count query and the click
    // streams once the activity is gone.
    compositeDisposable.clear()
  }

  override fun onCreateOptionsMenu(menu: Menu): Boolean {
    menuInflater.inflate(R.menu.menu_main_activity, menu)
    // Menu icons are tinted with colorOnPrimary to match the toolbar.
    menu.tintIcons(styledAttributeColor(com.google.android.material.R.attr.colorOnPrimary))
    return super.onCreateOptionsMenu(menu)
  }

  override fun attachBaseContext(newBase: Context) {
    super.attachBaseContext(newBase)

    // Goes through applyOverrideConfiguration, which localizes the configuration.
    applyOverrideConfiguration(Configuration())
  }

  override fun applyOverrideConfiguration(overrideConfiguration: Configuration) {
    // Every override configuration, including the empty one from attachBaseContext, is localized
    // before it is applied.
    super.applyOverrideConfiguration(overrideConfiguration.localized(this))
  }

  override fun onOptionsItemSelected(item: MenuItem): Boolean = when (item.itemId) {
    R.id.menuMainActivitySettings -> {
      startActivity(cookieJarSettingsIntent())
      overridePendingTransition(com.vanniktech.feature.R.anim.slide_to_top, com.vanniktech.feature.R.anim.stay)
      // Opening settings counts toward the interstitial counter, just like add and edit.
      maybeShowAd()
      true
    }
    R.id.menuMainActivityScrollToBottom -> {
      binding.cookiejarView.scrollToBottom()
      true
    }
    R.id.menuMainActivityScrollToTop -> {
      binding.cookiejarView.scrollToTop()
      true
    }
    else -> super.onOptionsItemSelected(item)
  }

  // Screens are opened with the slide animation and no overlay style.
  private fun cookieJarAddCookieIntent() = Intent(this, CookieJarAddCookieActivity::class.java)
    .putExtra("arg-ui-animation-type", 1)
    .putExtra("arg-overlay-style", -1)

  private fun cookieJarSettingsIntent() = Intent(this, CookieJarSettingsActivity::class.java)
    .putExtra("arg-ui-animation-type", 1)
    .putExtra("arg-overlay-style", -1)

  companion object {
    const val PREF_ADDED_COOKIE_COUNT_COUNT = "pref-added-cookie-count"
    // With a modulo of 2, an interstitial is shown on every second counted navigation.
    const val PREF_ADDED_COOKIE_COUNT_MODULO = 2
    // Identifies add and edit launches in onActivityResult.
    const val REQUEST_CODE_UPSERT = 7832
    const val ARG_SHORTCUT = "arg-shortcut"
  }
}
