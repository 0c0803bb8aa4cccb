package com.vanniktech.feature.languages

/** The rows of the language list: the header, one row per locale, the contributor row. */
data object HeaderItem

data class LocaleItem(val localeInfo: LocaleInfo)

data object ContributorItem
