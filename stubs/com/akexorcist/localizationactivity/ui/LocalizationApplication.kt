// Stand-in for com.akexorcist.localizationactivity.ui.LocalizationApplication (localization library, not
// served by the registry): an Application whose resources follow the chosen language, or the default
// language the app names.
package com.akexorcist.localizationactivity.ui

import android.app.Application
import android.content.Context
import android.content.res.Resources
import com.akexorcist.localizationactivity.core.LanguageSetting
import java.util.Locale

abstract class LocalizationApplication : Application() {

    abstract fun getDefaultLanguage(base: Context): Locale

    override fun attachBaseContext(base: Context) {
        super.attachBaseContext(base)
        LanguageSetting.apply(base.resources, LanguageSetting.getLanguage(this))
    }

    override fun getResources(): Resources = LanguageSetting.apply(super.getResources(), LanguageSetting.getLanguage(this))
}
