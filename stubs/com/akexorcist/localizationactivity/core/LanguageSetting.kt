// Part of the stand-in for the localization library (com.akexorcist.localizationactivity, not served by
// the registry): where the chosen language is kept, and how a Resources object is put into it.
package com.akexorcist.localizationactivity.core

import android.content.Context
import android.content.res.Configuration
import android.content.res.Resources
import com.akexorcist.localizationactivity.ui.LocalizationApplication
import java.util.Locale

internal object LanguageSetting {
    private const val PREFERENCES = "localization_language"
    private const val KEY_LANGUAGE = "language"

    /** The chosen language, else the application's default, else the system's. */
    fun getLanguage(context: Context): Locale {
        val tag = context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE).getString(KEY_LANGUAGE, null)
        if (tag != null) return Locale.forLanguageTag(tag)
        val app = context.applicationContext as? LocalizationApplication
        return app?.getDefaultLanguage(context) ?: Locale.getDefault()
    }

    fun setLanguage(context: Context, locale: Locale) {
        context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE).edit()
            .putString(KEY_LANGUAGE, locale.toLanguageTag()).apply()
    }

    @Suppress("DEPRECATION")
    fun apply(resources: Resources, locale: Locale): Resources {
        val configuration = resources.configuration
        if (configuration.locales.isEmpty || configuration.locales[0] != locale) {
            val updated = Configuration(configuration).apply { setLocale(locale) }
            resources.updateConfiguration(updated, resources.displayMetrics)
        }
        return resources
    }
}
