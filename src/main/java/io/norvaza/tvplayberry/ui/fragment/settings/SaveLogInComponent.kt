/*
 * Written as a function over a component builder, so it can be passed wherever the settings graph
 * takes a builder block. The page it opens holds one component and leads nowhere further.
 */
package io.norvaza.tvplayberry.ui.fragment.settings

import io.norvaza.tvplayberry.ui.fragment.settings.misc.ComponentId
import io.norvaza.tvplayberry.ui.fragment.settings.misc.PageId
import io.norvaza.tvplayberry.ui.fragment.settings.misc.SettingsNavigationGraphBuilder

object SaveLogInComponent : (SettingsNavigationGraphBuilder.ComponentBuilder) -> Unit {
    override fun invoke(builder: SettingsNavigationGraphBuilder.ComponentBuilder) {
        // Links this entry to the save-login page and its switch.
        builder.gotoPage(PageId.SAVE_LOGIN) { component(ComponentId.SAVE_LOGIN_SWITCH) }
    }
}
