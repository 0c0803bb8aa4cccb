package com.vanniktech.cookiejar

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.vanniktech.feature.cookiejar.cookieJarDependencies
import io.reactivex.plugins.RxJavaPlugins
import kotlinx.datetime.LocalDate
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class CookieJarMainActivityTest {
  private val queries get() = RuntimeEnvironment.getApplication().cookieJarDependencies.database.cookieQueries

  @After fun tearDown() = RxJavaPlugins.reset()

  @Test fun launcherShowsQuoteAndCookiesNewestFirst() {
    val computation = synchronousRx()
    queries.upsert(cookie("a", LocalDate(2026, 1, 5), "Ran 5 km", "before work"))
    queries.upsert(cookie("b", LocalDate(2026, 2, 1), "Shipped the app"))

    Robolectric.buildActivity(CookieJarMainActivity::class.java).setup().use { controller ->
      val activity = controller.get()
      computation.triggerActions()
      val rows = activity.findViewById<RecyclerView>(R.id.recyclerView).rows()

      assertEquals(3, rows.size)
      assertTrue(rows[0][0].startsWith("“"))
      assertEquals(listOf("Shipped the app", "#2"), rows[1].take(2))
      assertEquals(listOf("Ran 5 km", "#1"), rows[2].take(2))
      assertTrue("before work" in rows[2])
      assertEquals("2 cookies", activity.supportActionBar!!.title)
      assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.fab).visibility)
    }
  }

  @Test fun noCookiesShowsEmptyStateAndHidesAddButton() {
    val computation = synchronousRx()
    Robolectric.buildActivity(CookieJarMainActivity::class.java).setup().use { controller ->
      val activity = controller.get()
      computation.triggerActions()
      val rows = activity.findViewById<RecyclerView>(R.id.recyclerView).rows()

      assertEquals(2, rows.size)
      assertEquals(listOf("🍪", "Your cookie jar is empty", "Add your first win, however small.", "Add cookie"), rows[1])
      assertEquals("Cookie Jar", activity.supportActionBar!!.title)
      assertNotEquals(View.VISIBLE, activity.findViewById<View>(R.id.fab).visibility)
    }
  }
}
