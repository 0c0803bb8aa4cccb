// Stand-in for crash reporting (stubs/, see README): a plain tree that sends nothing.
package com.vanniktech.logging.firebase

import timber.log.Timber

class FirebaseCrashlyticsTree : Timber.Tree() {
  override fun log(priority: Int, tag: String?, message: String, t: Throwable?) = Unit
}
