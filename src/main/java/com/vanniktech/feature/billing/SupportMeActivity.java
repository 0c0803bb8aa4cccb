package com.vanniktech.feature.billing;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.Apps;
import app.SystemBars;

import appcompat.ActionBar;

import base.BaseActivity;
import base.Contexts;
import base.ThemeColors;

import checks.Preconditions;

import com.vanniktech.ui.PrimaryTextView;
import com.vanniktech.ui.Toolbar;

import config.BillingConfig;

import disposables.ActionDisposable;
import disposables.DisposableBag;

import extensions.ActionBarTitles;
import extensions.ConsumerAdapter;

import flows.EventStream;
import flows.ListCollector;

import functions.ListMapper;

import holders.ViewPair;

import inapp.InAppPurchases;

import observers.CallbackObserver;

import premium.DiscordClickListener;
import premium.PaypalClickListener;
import premium.ProductsErrorCallback;
import premium.ProductsLoadedCallback;
import premium.RedditClickListener;
import premium.TaggedConsumer;
import premium.TwitterClickListener;

import purchases.BillingAdapter;

import rx.DisposableBags;

import schedulers.MainThread;
import schedulers.Scheduler;

import single.SingleSource;

import singles.MappedSingle;
import singles.ObserveOnSingle;

import tasks.Task;

import theme.Palette;

import views.ViewFinder;

/**
 * Support screen with external link buttons and three in-app products. The products load
 * asynchronously and their results are delivered on the main thread.
 */
public final class SupportMeActivity extends BaseActivity {
  public static final int DEFAULT_VALUE;

  static {
    DEFAULT_VALUE = 0;
  }

  @Override public final void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    final View view = getLayoutInflater().inflate(2131427378, null, false);
    // missingId always holds the id being looked up, so the exception at the end names the first
    // required view that was not found.
    int missingId = 2131230874;
    final View twitter = (PrimaryTextView) ViewFinder.findChildViewById(view, 2131230874);

    if (twitter != null) {
      missingId = 2131230961;
      final PrimaryTextView breakfastName = (PrimaryTextView) ViewFinder.findChildViewById(view, 2131230961);

      if (breakfastName != null) {
        missingId = 2131231096;
        final View reddit = (PrimaryTextView) ViewFinder.findChildViewById(view, 2131231096);

        if (reddit != null) {
          missingId = 2131231188;
          final LinearLayout donateButton = (LinearLayout) ViewFinder.findChildViewById(view, 2131231188);

          if (donateButton != null) {
            missingId = 2131231193;
            final View paypal = (PrimaryTextView) ViewFinder.findChildViewById(view, 2131231193);

            if (paypal != null) {
              missingId = 2131231199;

              if (ViewFinder.findChildViewById(view, 2131231199) != null) {
                missingId = 2131231249;
                final View discord = (PrimaryTextView) ViewFinder.findChildViewById(view, 2131231249);

                if (discord != null) {
                  missingId = 2131231318;
                  final TextView versionText = (PrimaryTextView) ViewFinder.findChildViewById(view, 2131231318);

                  if (versionText != null) {
                    missingId = 2131231343;
                    final Toolbar toolbar = (Toolbar) ViewFinder.findChildViewById(view, 2131231343);

                    if (toolbar != null) {
                      final com.vanniktech.ui.LinearLayout root = (com.vanniktech.ui.LinearLayout) view;

                      // Gives both result callbacks the name view and the donate button.
                      final ViewPair holder = new ViewPair(0);
                      holder.first = breakfastName;
                      holder.second = donateButton;

                      final Palette palette = Apps.component(this).palette(this);
                      root.setBackgroundColor(palette.backgroundColor());

                      setContentView(root);
                      setSupportActionBar(toolbar);

                      // Reads the version once and uses it for both the toolbar subtitle and the
                      // version text.
                      final String version = Contexts.appVersion(this);

                      final ActionBar actionBar = getSupportActionBar();

                      if (actionBar != null) {
                        ActionBarTitles.setTitle(actionBar, getString(R.string.support_me_activity_title));
                      }

                      final ActionBar actionBar1 = getSupportActionBar();

                      if (actionBar1 != null) {
                        actionBar1.t(version);
                      }

                      final ActionBar actionBar2 = getSupportActionBar();

                      if (actionBar2 != null) {
                        actionBar2.r(ThemeColors.primaryColor(this));
                      }

                      final ActionBar actionBar3 = getSupportActionBar();

                      if (actionBar3 != null) {
                        actionBar3.q(ThemeColors.accentColor(this));
                      }

                      SystemBars.apply(this, null, 3);

                      versionText.setText(getString(R.string.supportme_screen_version, version));

                      paypal.setOnClickListener(new PaypalClickListener(this, 0));
                      discord.setOnClickListener(new DiscordClickListener(this));
                      reddit.setOnClickListener(new RedditClickListener(this));
                      twitter.setOnClickListener(new TwitterClickListener(this));

                      final BillingConfig billing = Apps.component(this).billingConfig();

                      final BillingAdapter billingSource = new BillingAdapter(billing);

                      final InAppPurchases source = new InAppPurchases(this, billingSource);

                      // Closes the purchase connection once the activity's disposables are cleared.
                      final Task closeSource = new Task(2, source);
                      final ActionDisposable sourceDisposable = new ActionDisposable(closeSource);
                      final DisposableBag bag = disposables;
                      // Registered before the product request starts, so the purchase connection
                      // closes even if the request never finishes.
                      DisposableBags.add(bag, sourceDisposable);

                      // Requests the three support product ids. Their results are collected into
                      // one list before mapping.
                      final EventStream productIds = source.products("support_me_in_app_breakfast", "support_me_in_app_dinner",
                          "support_me_in_app_eating_out");
                      Preconditions.requirePositive("capacityHint", 16);

                      final ListCollector collected = new ListCollector<>(productIds);
                      final ListMapper mapper = new ListMapper();
                      final MappedSingle mapped = new MappedSingle<>(collected, mapper);
                      final Scheduler mainThread = MainThread.scheduler();
                      // Delivers results on the main thread, because both callbacks receive views
                      // through the holder.
                      final SingleSource products = new ObserveOnSingle<>(mapped, mainThread);

                      final ProductsLoadedCallback fetched = new ProductsLoadedCallback(holder, this, source);
                      final ConsumerAdapter onSuccess = new ConsumerAdapter(fetched);
                      // Failures go to a separate callback that receives the same holder, so the
                      // same views are available on the error path.
                      final ProductsErrorCallback failed = new ProductsErrorCallback(this, 1, holder);
                      final TaggedConsumer onError = new TaggedConsumer(3, failed);
                      final CallbackObserver observer = new CallbackObserver<>(onSuccess, onError);

                      products.subscribe(observer);
                      // Adding the observer to the activity's bag means that clearing the bag also
                      // cancels a request still in flight.
                      DisposableBags.add(bag, observer);
                      return;
                    }
                  }
                }
              }
            }
          }
        }
      }
    }

    final String message = "Missing required view with ID: ".concat(view.getResources().getResourceName(missingId));
    // Reached only when the inflated layout lacks one of the required views.
    throw new NullPointerException(message);
  }
}
