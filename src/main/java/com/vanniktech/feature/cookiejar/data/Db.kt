/*
 * Builds the SQLite driver for the CookieJar.db file from the generated CookieJarDatabase schema.
 */
package com.vanniktech.feature.cookiejar.data

import android.app.Application
import com.squareup.sqldelight.android.AndroidSqliteDriver
import com.squareup.sqldelight.db.SqlDriver
import com.vanniktech.cookiejar.data.CookieJarDatabase

object Db {
  fun driver(
    application: Application,
  ): SqlDriver = AndroidSqliteDriver(CookieJarDatabase.Schema, application, "CookieJar.db")
}
