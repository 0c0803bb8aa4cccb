package com.vanniktech.feature.languages

import android.app.Activity
import android.widget.TextView
import com.hannesdorfmann.adapterdelegates4.dsl.AdapterDelegateViewHolder
import com.vanniktech.cookiejar.R

/** Binds the header row: which languages the app, named by its label, is shown in. */
class HeaderBinder(private val activity: Activity) : (AdapterDelegateViewHolder<HeaderItem>) -> Unit {
  override fun invoke(holder: AdapterDelegateViewHolder<HeaderItem>) {
    (holder.itemView as TextView).text = activity.getString(R.string.languages_header, activity.applicationInfo.loadLabel(activity.packageManager))
  }
}
