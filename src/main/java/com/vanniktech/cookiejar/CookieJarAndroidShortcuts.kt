/*
 * Publishes one dynamic launcher shortcut for each CookieJarShortCut value. The enum name is the
 * shortcut id, and its declaration index is the rank. Each shortcut opens CookieJarMainActivity in
 * a cleared new task and carries the name as "arg-shortcut". setDynamicShortcuts replaces the
 * app's previous dynamic set.
 */
package com.vanniktech.cookiejar

import android.app.Application
import android.content.Intent

import androidx.core.content.pm.ShortcutInfoCompat
import androidx.core.content.pm.ShortcutManagerCompat
import androidx.core.graphics.drawable.IconCompat

internal class CookieJarAndroidShortcuts(private val application: Application) : CookieJarShortcuts {
  override fun wireUp() {
    val shortCuts = CookieJarShortCut.values().mapIndexed { index, shortCut ->
      ShortcutInfoCompat.Builder(application, shortCut.name)
        .setShortLabel(application.getString(shortCut.label))
        .setLongLabel(application.getString(shortCut.label))
        .setRank(index)
        .setIcon(IconCompat.createWithResource(application, shortCut.icon))
        .setIntent(
          Intent(application, CookieJarMainActivity::class.java)
            .setAction(Intent.ACTION_VIEW)
            .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
            .putExtra("arg-shortcut", shortCut.name)
        ).build()
    }
    ShortcutManagerCompat.setDynamicShortcuts(application, shortCuts)
  }
}
