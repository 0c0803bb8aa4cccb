/*
 * Collects what the cookie jar feature needs: a driver, a settings factory, app configuration, ad
 * unit ids, a logger and a clock. It builds one database from the driver and wraps that same
 * instance for export and import.
 */
package com.vanniktech.feature.cookiejar

import com.russhwolf.settings.Settings
import com.squareup.sqldelight.db.SqlDriver
import com.vanniktech.cookiejar.data.Cookie
import com.vanniktech.cookiejar.data.CookieJarDatabase
import com.vanniktech.feature.AppConfiguration
import com.vanniktech.feature.cookiejar.importexport.CookieJarExportImportDatabase
import com.vanniktech.feature.database.InstantAdapter
import com.vanniktech.feature.database.LocalDateAdapter
import com.vanniktech.logging.Logger
import kotlinx.datetime.Clock

public class CookieJarDependencies(
  sqlDriver: SqlDriver,
  settingsFactory: Settings.Factory,
  public val appConfiguration: AppConfiguration,
  public val bannerHomeId: String,
  public val interstitialHomeId: String,
  public val logger: Logger,
  public val clock: Clock = Clock.System,
) {
  /**
   * The adapter arguments are positional, so their order must match the parameters of
   * Cookie.Adapter.
   */
  public val database: CookieJarDatabase = CookieJarDatabase(
    sqlDriver,
    Cookie.Adapter(InstantAdapter, LocalDateAdapter, InstantAdapter),
  )

  /**
   * It shares the database above, so exports and imports use the live data.
   */
  public val cookieJarExportImportDatabase: CookieJarExportImportDatabase = CookieJarExportImportDatabase(database)

}
