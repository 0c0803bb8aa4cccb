/*
 * Host callbacks for adding a cookie, showing or hiding the empty state, and editing a cookie,
 * plus ad hooks.
 */
package com.vanniktech.feature.cookiejar

import com.vanniktech.cookiejar.data.Cookie
import com.vanniktech.feature.ads.AdsDelegateAble

interface CookieJarDelegate : AdsDelegateAble {
  fun onAddCookieClicked()
  fun onEmptyState(isShowing: Boolean)
  fun onEditClicked(cookie: Cookie)
}
