/*
 * Runs the cookie table's SQL through the driver and turns each row into a caller-chosen value or
 * a Cookie. Each reading query registers in one of four listener lists. Every write (upsert,
 * deleteAll, deleteById) notifies all four lists, so any live query reads again after any change.
 * Values pass through the database's cookie adapters both ways: created, date and updated are
 * stored as longs, and the nullable text, image path and image sizes go in and out as null.
 */
package com.vanniktech.cookiejar.data.featurecookiejar

import com.squareup.sqldelight.Query
import com.squareup.sqldelight.TransacterImpl
import com.squareup.sqldelight.db.SqlCursor
import com.squareup.sqldelight.db.SqlDriver
import com.squareup.sqldelight.internal.copyOnWriteList
import com.vanniktech.cookiejar.data.Cookie
import com.vanniktech.cookiejar.data.CookieQueries
import com.vanniktech.feature.database.LocalDateAdapter
import kotlinx.datetime.Instant
import kotlinx.datetime.LocalDate

internal class CookieQueriesImpl(
  private val database: CookieJarDatabaseImpl,
  override val driver: SqlDriver
) : TransacterImpl(driver), CookieQueries {
  /**
   * Holds the listeners of live selectAll queries. The next three lists hold those of the other
   * reading queries, and allQueries joins all four for notification.
   */
  internal val selectAll: MutableList<Query<*>> = copyOnWriteList()

  internal val dateMigrationsCookie: MutableList<Query<*>> = copyOnWriteList()

  internal val byId: MutableList<Query<*>> = copyOnWriteList()

  internal val count: MutableList<Query<*>> = copyOnWriteList()

  /**
   * Reads columns by position, 0 to 8, so it relies on SELECT * returning id, created, date,
   * title, text, imagePath, imageWidth, imageHeight and updated in that order. The columns read
   * with !! must never be null, and the image sizes are narrowed from Long to Int.
   */
  private fun <T : Any> map(cursor: SqlCursor, mapper: (
    id: String,
    created: Instant,
    date: LocalDate,
    title: String,
    text: String?,
    imagePath: String?,
    imageWidth: Int?,
    imageHeight: Int?,
    updated: Instant
  ) -> T): T = mapper(
    cursor.getString(0)!!,
    database.cookieAdapter.createdAdapter.decode(cursor.getLong(1)!!),
    database.cookieAdapter.dateAdapter.decode(cursor.getLong(2)!!),
    cursor.getString(3)!!,
    cursor.getString(4),
    cursor.getString(5),
    cursor.getLong(6)?.toInt(),
    cursor.getLong(7)?.toInt(),
    database.cookieAdapter.updatedAdapter.decode(cursor.getLong(8)!!)
  )

  /**
   * Sorts by newest date first; cookies on the same date are sorted by created, newest first.
   */
  public override fun <T : Any> selectAll(mapper: (
    id: String,
    created: Instant,
    date: LocalDate,
    title: String,
    text: String?,
    imagePath: String?,
    imageWidth: Int?,
    imageHeight: Int?,
    updated: Instant
  ) -> T): Query<T> = Query(-1, selectAll, driver, "Cookie.sq", "selectAll", """
  |SELECT *
  |FROM cookie
  |ORDER BY date DESC, created DESC
  """.trimMargin()) { cursor -> map(cursor, mapper) }

  public override fun selectAll(): Query<Cookie> = selectAll(::Cookie)

  public override fun <T : Any> dateMigrationsCookie(mapper: (
    id: String,
    created: Instant,
    date: LocalDate,
    title: String,
    text: String?,
    imagePath: String?,
    imageWidth: Int?,
    imageHeight: Int?,
    updated: Instant
  ) -> T): Query<T> = DateMigrationsCookieQuery { cursor -> map(cursor, mapper) }

  public override fun dateMigrationsCookie(): Query<Cookie> = dateMigrationsCookie(::Cookie)

  public override fun <T : Any> byId(id: String, mapper: (
    id: String,
    created: Instant,
    date: LocalDate,
    title: String,
    text: String?,
    imagePath: String?,
    imageWidth: Int?,
    imageHeight: Int?,
    updated: Instant
  ) -> T): Query<T> = ByIdQuery(id) { cursor -> map(cursor, mapper) }

  public override fun byId(id: String): Query<Cookie> = byId(id, ::Cookie)

  /**
   * COUNT(*) always yields one row, so the !! holds; an empty table gives 0.
   */
  public override fun count(): Query<Long> = Query(-3, count, driver, "Cookie.sq", "count",
      "SELECT COUNT(*) FROM cookie") { cursor -> cursor.getLong(0)!! }

  public override fun upsert(`value`: Cookie): Unit {
    // INSERT OR REPLACE replaces an existing row that the new one conflicts with, so upserting the
    // same cookie twice leaves one row.
    driver.execute(-4, """
    |INSERT OR REPLACE INTO cookie (id, created, date, title, text, imagePath, imageWidth, imageHeight, updated)
    |VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?)
    """.trimMargin(), 9) {
      bindString(1, value.id)
      bindLong(2, database.cookieAdapter.createdAdapter.encode(value.created))
      bindLong(3, database.cookieAdapter.dateAdapter.encode(value.date))
      bindString(4, value.title)
      bindString(5, value.text)
      bindString(6, value.imagePath)
      bindLong(7, value.imageWidth?.toLong())
      bindLong(8, value.imageHeight?.toLong())
      bindLong(9, database.cookieAdapter.updatedAdapter.encode(value.updated))
    }
    // Notifies only after the statement has run, so queries that read again see the change.
    notifyQueries(-4, { allQueries() })
  }

  public override fun deleteAll(): Unit {
    driver.execute(-5, "DELETE FROM cookie", 0)
    notifyQueries(-5, { allQueries() })
  }

  public override fun deleteById(id: String): Unit {
    driver.execute(-6, "DELETE FROM cookie WHERE id = ?", 1) {
      bindString(1, id)
    }
    notifyQueries(-6, { allQueries() })
  }

  private fun allQueries(): List<Query<*>> = database.cookieQueries.selectAll +
      database.cookieQueries.dateMigrationsCookie + database.cookieQueries.byId +
      database.cookieQueries.count

  private inner class DateMigrationsCookieQuery<out T : Any>(
    mapper: (SqlCursor) -> T
  ) : Query<T>(dateMigrationsCookie, mapper) {
    // Rows whose date is still stored in the older form, epoch milliseconds.
    public override fun execute(): SqlCursor = driver.executeQuery(-2,
        "SELECT * FROM cookie WHERE abs(date) >= ?", 1) {
      // Selects rows whose date looks like epoch milliseconds. Epoch day 19000 is far below
      // 86,400,000 and is skipped. A date from 1970-01-02 on that is stored as milliseconds is at
      // least 86,400,000 and is picked, and abs also catches such values before 1970.
      bindLong(1, LocalDateAdapter.MILLIS_PER_DAY)
    }

    public override fun toString(): String = "Cookie.sq:dateMigrationsCookie"
  }

  private inner class ByIdQuery<out T : Any>(
    public val id: String,
    mapper: (SqlCursor) -> T
  ) : Query<T>(byId, mapper) {
    public override fun execute(): SqlCursor = driver.executeQuery(-7,
        "SELECT * FROM cookie WHERE id = ?", 1) {
      // An unknown id yields no rows.
      bindString(1, id)
    }

    public override fun toString(): String = "Cookie.sq:byId"
  }
}
