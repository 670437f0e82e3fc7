// Stand-in for com.akexorcist.localizationactivity.core.LocalizationActivityDelegate (localization
// library, not served by the registry): puts the activity's resources in the chosen language, keeps a
// new choice, and recreates the activity when the language changes (or changed while it was away).
package com.akexorcist.localizationactivity.core

import android.app.Activity
import android.content.Context
import android.content.res.Resources
import java.util.Locale

open class LocalizationActivityDelegate(private val activity: Activity) {

    private val listeners = mutableListOf<OnLocaleChangedListener>()
    private var shownLanguage: Locale? = null

    fun addOnLocaleChangedListener(listener: OnLocaleChangedListener) {
        listeners.add(listener)
    }

    fun onCreate() {
        shownLanguage = LanguageSetting.getLanguage(activity)
    }

    fun onResume(context: Context) {
        val language = LanguageSetting.getLanguage(context)
        if (shownLanguage != null && shownLanguage != language) recreate(language)
    }

    fun getLanguage(context: Context): Locale = LanguageSetting.getLanguage(context)

    fun setLanguage(context: Context, newLocale: Locale) {
        if (LanguageSetting.getLanguage(context) == newLocale) return
        LanguageSetting.setLanguage(context, newLocale)
        LanguageSetting.apply(context.applicationContext.resources, newLocale)
        recreate(newLocale)
    }

    fun getResources(resources: Resources): Resources =
        LanguageSetting.apply(resources, LanguageSetting.getLanguage(activity))

    private fun recreate(language: Locale) {
        listeners.forEach { it.onBeforeLocaleChanged() }
        shownLanguage = language
        activity.recreate()
        listeners.forEach { it.onAfterLocaleChanged() }
    }
}
