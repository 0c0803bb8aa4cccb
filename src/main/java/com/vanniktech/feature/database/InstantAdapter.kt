/*
 * Maps instants to epoch milliseconds and back, so 1,000 reads as one second after
 * 1970-01-01T00:00:00Z. Encoding drops anything finer than a millisecond.
 */
package com.vanniktech.feature.database

import com.squareup.sqldelight.ColumnAdapter
import kotlinx.datetime.Instant

/** Stores an instant as epoch milliseconds. */
object InstantAdapter : ColumnAdapter<Instant, Long> {
  override fun decode(databaseValue: Long) = Instant.fromEpochMilliseconds(databaseValue)

  override fun encode(value: Instant) = value.toEpochMilliseconds()
}
