package com.vanniktech.feature.languages

import android.widget.TextView
import com.hannesdorfmann.adapterdelegates4.dsl.AdapterDelegateViewHolder
import com.vanniktech.cookiejar.R
import com.vanniktech.ui.visibleGone

/** Binds a locale row: the locale's name in the language the app runs in, and its contributor if one is credited. */
class LocaleBinder : (AdapterDelegateViewHolder<LocaleItem>) -> Unit {
  override fun invoke(holder: AdapterDelegateViewHolder<LocaleItem>) = with(holder) {
    val name = findViewById<TextView>(R.id.localeName)
    val contributor = findViewById<TextView>(R.id.localeContributor)
    bind {
      val locale = item.localeInfo.locale
      name.text = java.util.Locale(locale.language.code, locale.country?.code.orEmpty()).displayName
      contributor.text = item.localeInfo.contributor
      contributor.visibleGone(item.localeInfo.contributor != null)
    }
  }
}
