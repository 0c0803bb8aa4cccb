/*
 * Builds the support screen: it checks that every required view is present, shows the app version,
 * wires four link buttons and loads three in-app products. The product ids are requested from
 * InAppPurchases, gathered into one list, mapped and delivered on the main thread to a success or
 * an error callback. Both callbacks get the view pair holding the product name text and the donate
 * button. Two entries go into the activity's disposables: an action that closes the purchase
 * connection and the subscription to the product request. Both are cleared in onDestroy.
 */
package com.vanniktech.feature.billing;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;

import androidx.appcompat.app.AppCompatActivity;

import io.reactivex.internal.functions.ObjectHelper;

import com.vanniktech.ui.PrimaryTextView;
import androidx.appcompat.widget.Toolbar;

import com.vanniktech.feature.cookiejar.DependenciesKt;
import com.vanniktech.ui.ScreensKt;
import com.vanniktech.ui.ViewsKt;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.disposables.Disposables;

import io.reactivex.Observable;
import io.reactivex.internal.operators.observable.ObservableToListSingle;

import io.reactivex.internal.observers.ConsumerSingleObserver;

import io.reactivex.Scheduler;
import io.reactivex.android.schedulers.AndroidSchedulers;

import io.reactivex.SingleSource;

import io.reactivex.internal.operators.single.SingleMap;
import io.reactivex.internal.operators.single.SingleObserveOn;

public final class SupportMeActivity extends AppCompatActivity {
  /** Cleared when the screen is left: closes the purchase connection and drops a request still under way. */
  private final CompositeDisposable disposables = new CompositeDisposable();

  @Override public final void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    final View view = getLayoutInflater().inflate(2131427378, null, false);
    // Updated before each lookup so the exception at the end names the first absent view; every
    // view in the chain must be present to reach the setup code.
    int missingId = 2131230874;
    final View twitter = view.findViewById(2131230874);

    if (twitter != null) {
      missingId = 2131230961;
      final PrimaryTextView breakfastName = view.findViewById(2131230961);

      if (breakfastName != null) {
        missingId = 2131231096;
        final View reddit = view.findViewById(2131231096);

        if (reddit != null) {
          missingId = 2131231188;
          final LinearLayout donateButton = view.findViewById(2131231188);

          if (donateButton != null) {
            missingId = 2131231193;
            final View paypal = view.findViewById(2131231193);

            if (paypal != null) {
              missingId = 2131231199;

              // This view is only checked for presence and is not kept.
              if (view.findViewById(2131231199) != null) {
                missingId = 2131231249;
                final View discord = view.findViewById(2131231249);

                if (discord != null) {
                  missingId = 2131231318;
                  final TextView versionText = view.findViewById(2131231318);

                  if (versionText != null) {
                    missingId = 2131231343;
                    final Toolbar toolbar = view.findViewById(2131231343);

                    if (toolbar != null) {
                      final LinearLayout root = (LinearLayout) view;

                      // Groups the product name text and the donate button so both callbacks below
                      // can update them.
                      final ViewPair holder = new ViewPair();
                      holder.first = breakfastName;
                      holder.second = donateButton;

                      root.setBackgroundColor(ViewsKt.color(this, R.color.background));

                      setContentView(root);
                      setSupportActionBar(toolbar);

                      // The same version name feeds both the action bar subtitle and the version
                      // text.
                      final String version = DependenciesKt.getCookieJarDependencies(this).getAppConfiguration().getVersionName();

                      final ActionBar actionBar = getSupportActionBar();

                      if (actionBar != null) {
                        actionBar.setTitle(getString(R.string.support_me_activity_title));
                      }

                      final ActionBar actionBar1 = getSupportActionBar();

                      if (actionBar1 != null) {
                        actionBar1.setSubtitle(version);
                      }

                      final ActionBar actionBar2 = getSupportActionBar();

                      if (actionBar2 != null) {
                        actionBar2.setBackgroundDrawable(new ColorDrawable(ViewsKt.styledAttributeColor(this, R.attr.colorPrimary)));
                      }

                      final ActionBar actionBar3 = getSupportActionBar();

                      if (actionBar3 != null) {
                        actionBar3.setHomeAsUpIndicator(ScreensKt.homeAsUpIndicator());
                      }

                      versionText.setText(getString(R.string.supportme_screen_version, version));

                      paypal.setOnClickListener(new PaypalClickListener(this));
                      discord.setOnClickListener(new DiscordClickListener(this));
                      reddit.setOnClickListener(new RedditClickListener(this));
                      twitter.setOnClickListener(new TwitterClickListener(this));

                      final BillingConfig billing = new BillingConfig();

                      final BillingAdapter billingSource = new BillingAdapter(billing);

                      final InAppPurchases source = new InAppPurchases(this, billingSource);

                      // Closes the purchase connection once the activity's disposables are cleared.
                      final ClosePurchasesAction closeSource = new ClosePurchasesAction(source);
                      // Added before the request is subscribed, so clearing the bag closes the
                      // connection whether or not the request has finished.
                      final Disposable sourceDisposable = Disposables.fromAction(closeSource);
                      final CompositeDisposable bag = disposables;
                      bag.add(sourceDisposable);

                      final Observable productIds = source.products("support_me_in_app_breakfast", "support_me_in_app_dinner",
                          "support_me_in_app_eating_out");
                      // Checks the hint passed to the list collector, which only sets the starting
                      // size of the list.
                      ObjectHelper.verifyPositive(16, "capacityHint");

                      // Gathers every emitted product into one list and emits it as a single value
                      // once the source completes.
                      final ObservableToListSingle collected = new ObservableToListSingle<>(productIds, 16);
                      final ListMapper mapper = new ListMapper();
                      final SingleMap mapped = new SingleMap<>(collected, mapper);
                      final Scheduler mainThread = AndroidSchedulers.mainThread();
                      // Delivers the mapped list or the error on the Android main thread, so the
                      // callbacks can update views.
                      final SingleSource products = new SingleObserveOn<>(mapped, mainThread);

                      final ProductsLoadedCallback fetched = new ProductsLoadedCallback(holder, this, source);
                      final ConsumerAdapter onSuccess = new ConsumerAdapter(fetched);
                      final ProductsErrorCallback failed = new ProductsErrorCallback(this, holder);
                      final ConsumerAdapter onError = new ConsumerAdapter(failed);
                      // Exactly one of the two consumers runs, either the success callback or the
                      // error callback.
                      final ConsumerSingleObserver observer = new ConsumerSingleObserver<>(onSuccess, onError);

                      products.subscribe(observer);
                      // The observer is itself a Disposable, so adding it lets clear() cancel a
                      // request that is still running.
                      bag.add(observer);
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
    throw new NullPointerException(message);
  }

  @Override protected void onDestroy() {
    // clear() disposes every entry added in onCreate and runs before super.onDestroy.
    disposables.clear();
    super.onDestroy();
  }
}
