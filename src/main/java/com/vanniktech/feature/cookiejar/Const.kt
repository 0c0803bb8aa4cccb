/*
 * Storage constants: the internal files root, the attachments subfolder, the JPEG suffix and the
 * JSON database name.
 */
package com.vanniktech.feature.cookiejar

import android.content.Context
import java.io.File

fun Context.cookieJarDirectory(): File = filesDir

const val ATTACHMENTS_DIRECTORY = "attachments/"
const val IMAGE_ENDING = ".jpg"

const val DATABASE_JSON_NAME = "database.json"
