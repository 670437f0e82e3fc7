/*
 * Fills the default subtitles language page with one component,
 * SUBTITLES_DEFAULT_LANGUAGE_RECYCLER, passed by id alone, so component's builder argument must be
 * optional or overloaded.
 */
package io.norvaza.tvplayberry.ui.fragment.settings

import io.norvaza.tvplayberry.ui.fragment.settings.misc.ComponentId
import io.norvaza.tvplayberry.ui.fragment.settings.misc.SettingsNavigationGraphBuilder

object DefaultSubtitlesLanguagePage : (SettingsNavigationGraphBuilder.SettingPageBuilder) -> Unit {

    override fun invoke(builder: SettingsNavigationGraphBuilder.SettingPageBuilder) {
        builder.component(ComponentId.SUBTITLES_DEFAULT_LANGUAGE_RECYCLER)
    }
}
