/*
 * Declares the cookie queries. Every row-returning query comes in two forms, one that passes the
 * nine columns to a caller-supplied mapper and one that yields Cookie directly. The rest are a
 * Long count and three writes: upsert, deleteAll and deleteById.
 */
package com.vanniktech.cookiejar.data

import com.squareup.sqldelight.Query
import com.squareup.sqldelight.Transacter
import com.squareup.sqldelight.db.SqlDriver
import kotlinx.datetime.Instant
import kotlinx.datetime.LocalDate

public interface CookieQueries : Transacter {
  /** The driver the queries run on, for a query written in place. */
  public val driver: SqlDriver

  /**
   * The mapper gets each row's columns in declaration order and must return a non-null T.
   */
  public fun <T : Any> selectAll(mapper: (
    id: String,
    created: Instant,
    date: LocalDate,
    title: String,
    text: String?,
    imagePath: String?,
    imageWidth: Int?,
    imageHeight: Int?,
    updated: Instant
  ) -> T): Query<T>

  /**
   * Same rows as the mapper form, mapped straight to Cookie.
   */
  public fun selectAll(): Query<Cookie>

  /**
   * Gives a mapper the same nine columns as selectAll, so its rows can be turned into Cookie as
   * well.
   */
  public fun <T : Any> dateMigrationsCookie(mapper: (
    id: String,
    created: Instant,
    date: LocalDate,
    title: String,
    text: String?,
    imagePath: String?,
    imageWidth: Int?,
    imageHeight: Int?,
    updated: Instant
  ) -> T): Query<T>

  public fun dateMigrationsCookie(): Query<Cookie>

  /**
   * The id is both the filter argument and the mapper's first parameter.
   */
  public fun <T : Any> byId(id: String, mapper: (
    id: String,
    created: Instant,
    date: LocalDate,
    title: String,
    text: String?,
    imagePath: String?,
    imageWidth: Int?,
    imageHeight: Int?,
    updated: Instant
  ) -> T): Query<T>

  public fun byId(id: String): Query<Cookie>

  /**
   * Gives a single Long through a Query.
   */
  public fun count(): Query<Long>

  /**
   * Takes a whole Cookie, so every column is written from one value.
   */
  public fun upsert(`value`: Cookie)

  public fun deleteAll()

  public fun deleteById(id: String)
}
