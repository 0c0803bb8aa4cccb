/*
 * Builds the cookie database from a driver and a cookie adapter, and exposes its schema through
 * extensions on the CookieJarDatabase class. The implementation hands itself and the same driver
 * to its query object. The schema is at version 2: a new install creates the full cookie table
 * with updated, and migrate only upgrades older files.
 */
package com.vanniktech.cookiejar.data.featurecookiejar

import com.squareup.sqldelight.TransacterImpl
import com.squareup.sqldelight.db.SqlDriver
import com.vanniktech.cookiejar.data.Cookie
import com.vanniktech.cookiejar.data.CookieJarDatabase
import kotlin.reflect.KClass

public fun KClass<CookieJarDatabase>.newInstance(
  driver: SqlDriver,
  cookieAdapter: Cookie.Adapter
): CookieJarDatabase = CookieJarDatabaseImpl(driver, cookieAdapter)

public val KClass<CookieJarDatabase>.schema: SqlDriver.Schema
  get() = CookieJarDatabaseImpl.Schema

internal class CookieJarDatabaseImpl(
  driver: SqlDriver,
  internal val cookieAdapter: Cookie.Adapter
): TransacterImpl(driver), CookieJarDatabase {
  /**
   * The query object gets this database and the same driver, so both use one connection.
   */
  public override val cookieQueries: CookieQueriesImpl = CookieQueriesImpl(this, driver)

  public object Schema : SqlDriver.Schema {
    public override val version: Int
      get() = 2

    public override fun create(driver: SqlDriver): Unit {
      driver.execute(null, """
          |CREATE TABLE cookie (
          |  id TEXT NOT NULL PRIMARY KEY,
          |  created INTEGER NOT NULL,
          |  date INTEGER NOT NULL,
          |  title TEXT NOT NULL,
          |  text TEXT,
          |  imagePath TEXT,
          |  imageWidth INTEGER,
          |  imageHeight INTEGER,
          |  updated INTEGER NOT NULL
          |)
          """.trimMargin(), 0)
    }

    public override fun migrate(
      driver: SqlDriver,
      oldVersion: Int,
      newVersion: Int
    ): Unit {
      // For example, 1 to 2 passes this check and 2 to 2 skips it. Existing rows get updated = 0,
      // since a NOT NULL column needs a default.
      if (oldVersion <= 1 && newVersion > 1) {
        driver.execute(null, """
            |ALTER TABLE cookie
            |  ADD COLUMN updated INTEGER NOT NULL DEFAULT 0
            |""".trimMargin(), 0)
      }
    }
  }
}
