/*
 * Shows the stored cookies from a database query in a RecyclerView, below a quote that changes
 * every minute or when tapped. Call setUp before the view is attached: it stores the delegate that
 * the list callbacks and clicks use, and it runs a one-off date migration in the background behind
 * a loading dialog. When attached, the cookie query stream is paired with the quote stream. Each
 * emission rebuilds the whole entry list, with the quote first and then the cookies or an empty
 * state, and hands it to the diffing adapter. Delete clicks remove the row and its image file
 * directly, and edit and add clicks go to the delegate.
 */
package com.vanniktech.feature.cookiejar

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import com.hannesdorfmann.adapterdelegates4.AsyncListDifferDelegationAdapter
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegate
import com.squareup.sqldelight.runtime.rx.mapToList
import com.squareup.sqldelight.runtime.rx.asObservable
import com.vanniktech.cookiejar.data.Cookie
import com.vanniktech.feature.cookiejar.databinding.CookieJarAdapterItemCookieBinding
import com.vanniktech.feature.cookiejar.databinding.CookieJarAdapterItemQuoteBinding
import com.vanniktech.feature.cookiejar.databinding.CookieJarViewBinding
import com.vanniktech.imageloader.ImageSize
import com.vanniktech.imageloader.imageLoader
import com.vanniktech.rx.combineWith
import com.vanniktech.rx.plusAssign
import com.vanniktech.rx.subscribeThrowing
import com.vanniktech.takeIfNotBlank
import com.vanniktech.time.DateRenderer
import com.vanniktech.ui.AdapterDelegateFactory
import com.vanniktech.ui.EmptyState
import com.vanniktech.ui.EmptyStateDelegate
import com.vanniktech.ui.LoadingDialog
import com.vanniktech.ui.VanniktechLinearLayout
import com.vanniktech.ui.asActivity
import com.vanniktech.ui.diffUtilString
import com.vanniktech.ui.scrollToBottom
import com.vanniktech.ui.scrollToTop
import com.vanniktech.ui.share
import com.vanniktech.ui.showYesNoDialog
import com.vanniktech.ui.visibleGone
import com.vanniktech.ui.windowWidth
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.subjects.PublishSubject
import io.reactivex.schedulers.Schedulers
import java.io.File
import java.util.concurrent.TimeUnit
import kotlin.LazyThreadSafetyMode.NONE
import timber.log.Timber

class CookieJarView @JvmOverloads constructor(
  context: Context,
  attrs: AttributeSet? = null,
) : VanniktechLinearLayout(context, attrs), EmptyStateDelegate {
  /**
   * Reading this before setUp has run throws UninitializedPropertyAccessException, so setUp must
   * come before attach and before any click.
   */
  private lateinit var delegate: CookieJarDelegate
  private val binding = CookieJarViewBinding.inflate(LayoutInflater.from(context), this)
  /**
   * Emits when the quote row is tapped, so a new random quote is picked at once instead of waiting
   * for the next minute tick.
   */
  private val quoteSubject = PublishSubject.create<Unit>()

  /**
   * Lazy because the two delegates it passes in are declared below it. A plain initializer here
   * would run before they are assigned and would pass nulls. Rows are diffed by Entry.id.
   */
  private val adapter : AsyncListDifferDelegationAdapter<Entry> by lazy(NONE) {
    AsyncListDifferDelegationAdapter(
      diffUtilString { it.id },
      AdapterDelegateFactory.emptyState<Entry.EntryEmptyState, Entry>(this@CookieJarView),
      adapterDelegateCookie,
      adapterDelegateQuote,
    )
  }

  private val adapterDelegateQuote = adapterDelegate<Entry.EntryQuote, Entry>(R.layout.cookie_jar_adapter_item_quote) {
    val binding = CookieJarAdapterItemQuoteBinding.bind(itemView)

    bind {
      binding.container.setOnClickListener {
        quoteSubject.onNext(Unit)
      }
      // Fills the quote text into a formatted string resource.
      binding.text.text = binding.text.context.getString(R.string.cookie_jar_quote, item.quote.text)
      binding.share.setOnClickListener {
        // Shares the two displayed lines, joined by a newline.
        context.asActivity().share("${binding.text.text}\n${binding.source.text}")
      }
    }
  }

  private val adapterDelegateCookie = adapterDelegate<Entry.EntryCookie, Entry>(R.layout.cookie_jar_adapter_item_cookie) {
    val binding = CookieJarAdapterItemCookieBinding.bind(itemView)

    bind {
      binding.title.text = item.cookie.title

      // Kept in a local so the share text can reuse the same rendered number.
      val cookieNumberText = context.getString(R.string.cookie_jar_cookie_number, item.cookieNumber)
      binding.cookieNumber.text = cookieNumberText
      binding.text.visibleGone(!item.cookie.text.isNullOrBlank())
      binding.text.text = item.cookie.text

      // Null when the cookie has no image path, or when the file under the cookie jar directory is
      // missing or empty.
      val imageFile = item.cookie.imagePath?.let { contactImagePath ->
        File(context.cookieJarDirectory(), contactImagePath).takeIf { it.exists() && it.length() > 0L }
      }
      // The image is shown only when both stored dimensions and a usable file exist. Otherwise the
      // divider takes its place.
      val hasImage = item.cookie.imageWidth != null && item.cookie.imageHeight != null && imageFile != null

      binding.imageView.visibleGone(hasImage)
      binding.divider.visibleGone(!hasImage)

      if (imageFile != null && hasImage) {
        // Sets the final height from the stored dimensions and the window width before loading, so
        // the row keeps its size while the image arrives.
        binding.imageView.layoutParams.height = ImageSize(item.cookie.imageWidth!!, item.cookie.imageHeight!!).heightForWidth(context.asActivity().windowWidth())

        binding.imageView.requestLayout()

        // Posting waits until the requested layout has happened, so fit() sees the view's measured
        // size. Disposing the load with compositeDisposable stops it when the view is torn down.
        binding.imageView.post {
          compositeDisposable += context.imageLoader
            .load(imageFile)
            .fit().centerCrop()
            .into(binding.imageView)
        }
      }

      binding.share.setOnClickListener {
        // Produces "number - title", then a newline and the body. With a blank body, trim() drops
        // the trailing newline.
        context.asActivity().share(
          ("$cookieNumberText - ${item.cookie.title}\n" + (item.cookie.text.takeIfNotBlank() ?: "")).trim(),
          imageFile
        )
      }

      // Tapping anywhere on the row does the same as the edit button.
      binding.container.setOnClickListener {
        delegate.onEditClicked(item.cookie)
      }

      binding.edit.setOnClickListener {
        delegate.onEditClicked(item.cookie)
      }

      binding.date.text = DateRenderer().renderFullDate(item.cookie.date)
      // After the user confirms, the row is deleted and the image file removed. The selectAll
      // stream then emits again, so the list updates without a manual refresh.
      binding.delete.setOnClickListener {
        context.asActivity().showYesNoDialog(
          context.getString(R.string.cookie_jar_delete_cookie_title),
          context.getString(R.string.cookie_jar_delete_cookie_message),
          onYesClick = {
            context.cookieJarDependencies.database.cookieQueries.deleteById(item.cookie.id)
            imageFile?.delete()
          },
        )
      }
    }
  }

  init {
    orientation = VERTICAL
  }

  fun setUp(delegate: CookieJarDelegate) {
    this.delegate = delegate

    handleCookieDateMigration()
  }

  /**
   * The query runs on the calling thread. Only the upserts move to the io scheduler, all in one
   * transaction. The dialog is dismissed whether this succeeds or fails, and errors are only
   * logged.
   */
  private fun handleCookieDateMigration() {
    val context = context
    val database = context.cookieJarDependencies.database

    val cookies = database.cookieQueries.dateMigrationsCookie().executeAsList()

    if (cookies.isNotEmpty()) {
      val dialog = LoadingDialog.show(context.asActivity())

      compositeDisposable += Completable
        .fromRunnable {
          database.transaction {
            cookies.forEach { database.cookieQueries.upsert(it) }
          }
        }
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe({
          dialog.dismiss()
        }, {
          Timber.tag("CookieMigration").w(it)
          dialog.dismiss()
        })
    }
  }

  fun scrollToTop() {
    binding.recyclerView.scrollToTop()
  }

  fun scrollToBottom() {
    binding.recyclerView.scrollToBottom()
  }

  override fun onAttachedToWindow() {
    super.onAttachedToWindow()

    binding.recyclerView.adapter = adapter

    // Emits again whenever the query's tables change, so every insert, edit or delete refreshes
    // the list.
    val cookies = context.cookieJarDependencies.database.cookieQueries.selectAll().asObservable().mapToList()

    // interval emits at once and then every minute. Merged with taps, each signal maps to a new
    // random quote.
    val quote = Observable.interval(0, 1, TimeUnit.MINUTES).map { Unit }.mergeWith(quoteSubject).map { getQuotes().random() }

    compositeDisposable += cookies.combineWith(quote)
      .observeOn(AndroidSchedulers.mainThread())
      .subscribeThrowing {
        // Every emission rebuilds the full list.
        val (cookies, quote) = it

        // Numbers count down: with three cookies, the first in query order gets 3 and the last
        // gets 1.
        var i = cookies.size
        var items: List<Entry> = cookies.map { Entry.EntryCookie(it, i--) }
        // The delegate is told about emptiness before the placeholder entry is put in, so it sees
        // the real cookie count.
        delegate.onEmptyState(items.isEmpty())

        if (items.isEmpty()) {
          items = listOf(
            Entry.EntryEmptyState(
              "no-cookies",
              context.getString(R.string.cookie_jar_empty_state_emoji),
              context.getString(R.string.cookie_jar_empty_state_title),
              context.getString(R.string.cookie_jar_empty_state_subtitle),
              context.getString(R.string.cookie_jar_add_cookie),
            )
          )
        }

        // The quote entry always comes first, ahead of the cookies or the empty state.
        val asdf = listOf<Entry>(Entry.EntryQuote(quote)) + items

        adapter.items = asdf
      }
  }

  /**
   * The only empty state is the no-cookies one, so its button always leads to adding a cookie.
   */
  override fun onEmptyStateClicked(emptyState: EmptyState) {
    delegate.onAddCookieClicked()
  }

  /**
   * Ids must be unique across all entries for diffing: the quote is fixed as "quote", the empty
   * state uses "no-cookies", and cookies use their database id.
   */
  sealed class Entry {
    abstract val id : String

    data class EntryEmptyState(
      override val id: String,
      override val emoji: String,
      override val title: String,
      override val subtitle: String?,
      override val cta: String?,
    ) : EmptyState, Entry()

    data class EntryCookie(
      val cookie : Cookie,
      val cookieNumber: Int,
      override val id: String = cookie.id,
    ) : Entry()

    data class EntryQuote(
      val quote: Quote,
      override val id: String = "quote",
    ) : Entry()
  }
}
