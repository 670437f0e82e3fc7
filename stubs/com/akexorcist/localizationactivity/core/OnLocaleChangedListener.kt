// Stand-in for com.akexorcist.localizationactivity.core.OnLocaleChangedListener (localization library,
// not served by the registry): told before and after the activity is recreated in a new language.
package com.akexorcist.localizationactivity.core

interface OnLocaleChangedListener {
    fun onBeforeLocaleChanged()
    fun onAfterLocaleChanged()
}
