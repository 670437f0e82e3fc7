/*
 * Component logic for the animation switch: it calls nextEmpty with SECOND_EMPTY_FRAGMENT and no
 * page builder, unlike the gotoPage entries beside it.
 */
package io.norvaza.tvplayberry.ui.fragment.settings

import io.norvaza.tvplayberry.ui.fragment.settings.misc.PageId
import io.norvaza.tvplayberry.ui.fragment.settings.misc.SettingsNavigationGraphBuilder

object AnimationSwitchComponent : (SettingsNavigationGraphBuilder.ComponentBuilder) -> Unit {

    override fun invoke(builder: SettingsNavigationGraphBuilder.ComponentBuilder) {
        builder.nextEmpty(PageId.SECOND_EMPTY_FRAGMENT)
    }
}
