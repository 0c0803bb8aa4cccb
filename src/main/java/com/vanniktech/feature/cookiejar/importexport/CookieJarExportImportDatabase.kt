/*
 * Converts all stored cookies to and from a JSON list of CookieDto, turning instants and dates
 * into their adapter-encoded form and back, and can empty the cookie table. Export reads every row
 * and returns the rows together with the JSON text. Import parses that text first, then writes
 * each entry inside one database transaction.
 */
package com.vanniktech.feature.cookiejar.importexport

import com.vanniktech.cookiejar.data.Cookie
import com.vanniktech.cookiejar.data.CookieJarDatabase
import com.vanniktech.feature.cookiejar.jsonInstance
import com.vanniktech.feature.database.InstantAdapter
import com.vanniktech.feature.database.LocalDateAdapter
import kotlinx.serialization.builtins.ListSerializer

class CookieJarExportImportDatabase(private val database: CookieJarDatabase) {
  private val json by lazy { jsonInstance() }

  fun export(): CookieJarExport {
    val cookies = database.cookieQueries.selectAll().executeAsList()
    // Each DTO keeps the Cookie fields in the same order, with created, date and updated encoded
    // so the JSON holds no database-specific types.
    val jsonString = json.encodeToString(ListSerializer(CookieDto.serializer()), cookies.map { CookieDto(it.id, InstantAdapter.encode(it.created), LocalDateAdapter.encode(it.date), it.title, it.text, it.imagePath, it.imageWidth, it.imageHeight, InstantAdapter.encode(it.updated)) })

    return CookieJarExport(cookies, jsonString)
  }

  fun `import`(json: String) {
    val cookies = this.json.decodeFromString(ListSerializer(CookieDto.serializer()), json)

    // Dates are decoded inside the transaction, so one bad entry throws and rolls back the whole
    // import.
    database.transaction {
      cookies.forEach { database.cookieQueries.upsert(Cookie(it.id, InstantAdapter.decode(it.created), LocalDateAdapter.decode(it.date), it.title, it.text, it.imagePath, it.imageWidth, it.imageHeight, InstantAdapter.decode(it.updated))) }
    }
  }

  fun deleteAll() {
    database.transaction { database.cookieQueries.deleteAll() }
  }
}
