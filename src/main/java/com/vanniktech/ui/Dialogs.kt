/*
 * Helpers that show dialogs and toasts from an activity or context. The yes/no, loading and
 * action-list dialogs are built with AlertDialog.Builder and shown at once; errors appear as long
 * toasts and messages as short ones. The action list pairs the Action interface, which supplies an
 * icon and a label, with an ActionDelegate that receives the tapped action and also the results of
 * activities that actions start.
 */
package com.vanniktech.ui

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.appcompat.app.AlertDialog
import com.vanniktech.feature.R

fun Activity.showYesNoDialog(title: String, message: String, onYesClick: () -> Unit) {
  // The negative button has no listener, so "no" only closes the dialog.
  AlertDialog.Builder(this)
    .setTitle(title)
    .setMessage(message)
    .setPositiveButton(R.string.yes) { _, _ -> onYesClick() }
    .setNegativeButton(R.string.no, null)
    .show()
}

/**
 * The resource form resolves the string and reuses the text form, so both variants show for
 * LENGTH_LONG.
 */
fun Context.showError(@StringRes message: Int) = showError(getString(message))

fun Context.showError(message: String) = Toast.makeText(this, message, Toast.LENGTH_LONG).show()

fun Context.showMessage(@StringRes message: Int) = Toast.makeText(this, message, Toast.LENGTH_SHORT).show()

/** A dialog that can't be cancelled, shown while work runs; dismiss it when the work ends. */
object LoadingDialog {
  // Back presses and outside taps don't close it; only dismiss() on the returned dialog does.
  fun show(activity: Activity): Dialog = AlertDialog.Builder(activity)
    .setTitle(R.string.loading)
    .setView(ProgressBar(activity))
    .setCancelable(false)
    .show()
}

/** An entry of [showActions]. */
interface Action {
  /**
   * A drawable resource id, drawn at the start of the action's row.
   */
  @DrawableRes fun icon(): Int
  fun displayString(context: Context): String
}

interface ActionDelegate {
  /**
   * Receives the same Action instance that the list passed to showActions holds at the tapped
   * position.
   */
  fun onActionClicked(action: Action)

  /** The result of an activity that an action started. */
  fun onActivityResult(requestCode: Int, resultCode: Int, data: android.content.Intent?)
}

/** Lists the actions with their icons; a tap hands the action to [delegate]. */
fun Activity.showActions(backgroundColor: Int, actions: List<Action>, delegate: ActionDelegate) {
  // Reuses the platform's select_dialog_item row, whose text1 view gets the label while the icon
  // is drawn beside it.
  val adapter = object : ArrayAdapter<Action>(this, android.R.layout.select_dialog_item, android.R.id.text1, actions) {
    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View = super.getView(position, convertView, parent).apply {
      val action = getItem(position)!!
      (this as TextView).text = action.displayString(context)
      setCompoundDrawablesWithIntrinsicBounds(action.icon(), 0, 0, 0)
      // The medium dimension separates the icon from the label.
      compoundDrawablePadding = resources.getDimensionPixelSize(R.dimen.medium)
    }
  }
  // show() returns the dialog, so the background color goes onto its window only once it is shown;
  // a null window keeps the default background.
  AlertDialog.Builder(this)
    .setAdapter(adapter) { _, which -> delegate.onActionClicked(actions[which]) }
    .show()
    .window?.setBackgroundDrawable(ColorDrawable(backgroundColor))
}
