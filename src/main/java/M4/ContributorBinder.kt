package M4

import com.hannesdorfmann.adapterdelegates4.dsl.AdapterDelegateViewHolder
import v4.ContributorItem

/** Binds the contributor row: its text is in its layout, so there is nothing to set. */
class ContributorBinder(@Suppress("UNUSED_PARAMETER") lambdaId: Int) : (AdapterDelegateViewHolder<ContributorItem>) -> Unit {
  override fun invoke(holder: AdapterDelegateViewHolder<ContributorItem>) = Unit
}
