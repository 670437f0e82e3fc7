/*
 * Component step behind TEXT_SIZE in TvGuideSettingsComponents; it calls gotoPage with
 * PageId.TV_GUIDE_TEXT_SIZE and TextSizeRecyclerComponent, which registers that page's single
 * TEXT_SIZE_RECYCLER component.
 */
package io.norvaza.tvplayberry.ui.fragment.settings

import io.norvaza.tvplayberry.ui.fragment.settings.misc.PageId
import io.norvaza.tvplayberry.ui.fragment.settings.misc.SettingsNavigationGraphBuilder

internal object TvGuideTextSizePage : (SettingsNavigationGraphBuilder.ComponentBuilder) -> Unit {

    override fun invoke(builder: SettingsNavigationGraphBuilder.ComponentBuilder) {
        with(builder) {
            gotoPage(PageId.TV_GUIDE_TEXT_SIZE, TextSizeRecyclerComponent)
        }
    }

}
