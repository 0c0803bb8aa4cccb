package com.vanniktech.feature.cookiejar

/** A motivational quote, shown on top of the cookie list. */
data class Quote(val text: String)
