/*
 * Starts the languages screen with a comma-separated list of locale codes in the "arg-languages"
 * extra. It then compares the texts of the rows in its list with a header row, one row per locale
 * and a closing contributor row.
 */
package com.vanniktech.feature.languages

import android.content.Intent
import androidx.recyclerview.widget.RecyclerView
import com.vanniktech.cookiejar.R
import com.vanniktech.cookiejar.rows
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class LocalesActivityTest {
  private val header = listOf("Cookie Jar is available in these languages:")
  private val contributor = listOf("Missing your language or found a mistake in a translation? Write to us and help translate the app.")

  /**
   * With null the extra is left out altogether. Each returned row holds only the visible,
   * non-blank texts that rows() collects.
   */
  private fun rows(languages: String?): List<List<String>> {
    val intent = Intent(RuntimeEnvironment.getApplication(), LocalesActivity::class.java)
    languages?.let { intent.putExtra("arg-languages", it) }
    Robolectric.buildActivity(LocalesActivity::class.java, intent).setup().use { controller ->
      val activity = controller.get()
      assertEquals("Languages", activity.supportActionBar!!.title)
      return activity.findViewById<RecyclerView>(R.id.recyclerView).rows()
    }
  }

  /**
   * "pt-rBR" is written in the resource-qualifier form, and the screen shows it as "Portuguese
   * (Brazil)".
   */
  @Test fun headerLocalesWithTheirContributorsThenContributorRow() {
    // This app credits the default name for English and German, no one for the other languages.
    assertEquals(
      listOf(header, listOf("English", "Tobin Marsh"), listOf("German", "Tobin Marsh"), listOf("French"), listOf("Portuguese (Brazil)"), contributor),
      rows("en,de,fr,pt-rBR"),
    )
  }

  @Test fun withoutLanguagesOnlyHeaderAndContributorRow() {
    assertEquals(listOf(header, contributor), rows(null))
  }

  @Test fun entryThatNamesNoLocaleFails() {
    // The space after the comma leaves the entry " fr", which the screen turns into "values- fr"
    // and rejects while the activity is being set up.
    val error = assertThrows(IllegalArgumentException::class.java) { rows("de, fr") }
    assertEquals("Can't get locale for values- fr", error.message)
  }
}
