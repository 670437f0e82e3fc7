/*
 * Fills the SUBTITLES_TEXT_SIZE page with one component, SUBTITLES_RECYCLER, added by id only with
 * no builder function, like the default subtitles language page.
 */
package io.norvaza.tvplayberry.ui.fragment.settings

import io.norvaza.tvplayberry.ui.fragment.settings.misc.ComponentId
import io.norvaza.tvplayberry.ui.fragment.settings.misc.SettingsNavigationGraphBuilder

object SubtitlesTextSizePage : (SettingsNavigationGraphBuilder.SettingPageBuilder) -> Unit {

    override fun invoke(builder: SettingsNavigationGraphBuilder.SettingPageBuilder) {
        builder.component(ComponentId.SUBTITLES_RECYCLER)
    }
}
