/*
 * Default-language entry listed under DEFAULT_LANGUAGE in PlayerSettingsPage; it links page id
 * DEFAULT_SUBTITLES_LANGUAGE to DefaultSubtitlesLanguagePage, which supplies that page's single
 * component.
 */
package io.norvaza.tvplayberry.ui.fragment.settings

import io.norvaza.tvplayberry.ui.fragment.settings.misc.PageId
import io.norvaza.tvplayberry.ui.fragment.settings.misc.SettingsNavigationGraphBuilder

object DefaultLanguageComponent : (SettingsNavigationGraphBuilder.ComponentBuilder) -> Unit {

    override fun invoke(builder: SettingsNavigationGraphBuilder.ComponentBuilder) {
        builder.gotoPage(PageId.DEFAULT_SUBTITLES_LANGUAGE, DefaultSubtitlesLanguagePage)
    }
}
