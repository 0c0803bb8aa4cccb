package com.vanniktech.cookiejar

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.vanniktech.cookiejar.data.Cookie
import androidx.work.Configuration
import androidx.work.impl.WorkManagerImpl
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor
import androidx.core.content.FileProvider
import com.squareup.picasso.PicassoProvider
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.Schedulers
import io.reactivex.schedulers.TestScheduler
import kotlinx.datetime.Instant
import kotlinx.datetime.LocalDate
import java.util.concurrent.Executor
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLooper

/** Starts what the app's providers start on a device: Robolectric starts none. */
fun startProviders() {
  Robolectric.setupContentProvider(PicassoProvider::class.java, "com.vanniktech.cookiejar.com.squareup.picasso")
  // FileProvider keeps the folders of the first app it served; each test's app has new ones.
  (FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }.get(null) as MutableMap<*, *>).clear()
}

/**
 * Database and file work runs at once on the calling thread; timers run when the returned scheduler
 * is advanced. Also sets up WorkManager and the providers.
 */
fun synchronousRx(): TestScheduler {
  synchronousWorkManager()
  startProviders()
  val computation = TestScheduler()
  RxJavaPlugins.setIoSchedulerHandler { Schedulers.trampoline() }
  RxJavaPlugins.setComputationSchedulerHandler { computation }
  return computation
}

/** WorkManager as its start-up provider sets it up on a device, with work run at once on the calling thread. */
fun synchronousWorkManager(): WorkManagerImpl {
  val executor = Executor { it.run() }
  val configuration = Configuration.Builder().setExecutor(executor).setTaskExecutor(executor).build()
  return WorkManagerImpl(RuntimeEnvironment.getApplication(), configuration, WorkManagerTaskExecutor(configuration.taskExecutor), true)
    .also { WorkManagerImpl.setDelegate(it) }
}

fun cookie(id: String, date: LocalDate, title: String, text: String? = null, createdMillis: Long = 1_000L) =
  Cookie(id, Instant.fromEpochMilliseconds(createdMillis), date, title, text, null, null, null, Instant.fromEpochMilliseconds(createdMillis))

/** Waits for work handed to other threads (as the list's diffing) until [done]. */
fun eventually(done: () -> Boolean) {
  val end = System.currentTimeMillis() + 5_000
  while (true) {
    ShadowLooper.idleMainLooper()
    if (done()) return
    check(System.currentTimeMillis() < end) { "Timed out" }
    Thread.sleep(10)
  }
}

/** Lays the list out and returns the texts of each row, blank ones and hidden views left out. */
fun RecyclerView.rows(): List<List<String>> {
  ShadowLooper.idleMainLooper()
  measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
  layout(0, 0, 480, 4000)
  return (0 until childCount).map { texts(getChildAt(it)) }
}

private fun texts(view: View): List<String> = when {
  view.visibility != View.VISIBLE -> emptyList()
  view is TextView -> listOf(view.text.toString()).filter { it.isNotBlank() }
  view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
  else -> emptyList()
}
