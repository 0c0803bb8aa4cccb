/*
 * Lets the user pick the app's colour from the four OverlayColor values and keeps the choice in
 * the default shared preferences. A tap shows a dialog, and the picked colour goes out only
 * through colorChange. Nothing is stored until a subscriber calls saveColor, which writes the
 * colour's name and shows its title as the summary. The companion's readers look the stored name
 * up again, so renaming a constant makes earlier choices read as none.
 */
package com.vanniktech.feature.preferences

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import androidx.annotation.ColorRes
import androidx.annotation.StringRes
import androidx.annotation.StyleRes
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.preference.Preference
import androidx.preference.PreferenceFragmentCompat
import androidx.preference.PreferenceManager
import com.vanniktech.feature.R
import com.vanniktech.ui.asActivity
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject

/** The colour of the app: a tap offers the colours, [colorChange] emits the one picked. */
class ColorPreference @JvmOverloads constructor(
  context: Context,
  attrs: AttributeSet? = null,
) : Preference(context, attrs) {
  /**
   * Hands each pick only to the subscribers present at that moment; a pick made while none is
   * subscribed is lost.
   */
  private val colorChanges = PublishSubject.create<OverlayColor>()

  init {
    // Keeps the preference from storing a value of its own; saveColor writes the choice instead.
    isPersistent = false
    onPreferenceClickListener = OnPreferenceClickListener {
      val colors = OverlayColor.values()
      // Lists the colours in enum order, so index which maps to colors[which]. Reordering the
      // constants changes the list but not what is stored, since the name is stored.
      AlertDialog.Builder(context.asActivity())
        .setTitle(title)
        .setItems(colors.map { context.getString(it.title) }.toTypedArray()) { _, which -> colorChanges.onNext(colors[which]) }
        .show()
      // Returning true marks the click as handled.
      true
    }
  }

  fun colorChange(): Observable<OverlayColor> = colorChanges

  fun saveColor(color: OverlayColor) {
    preferences(context).edit().putString(context.getString(R.string.preference_color), color.name).apply()
    summary = context.getString(color.title)
  }

  enum class OverlayColor(@StyleRes val style: Int, @ColorRes val color: Int, @StringRes val title: Int) {
    BROWN(R.style.OverlayBrown500, R.color.brown_500, R.string.color_brown),
    BLUE(R.style.OverlayBlue500, R.color.blue_500, R.string.color_blue),
    GREEN(R.style.OverlayGreen500, R.color.green_500, R.string.color_green),
    RED(R.style.OverlayRed500, R.color.red_500, R.string.color_red),
  }

  companion object {
    private fun preferences(context: Context) = PreferenceManager.getDefaultSharedPreferences(context)

    private fun stored(context: Context) = preferences(context).getString(context.getString(R.string.preference_color), null)
      ?.let { name -> OverlayColor.values().firstOrNull { it.name == name } }

    /** The style given by the intent's "arg-overlay-style", else the stored colour's, else [default]. */
    fun selectedOverlayStyle500(activity: Activity, @StyleRes default: Int): Int {
      val fromIntent = activity.intent?.getIntExtra("arg-overlay-style", -1) ?: -1
      // Treats -1 as a missing extra; with no extra and nothing stored, default is used.
      return if (fromIntent != -1) fromIntent else stored(activity)?.style ?: default
    }

    /** Shows the colour of [style] on the fragment's colour preference. */
    fun apply(fragment: PreferenceFragmentCompat, @StyleRes style: Int) {
      val preference = fragment.findPreference<ColorPreference>(fragment.getString(R.string.preference_color))
      // Leaves the summary unchanged when the style matches no colour or the preference is
      // missing.
      OverlayColor.values().firstOrNull { it.style == style }?.let { preference?.summary = fragment.getString(it.title) }
    }

    /**
     * Falls back to brown when no known colour name is stored.
     */
    fun notificationColor(context: Context) = ContextCompat.getColor(context, (stored(context) ?: OverlayColor.BROWN).color)
  }
}
