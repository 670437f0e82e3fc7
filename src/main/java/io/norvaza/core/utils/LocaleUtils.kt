/*
 * Keeps an optional chosen locale and reports it to a callback, falling back to defaultLocale when
 * none is set. defaultLocale must be assigned before that fallback runs.
 */
package io.norvaza.core.utils

import java.util.Locale

object LocaleUtils {
    var locale: Locale? = null

    lateinit var defaultLocale: Locale

    fun updateLocale(localeCallback: (Locale) -> Unit, locale: Locale?) {
        this.locale = locale
        initLocale(localeCallback)
    }

    private fun initLocale(localeCallback: (Locale) -> Unit) {
        locale?.let { localeCallback.invoke(it) } ?: localeCallback.invoke(defaultLocale)
    }
}
