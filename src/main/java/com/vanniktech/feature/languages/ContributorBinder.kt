package com.vanniktech.feature.languages

import com.hannesdorfmann.adapterdelegates4.dsl.AdapterDelegateViewHolder

/** Binds the contributor row: its text is in its layout, so there is nothing to set. */
class ContributorBinder : (AdapterDelegateViewHolder<ContributorItem>) -> Unit {
  override fun invoke(holder: AdapterDelegateViewHolder<ContributorItem>) = Unit
}
