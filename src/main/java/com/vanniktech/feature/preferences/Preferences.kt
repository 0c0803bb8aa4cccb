package com.vanniktech.feature.preferences

import android.app.Application
import androidx.annotation.IdRes
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.app.AppCompatDelegate
import androidx.fragment.app.Fragment
import androidx.preference.PreferenceManager

object NightModePreference {
  const val KEY = "preference-night-mode"

  /** Applies the stored night mode; following the system by default. */
  fun setUp(application: Application) {
    AppCompatDelegate.setDefaultNightMode(PreferenceManager.getDefaultSharedPreferences(application).getInt(KEY, AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM))
  }
}

/** Adds the fragment unless the container holds one already, as after a recreation. */
fun AppCompatActivity.addSettingsFragmentLazily(fragment: Fragment, @IdRes containerId: Int) {
  if (supportFragmentManager.findFragmentById(containerId) == null) {
    supportFragmentManager.beginTransaction().replace(containerId, fragment).commit()
  }
}
