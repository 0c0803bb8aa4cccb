/*
 * Describes a list placeholder and builds an adapter delegate that renders it from the empty_state
 * layout. Each bind fills the emoji and title, hides the subtitle and the call-to-action when
 * their text is null, and routes a call-to-action tap to an EmptyStateDelegate.
 */
package com.vanniktech.ui

import android.widget.Button
import android.widget.TextView
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegate
import com.vanniktech.feature.R

/** A list's placeholder when it has nothing to show. */
interface EmptyState {
  val id: String
  val emoji: String
  val title: String
  val subtitle: String?
  val cta: String?
}

interface EmptyStateDelegate {
  fun onEmptyStateClicked(emptyState: EmptyState)
}

object AdapterDelegateFactory {
  /** Shows an [EmptyState] item; its call to action goes to [delegate]. */
  inline fun <reified I : T, T> emptyState(delegate: EmptyStateDelegate) = adapterDelegate<I, T>(R.layout.empty_state) {
    // Looked up once per view holder; every bind reuses it.
    val cta = findViewById<Button>(R.id.emptyStateCta)

    bind {
      // Items routed to this delegate must implement EmptyState, or the cast throws
      // ClassCastException.
      val emptyState = item as EmptyState
      findViewById<TextView>(R.id.emptyStateEmoji).text = emptyState.emoji
      findViewById<TextView>(R.id.emptyStateTitle).text = emptyState.title
      findViewById<TextView>(R.id.emptyStateSubtitle).apply { text = emptyState.subtitle }.visibleGone(emptyState.subtitle != null)
      cta.apply { text = emptyState.cta }.visibleGone(emptyState.cta != null)
      // Set on every bind, so a recycled row reports the item it currently shows.
      cta.setOnClickListener { delegate.onEmptyStateClicked(emptyState) }
    }
  }
}
