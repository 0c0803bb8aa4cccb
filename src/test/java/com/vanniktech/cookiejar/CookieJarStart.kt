package com.vanniktech.cookiejar

import androidx.recyclerview.widget.RecyclerView
import java.io.File
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * The README's start command: starts the app from its launcher, on the database file given as
 * -Dcookiejar.db (else an empty one), and prints what the main screen shows.
 */
@RunWith(RobolectricTestRunner::class)
class CookieJarStart {
  @Test fun start() {
    System.getProperty("cookiejar.db")?.let { File(it).copyTo(RuntimeEnvironment.getApplication().getDatabasePath("CookieJar.db"), overwrite = true) }
    val computation = synchronousRx()
    Robolectric.buildActivity(CookieJarMainActivity::class.java).setup().use { controller ->
      computation.triggerActions()
      val rows = controller.get().findViewById<RecyclerView>(R.id.recyclerView).rows()
      println("== ${controller.get().supportActionBar!!.title}")
      rows.forEach { println("-- " + it.joinToString(" | ")) }
    }
  }
}
