package com.vanniktech.cookiejar

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

/**
 * Each constant pairs a string resource for its label with a drawable resource for its icon.
 */
enum class CookieJarShortCut(@StringRes val label: Int, @DrawableRes val icon: Int) {
  ADD_COOKIE(R.string.cookie_jar_add_cookie, R.drawable.ic_shortcut_add_cookie);

  companion object {
    /**
     * Compares against constant names ignoring case, so "add_cookie" gives ADD_COOKIE; a null or
     * unknown value gives null.
     */
    fun of(value: String?): CookieJarShortCut? {
      for (shortcut in values()) {
        if (shortcut.name.equals(value, true)) {
          return shortcut
        }
      }
      return null
    }
  }
}
