/*
 * Declares an empty class with no fields or methods.
 */
package com.vanniktech.feature.cookiejar.importexport

class CookieDtoExternalSyntheticBackport0
