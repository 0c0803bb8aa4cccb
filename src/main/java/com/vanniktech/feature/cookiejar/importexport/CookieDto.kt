/*
 * Serializable record of one cookie entry, whose three image fields use snake_case serialized
 * names.
 */
package com.vanniktech.feature.cookiejar.importexport

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Nullable fields have no defaults, so each key must still be present when decoding, even if its
 * value is null.
 */
@Serializable
data class CookieDto(
  val id: String,
  val created: Long,
  val date: Long,
  val title: String,
  val text: String?,
  @SerialName("image_path") val imagePath: String?,
  @SerialName("image_width") val imageWidth: Int?,
  @SerialName("image_height") val imageHeight: Int?,
  val updated: Long,
)
