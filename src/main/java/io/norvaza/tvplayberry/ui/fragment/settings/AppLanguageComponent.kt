package io.norvaza.tvplayberry.ui.fragment.settings

import io.norvaza.tvplayberry.ui.fragment.settings.misc.ComponentId
import io.norvaza.tvplayberry.ui.fragment.settings.misc.PageId
import io.norvaza.tvplayberry.ui.fragment.settings.misc.SettingsNavigationGraphBuilder

object AppLanguageComponent : (SettingsNavigationGraphBuilder.ComponentBuilder) -> Unit {
    override fun invoke(builder: SettingsNavigationGraphBuilder.ComponentBuilder) {
        // Links this entry to the language page, a list of the app languages.
        builder.gotoPage(PageId.LANGUAGE) { component(ComponentId.LANGUAGE_RECYCLER) }
    }
}
