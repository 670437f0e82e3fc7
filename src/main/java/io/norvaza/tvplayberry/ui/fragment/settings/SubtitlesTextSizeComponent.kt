/*
 * Subtitle text size entry in PlayerSettingsPage; it links page id SUBTITLES_TEXT_SIZE to
 * SubtitlesTextSizePage, which holds a single SUBTITLES_RECYCLER component.
 */
package io.norvaza.tvplayberry.ui.fragment.settings

import io.norvaza.tvplayberry.ui.fragment.settings.misc.PageId
import io.norvaza.tvplayberry.ui.fragment.settings.misc.SettingsNavigationGraphBuilder

object SubtitlesTextSizeComponent : (SettingsNavigationGraphBuilder.ComponentBuilder) -> Unit {

    override fun invoke(builder: SettingsNavigationGraphBuilder.ComponentBuilder) {
        builder.gotoPage(PageId.SUBTITLES_TEXT_SIZE, SubtitlesTextSizePage)
    }
}
