package com.vanniktech.feature.languages

import android.content.Context
import android.content.res.Configuration
import java.util.Locale

/** The configuration in the language the app runs in. */
fun Configuration.localized(context: Context): Configuration = apply { setLocale(Locale.getDefault()) }

/** This context with its resources in the language the app runs in. */
fun Context.localized(): Context = createConfigurationContext(Configuration(resources.configuration).localized(this))
