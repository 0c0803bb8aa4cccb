package com.vanniktech.feature.languages

/** A locale the app is shown in, and who translated it (null when no one is credited). */
data class LocaleInfo(val locale: Locale, val contributor: String?)
