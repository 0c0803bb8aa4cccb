package com.vanniktech.feature.languages

/** A language the app can be translated into, with its ISO 639-1 code. */
enum class Language(val code: String) {
  CHINESE("zh"),
  CZECH("cs"),
  DUTCH("nl"),
  ENGLISH("en"),
  FINNISH("fi"),
  FRENCH("fr"),
  GERMAN("de"),
  GREEK("el"),
  HEBREW("he"),
  INDONESIAN("id"),
  KOREAN("ko"),
  NORWEGIAN("no"),
  POLISH("pl"),
  PORTUGUESE("pt"),
  ROMANIAN("ro"),
  RUSSIAN("ru"),
  SPANISH("es"),
  SWEDISH("sv"),
  TURKISH("tr"),
  UKRAINIAN("uk"),
}

/** A country a translation can be for, with its ISO 3166-1 code. */
enum class Country(val code: String) {
  BRAZIL("BR"),
  CHINA("CN"),
  PORTUGAL("PT"),
  TAIWAN("TW"),
}

/** A language, for one country or for all ([country] null). */
data class Locale(@JvmField val language: Language, @JvmField val country: Country?) {
  companion object {
    /** "de" or "pt-BR" as a locale; null when it names no [Language] and [Country] known here. */
    fun parse(value: String): Locale? {
      val parts = value.split("-")
      // java.util.Locale takes both spellings Android allows for some languages, e.g. "iw" and "he".
      val language = Language.values().firstOrNull { java.util.Locale(it.code).language == java.util.Locale(parts[0]).language } ?: return null
      return when (parts.size) {
        1 -> Locale(language, null)
        2 -> Locale(language, Country.values().firstOrNull { it.code == parts[1] } ?: return null)
        else -> null
      }
    }
  }
}
