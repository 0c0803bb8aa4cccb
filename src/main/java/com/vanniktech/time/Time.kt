/*
 * Converts between kotlinx LocalDate and the platform's date APIs, which count months from zero
 * while LocalDate counts from one. DateRenderer formats a date in the locale's full style,
 * localDate reads today in the device zone, and showDatePicker opens a picker and reports the
 * chosen day as a LocalDate.
 */
package com.vanniktech.time

import android.app.DatePickerDialog
import androidx.fragment.app.FragmentActivity
import java.text.DateFormat
import java.util.Calendar
import kotlinx.datetime.Clock
import kotlinx.datetime.LocalDate
import kotlinx.datetime.TimeZone
import kotlinx.datetime.todayIn

class DateRenderer {
  /** The date in the full style of the default locale, e.g. "Thursday, December 17, 2026". */
  fun renderFullDate(localDate: LocalDate): String {
    // clear() drops the current time of day, so only the given year, month and day are set.
    val calendar = Calendar.getInstance().apply {
      clear()
      set(localDate.year, localDate.monthNumber - 1, localDate.dayOfMonth)
    }
    return DateFormat.getDateInstance(DateFormat.FULL).format(calendar.time)
  }
}

/** Today in the device's time zone. */
fun localDate(clock: Clock): LocalDate = clock.todayIn(TimeZone.currentSystemDefault())

fun FragmentActivity.showDatePicker(title: String, localDate: LocalDate, onDateSelected: (LocalDate) -> Unit) {
  // The dialog's month is zero-based both ways: 17 December 2026 is opened as month 11, and a pick
  // of month 11 comes back as LocalDate(2026, 12, d).
  DatePickerDialog(this, { _, year, month, dayOfMonth -> onDateSelected(LocalDate(year, month + 1, dayOfMonth)) }, localDate.year, localDate.monthNumber - 1, localDate.dayOfMonth)
    .apply { setTitle(title) }
    .show()
}
