/*
 * Each call builds a new Json that accepts unknown keys and lenient input, and writes compact
 * output without default values.
 */
package com.vanniktech.feature.cookiejar

import kotlinx.serialization.json.Json

fun jsonInstance() = Json {
  encodeDefaults = false
  ignoreUnknownKeys = true
  isLenient = true
  allowStructuredMapKeys = false
  prettyPrint = false
  useArrayPolymorphism = true
}
