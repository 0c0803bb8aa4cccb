/*
 * Holds a list of cookies together with a string form of them.
 */
package com.vanniktech.feature.cookiejar.importexport

import com.vanniktech.cookiejar.data.Cookie

data class CookieJarExport(
  val cookies: List<Cookie>,
  val cookiesJson: String,
)
