/*
 * Returns null for a null, empty or whitespace-only string, else the string itself.
 */
package com.vanniktech

fun String?.takeIfNotBlank(): String? = this?.takeIf { it.isNotBlank() }
