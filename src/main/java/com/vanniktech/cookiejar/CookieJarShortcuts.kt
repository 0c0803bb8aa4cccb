/*
 * Declares one operation, wireUp, with no arguments and no result, for implementations to provide.
 */
package com.vanniktech.cookiejar

interface CookieJarShortcuts {
  fun wireUp(): Unit
}
