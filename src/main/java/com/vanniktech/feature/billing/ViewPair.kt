package com.vanniktech.feature.billing

import android.view.View
import android.widget.TextView

/** Hands the support screen's product callbacks its product name view and its donate button. */
class ViewPair {
  lateinit var first: TextView
  lateinit var second: View
}
