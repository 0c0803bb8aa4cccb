/*
 * Extension helpers for views, text, the keyboard, theme colors, menus and RecyclerViews, plus a
 * LinearLayout base class that owns a CompositeDisposable. Most helpers wrap a single platform
 * call. asActivity unwraps ContextWrapper layers recursively until it reaches an Activity, and it
 * throws if there is none. diffUtilString turns an id function into a DiffUtil callback.
 */
package com.vanniktech.ui

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Menu
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.AttrRes
import androidx.annotation.ColorRes
import androidx.annotation.StringRes
import androidx.appcompat.app.ActionBar
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.jakewharton.rxbinding3.view.clicks
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import java.util.concurrent.TimeUnit

/** A LinearLayout whose subscriptions end when it leaves the window. */
open class VanniktechLinearLayout @JvmOverloads constructor(
  context: Context,
  attrs: AttributeSet? = null,
) : LinearLayout(context, attrs) {
  /**
   * Subclasses add their subscriptions here. clear() disposes them but leaves the container
   * usable, so a view attached again can subscribe anew.
   */
  protected val compositeDisposable = CompositeDisposable()

  override fun onDetachedFromWindow() {
    compositeDisposable.clear()
    super.onDetachedFromWindow()
  }
}

/** The activity behind this context, through any wrappers. */
fun Context.asActivity(): Activity = when (this) {
  is Activity -> this
  is ContextWrapper -> baseContext.asActivity()
  else -> throw IllegalStateException("No activity for $this")
}

/** Clicks, the ones right after a click (within 300 ms) left out. */
fun View.clicksThrottled(): Observable<Unit> = clicks().throttleFirst(300, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())

/**
 * GONE also frees the view's layout space, unlike INVISIBLE.
 */
fun View.visibleGone(visible: Boolean) {
  visibility = if (visible) View.VISIBLE else View.GONE
}

/**
 * Maps a flag onto the button's animated show or hide.
 */
fun FloatingActionButton.show(show: Boolean) = if (show) show() else hide()

fun TextView.clearAppend(text: String?) {
  // A null text leaves the view empty.
  setText("")
  append(text.orEmpty())
}

/**
 * Focus comes first because the keyboard is requested for this view; SHOW_IMPLICIT asks for it
 * without marking it as explicitly requested by the user.
 */
fun View.showKeyboardAndFocus() {
  requestFocus()
  (context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager).showSoftInput(this, InputMethodManager.SHOW_IMPLICIT)
}

fun Context.color(@ColorRes color: Int) = ContextCompat.getColor(this, color)

fun Context.styledAttributeColor(@AttrRes attribute: Int): Int {
  val typedValue = TypedValue()
  // Passing true follows references, so an attribute that points to a color resource yields the
  // color itself in data. An attribute that does not resolve leaves data at its default of 0.
  theme.resolveAttribute(attribute, typedValue, true)
  return typedValue.data
}

fun Menu.tintIcons(color: Int) {
  for (i in 0 until size()) {
    // mutate() keeps the tint from spreading to other users of the same drawable, and items
    // without an icon are skipped.
    getItem(i).icon?.let { icon -> getItem(i).icon = DrawableCompat.wrap(icon.mutate()).apply { DrawableCompat.setTint(this, color) } }
  }
}

fun Activity.windowWidth() = resources.displayMetrics.widthPixels

fun ActionBar.setText(@StringRes text: Int) = setTitle(text)

fun RecyclerView.scrollToTop() = scrollToPosition(0)

/**
 * With 5 items this scrolls to position 4; with no adapter it falls back to 1 - 1 = 0.
 */
fun RecyclerView.scrollToBottom() = scrollToPosition((adapter?.itemCount ?: 1) - 1)

/** Items are the same when their ids are, and unchanged when they are equal. */
fun <T : Any> diffUtilString(id: (T) -> String) = object : DiffUtil.ItemCallback<T>() {
  // Identity rests only on the id string, so an item keeping its id while its fields change counts
  // as the same item with changed contents.
  override fun areItemsTheSame(oldItem: T, newItem: T) = id(oldItem) == id(newItem)

  // Content is compared with equals, so T needs a value-based equals; otherwise only the same
  // instance counts as unchanged.
  @Suppress("DiffUtilEquals")
  override fun areContentsTheSame(oldItem: T, newItem: T) = oldItem == newItem
}
