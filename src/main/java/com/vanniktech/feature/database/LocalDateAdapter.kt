package com.vanniktech.feature.database

import com.squareup.sqldelight.ColumnAdapter
import kotlinx.datetime.Instant
import kotlinx.datetime.LocalDate
import kotlinx.datetime.TimeZone
import kotlinx.datetime.toLocalDateTime

/**
 * Stores a date as epoch days. Older rows hold the epoch milliseconds of the date's start (UTC):
 * those are read too, and written back as epoch days.
 */
object LocalDateAdapter : ColumnAdapter<LocalDate, Long> {
  const val MILLIS_PER_DAY = 86_400_000L

  override fun decode(databaseValue: Long) = when {
    databaseValue >= MILLIS_PER_DAY || databaseValue <= -MILLIS_PER_DAY -> Instant.fromEpochMilliseconds(databaseValue).toLocalDateTime(TimeZone.UTC).date
    else -> LocalDate.fromEpochDays(databaseValue.toInt())
  }

  override fun encode(value: LocalDate) = value.toEpochDays().toLong()
}
