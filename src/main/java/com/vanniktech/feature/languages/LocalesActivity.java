/*
 * Shows the locales passed in the launching intent, each with a translator credit, as a
 * RecyclerView list under a toolbar. onCreate inflates the layout, requires the recycler and
 * toolbar views, styles the action bar, and then fills an adapter with a header row, one row per
 * locale and a closing contributor row. Three delegates each choose their rows by item class.
 * receivedLocales parses the comma-separated intent extra into LocaleInfo entries, and picks each
 * credit from the locale's language together with the running app's package name. Selecting the
 * home item closes the screen.
 */
package com.vanniktech.feature.languages;

import com.vanniktech.ui.ScreensKt;

import kotlin.jvm.internal.Intrinsics;

import kotlin.collections.CollectionsKt;

import androidx.appcompat.app.AppCompatActivity;
import com.vanniktech.ui.ViewsKt;

import kotlin.text.StringsKt;

import android.graphics.drawable.ColorDrawable;

import com.hannesdorfmann.adapterdelegates4.AdapterDelegate;
import com.hannesdorfmann.adapterdelegates4.AsyncListDifferDelegationAdapter;

import com.hannesdorfmann.adapterdelegates4.dsl.DslListAdapterDelegate;

import android.os.BaseBundle;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import android.widget.LinearLayout;
import androidx.appcompat.widget.Toolbar;

import androidx.recyclerview.widget.DiffUtil;

import androidx.appcompat.app.ActionBar;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.collections.EmptyList;

public final class LocalesActivity extends AppCompatActivity {
   @Override
   public final void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      // The layout is inflated with no parent, and its root must be a LinearLayout because it is
      // cast to one below.
      final View view = getLayoutInflater().inflate(2131427360, null, false);
      // Holds the ID of the view being looked up, so the exception at the end names the first
      // required view that is missing.
      int missingViewId = 2131231199;
      final RecyclerView recyclerView = (RecyclerView) view.findViewById(2131231199);
      // If either lookup gives null, control skips the whole setup and reaches the
      // NullPointerException at the end of the method.
      if (recyclerView != null) {
         missingViewId = 2131231343;
         final Toolbar toolbar = (Toolbar) view.findViewById(2131231343);
         if (toolbar != null) {
            LinearLayout l = (LinearLayout) view;

            final int backgroundColor = ViewsKt.color(this, com.vanniktech.cookiejar.R.color.background);

            l.setBackgroundColor(backgroundColor);
            setContentView(l);

            setSupportActionBar(toolbar);

            // The action bar is fetched again before each styling step, and each step is skipped
            // on its own if there is no bar.
            final ActionBar actionBar = getSupportActionBar();
            if (actionBar != null) actionBar.setTitle(getString(2131820782));

            final ActionBar backgroundActionBar = getSupportActionBar();
            if (backgroundActionBar != null) {
               // The bar's background comes from the theme's colorPrimary attribute, not from a
               // fixed color resource.
               backgroundActionBar.setBackgroundDrawable(new ColorDrawable(ViewsKt.styledAttributeColor(this, androidx.appcompat.R.attr.colorPrimary)));
            }

            final ActionBar indicatorActionBar = getSupportActionBar();
            if (indicatorActionBar != null) {
               // Pressing this indicator is handled in onOptionsItemSelected, which finishes the
               // activity.
               indicatorActionBar.setHomeAsUpIndicator(ScreensKt.homeAsUpIndicator());
            }

            // Gives an empty list when the intent carries no languages extra, which leaves only
            // the header and contributor rows.
            final List locales = receivedLocales();
            // The differ uses this callback to decide which rows stay the same between setItems
            // calls, so that only changed rows are rebound.
            final DiffUtil.ItemCallback diffCallback = ViewsKt.diffUtilString(new ItemId());
            // Each delegate pairs a layout resource, a filter, a binder and a shared inflater;
            // each filter tests a different item class.
            final AdapterDelegate[] delegates = {
               new DslListAdapterDelegate<>(2131427372, new LocaleItemFilter(3), new LocaleBinder(), LocaleViewInflater.INSTANCE),
               new DslListAdapterDelegate<>(2131427373, new ContributorItemFilter(3), new ContributorBinder(), ContributorViewInflater.INSTANCE),
               new DslListAdapterDelegate<>(2131427374, new HeaderItemFilter(3), new HeaderBinder(this), HeaderViewInflater.INSTANCE)
            };
            // The async differ computes list diffs off the main thread before it applies them.
            final AsyncListDifferDelegationAdapter itemAdapter = new AsyncListDifferDelegationAdapter<>(diffCallback, delegates);

            recyclerView.setAdapter(itemAdapter);
            recyclerView.setNestedScrollingEnabled(false);
            final List headerItems = CollectionsKt.listOf(HeaderItem.INSTANCE);
            // The initial capacity equals the locale count, because the list is a Collection; the
            // default of 10 applies only to other iterables. For example, three locales give a
            // capacity of 3.
            final ArrayList localeItems = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(locales, 10));
            for (LocaleInfo localeInfo : (Iterable<LocaleInfo>) locales) {
               localeItems.add(new LocaleItem(localeInfo));
            }
            // Header first, then one row per locale, then the trailing contributor row.
            itemAdapter.setItems(
               CollectionsKt.plus(
                  CollectionsKt.plus(headerItems, localeItems),
                  ContributorItem.INSTANCE
               )
            );
            // Returning here skips the missing-view exception below.
            return;
         }
      }
      // getResourceName turns the numeric ID into its full resource name for the message.
      final String message = "Missing required view with ID: ".concat(view.getResources().getResourceName(missingViewId));
      throw new NullPointerException(message);
   }

   @Override
   public final boolean onOptionsItemSelected(MenuItem item) {
      Intrinsics.checkNotNullParameter(item, "item");
      // Only the home/up item is handled here, by finishing; every other item goes to the
      // superclass.
      if (item.getItemId() == android.R.id.home) {
         finish();
         return true;
      }

      return super.onOptionsItemSelected(item);
   }

   /**
    * Returns a mutable list of LocaleInfo in the order of the extra, or the immutable empty list
    * when there are no extras or no string under the key. One entry that cannot be parsed throws
    * and discards the whole list.
    */
   private List receivedLocales() {
      final BaseBundle extras = getIntent().getExtras();
      final String languages;

      if (extras != null && (languages = extras.getString("arg-languages")) != null) {
         final String packageName = this.getPackageName();
         Intrinsics.checkNotNullExpressionValue(packageName, "getPackageName(...)");
         // Splits on commas with no limit, so "de,pt-rBR" gives "de" and "pt-rBR". An empty extra
         // still gives one empty part.
         final Iterable parts = StringsKt.split(languages, new String[] {","}, false, 0);
         final ArrayList locales = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(parts, 10));
         final Iterator iterator = parts.iterator();
         while (iterator.hasNext()) {
            // Each entry is the suffix of an Android resource directory, e.g. "de" for "values-de".
            final String androidValuesDirectoryName = "values-" + (String) iterator.next();
            Locale locale;

            Intrinsics.checkNotNullParameter(androidValuesDirectoryName, "androidValuesDirectoryName");
            // Strips "values" and then "-", so "values-pt-rBR" becomes "pt-rBR".
            final String language = StringsKt.removePrefix(StringsKt.removePrefix(androidValuesDirectoryName, "values"), "-");
            if (androidValuesDirectoryName.equals("values")) {
               locale = new Locale(Language.ENGLISH, null);
            } else {
               // Android's "-r" region marker becomes a plain hyphen before parsing, as in
               // "pt-rBR" to "pt-BR". The match is case-sensitive.
               locale = Locale.Companion.parse(
                  StringsKt.replace(
                     language,
                     "-r",
                     "-", false
                  )
               );
            }
            // A locale that cannot be parsed stops the whole parse rather than skipping just that
            // entry.
            if (locale == null) {
               throw new IllegalArgumentException(
                  ("Can't get locale for ")
                     .concat(androidValuesDirectoryName)
                     .toString()
               );
            }

            // Translator credited for this locale in the running app; null when none is known.
            final Language englishLang = Language.ENGLISH;
            // Starts with the credit kept for English and German. Every other path below either
            // overwrites it or clears it to null.
            String contributor = "Tobin Marsh";
            // Most checks compare only this language; a few compare the whole locale, so the
            // country must match as well.
            final Language _lang = locale.language;
            // The labels route the result. Breaking l1 keeps the current credit. Breaking l2 falls
            // to the shared checks after the per-app block and then to null. Breaking l3 reaches
            // the single assignment placed just before break l1.
            l1:
            {
               // English and German skip everything below and keep the first default.
               if (_lang != englishLang && _lang != Language.GERMAN) {
                  l2:
                  {
                     // For the first package name checked, the per-app block is skipped and only
                     // the shared Taiwan Chinese, Dutch and Turkish checks apply.
                     if (!packageName.equals("com.vanniktech.boardmoney")) {
                        final boolean chessClock = packageName.equals("com.vanniktech.chessclock");
                        // A second default for all other packages. It survives only on paths that
                        // break l1 without assigning, such as case 22 below or Finnish in the
                        // meditation branch.
                        contributor = "Clara Fenwick";
                        l3:
                        {
                           if (chessClock) {
                              // The cases are Language ordinals, so reordering the Language
                              // constants silently changes which language each case credits.
                              switch (_lang.ordinal()) {
                                 case 9 -> contributor = "Boyan Petrov";
                                 case 12 -> contributor = "Chen Wei";
                                 case 26 -> contributor = "Stavros";
                                 case 28, 31 -> contributor = "Ivy Dunmore";
                                 case 34 -> contributor = "Paolo Renzetti";
                                 case 44, 54 -> contributor = "Erik Haldane";
                                 case 52 -> contributor = "Diego M. Carver";
                                 // Assigns nothing, so break l1 keeps the second default.
                                 case 22 -> {
                                 }

                                 case 23, 47 -> contributor = "Marta";
                                 case 46 -> contributor = "Hauke Brandt";
                                 case 48 -> {
                                    // Goes to the shared assignment reached through l3.
                                    break l3;
                                 }

                                 case 59 -> contributor = "Kerem Aydinli";
                                 case 60 -> contributor = "Taras Melnyk";
                                 default -> {
                                    // Unlisted languages go on to the shared checks, and then to
                                    // null.
                                    break l2;
                                 }
                              }

                              break l1;
                           }
                           // Each remaining package block follows the same pattern: a matching
                           // language assigns and breaks l1, and anything else breaks l2.
                           if (packageName.equals("com.vanniktech.daily")) {
                              switch (_lang) {
                                 case SPANISH -> contributor = "Mateo Ferrando";
                                 default -> {
                                    break l2;
                                 }
                              }

                              break l1;
                           }
                           if (packageName.equals("com.vanniktech.locationhistory")) {
                              switch (_lang) {
                                 case HEBREW -> contributor = "Avi";
                                 default -> {
                                    break l2;
                                 }
                              }

                              break l1;
                           }
                           if (packageName.equals("com.vanniktech.meditationtimer")) {
                              // Finnish skips every branch and reaches break l1, so it keeps the
                              // second default. Russian goes to l3.
                              if (_lang == Language.DUTCH) {
                                 contributor = "Sanne";
                                 break l1;
                              } else if (_lang != Language.FINNISH) {
                                 if (_lang == Language.RUSSIAN)
                                    break l3;
                                 else if (_lang == Language.SPANISH)
                                    contributor = "Diego M. Carver";
                                 else if (_lang == Language.TURKISH)
                                    contributor = "Kerem Aydinli";
                                 else if (_lang == Language.UKRAINIAN)
                                    contributor = "Oleh Kravets";
                                 else if (_lang == Language.SWEDISH)
                                    contributor = "Mattias Lindqvist";
                                 else {
                                    // Compares the full locale, so Portuguese with any other
                                    // country, or with none, falls to the shared checks.
                                    if (!locale.equals(new Locale(Language.PORTUGUESE, Country.PORTUGAL)))
                                       break l2;

                                    contributor = "Mattias Lindqvist";
                                 }
                              }

                              break l1;
                           }

                           if (packageName.equals("com.vanniktech.riskbattlesimulator")) {
                              switch (_lang) {
                                 case FRENCH -> contributor = "Julien Marchand";
                                 default -> {
                                    break l2;
                                 }
                              }

                              break l1;
                           }
                           if (packageName.equals("com.vanniktech.rssreader")) {
                              // Only Chinese with the China country matches here. Other Chinese
                              // locales break l2, where Taiwan is checked next.
                              if (locale.equals(new Locale(Language.CHINESE, Country.CHINA)))
                                 contributor = "Kai Wong";
                              else if (_lang == Language.KOREAN)
                                 contributor = "Minho";
                              else if (_lang == Language.CZECH)
                                 contributor = "Ondra";
                              else if (_lang == Language.GREEK)
                                 contributor = "Nikos Arvanitis";
                              else if (_lang == Language.HEBREW)
                                 contributor = "Eli Navon";
                              else if (_lang == Language.INDONESIAN)
                                 contributor = "B A Y U";
                              else if (_lang == Language.NORWEGIAN)
                                 contributor = "Henrik Solvang Berg";
                              else if (_lang == Language.POLISH)
                                 contributor = "Tomasz Wrona";
                              else if (_lang == Language.ROMANIAN)
                                 contributor = "Anonymous";
                              else {
                                 break l2;
                              }

                              break l1;
                           }
                           if (packageName.equals("com.vanniktech.speedreading")) {
                              // Ordinal-based like the first table, so it depends on the order of
                              // the Language constants.
                              switch (_lang.ordinal()) {
                                 case 28 -> contributor = "Noam";
                                 case 63 -> contributor = "Minh";
                                 default -> {
                                    break l2;
                                 }
                              }

                              break l1;
                           }
                           if (packageName.equals("com.vanniktech.truthdare")) {
                              switch (_lang) {
                                 case CZECH -> contributor = "Petr Novotny";
                                 default -> {
                                    break l2;
                                 }
                              }

                              break l1;
                           }
                           if (packageName.equals("com.vanniktech.yatzy")) {
                              switch (_lang.ordinal()) {
                                 case 17 -> contributor = "Rudi";
                                 case 22 -> contributor = "Ville";
                                 default -> {
                                    break l2;
                                 }
                              }

                              break l1;
                           }

                           // Packages that no block above matches go straight to the shared
                           // checks.
                           break l2;
                        }

                        // Reached only through break l3: chess-clock case 48 and Russian in the
                        // meditation branch.
                        contributor = "Ion Balan";
                        break l1;
                     }

                     // Shared fallbacks, reached by the first package checked and by any language
                     // that a per-app table did not list.
                     if (locale.equals(new Locale(Language.CHINESE, Country.TAIWAN))) {
                        contributor = "Lin Hao";
                        break l1;
                     }

                     if (_lang == Language.DUTCH) {
                        contributor = "Bram Peeters";
                        break l1;
                     }

                     if (_lang == Language.TURKISH) {
                        contributor = "Emre Kaya";
                        break l1;
                     }
                  }

                  // No rule matched, so the locale is listed with no credit.
                  contributor = null;
               }
            }

            // Entries are appended in the order they appear in the extra.
            locales.add(new LocaleInfo(locale, contributor));
         }

         return locales;
      }

      // The shared immutable empty list is returned when the extra is absent.
      return EmptyList.INSTANCE;
   }
}
