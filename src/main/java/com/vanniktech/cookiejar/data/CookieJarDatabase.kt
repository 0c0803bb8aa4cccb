/*
 * Declares the database, which is a Transacter exposing one set of cookie queries. Its companion
 * exposes the schema and builds an instance from a driver and a Cookie.Adapter through
 * newInstance.
 */
package com.vanniktech.cookiejar.data

import com.squareup.sqldelight.Transacter
import com.squareup.sqldelight.db.SqlDriver
import com.vanniktech.cookiejar.data.featurecookiejar.schema
import com.vanniktech.cookiejar.data.featurecookiejar.newInstance

public interface CookieJarDatabase : Transacter {
  public val cookieQueries: CookieQueries

  public companion object {
    /**
     * Looked up again through schema on every access.
     */
    public val Schema: SqlDriver.Schema
      get() = CookieJarDatabase::class.schema

    /**
     * Operator invoke lets callers write CookieJarDatabase(driver, adapter) as if calling a
     * constructor.
     */
    public operator fun invoke(
      driver: SqlDriver,
      cookieAdapter: Cookie.Adapter
    ): CookieJarDatabase = CookieJarDatabase::class.newInstance(driver, cookieAdapter)
  }
}
