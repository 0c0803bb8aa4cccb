/*
 * Immutable record of one stored cookie with nine fields; the text and image fields may be null.
 * Its Adapter bundles the column adapters that turn created, date and updated into Long values for
 * storage.
 */
package com.vanniktech.cookiejar.data

import com.squareup.sqldelight.ColumnAdapter
import kotlinx.datetime.Instant
import kotlinx.datetime.LocalDate

public data class Cookie(
  public val id: String,
  public val created: Instant,
  public val date: LocalDate,
  public val title: String,
  public val text: String?,
  public val imagePath: String?,
  public val imageWidth: Int?,
  public val imageHeight: Int?,
  public val updated: Instant
) {
  /**
   * trimMargin removes everything up to each leading bar, so the output puts one field per line
   * inside the brackets.
   */
  override fun toString(): String = """
  |Cookie [
  |  id: $id
  |  created: $created
  |  date: $date
  |  title: $title
  |  text: $text
  |  imagePath: $imagePath
  |  imageWidth: $imageWidth
  |  imageHeight: $imageHeight
  |  updated: $updated
  |]
  """.trimMargin()

  /**
   * Needed to build the database; one adapter is required for each non-primitive column.
   */
  public class Adapter(
    public val createdAdapter: ColumnAdapter<Instant, Long>,
    public val dateAdapter: ColumnAdapter<LocalDate, Long>,
    public val updatedAdapter: ColumnAdapter<Instant, Long>
  )
}
