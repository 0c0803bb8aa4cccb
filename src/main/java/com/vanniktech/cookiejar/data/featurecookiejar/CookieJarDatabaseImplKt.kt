package com.vanniktech.cookiejar.data.featurecookiejar

import com.squareup.sqldelight.db.SqlDriver
import com.vanniktech.cookiejar.data.Cookie
import com.vanniktech.cookiejar.data.CookieJarDatabase
import kotlin.reflect.KClass

/**
 * Lets callers build the database from its interface's class without naming the internal
 * implementation.
 */
public fun KClass<CookieJarDatabase>.newInstance(
  driver: SqlDriver,
  cookieAdapter: Cookie.Adapter
): CookieJarDatabase = CookieJarDatabaseImpl(driver, cookieAdapter)

public val KClass<CookieJarDatabase>.schema: SqlDriver.Schema
  get() = CookieJarDatabaseImpl.Schema
