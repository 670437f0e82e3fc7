/*
 * Fills the ANIMATION page with a single component, the animation switch, whose behavior comes
 * from AnimationSwitchComponent run on a ComponentBuilder.
 */
package io.norvaza.tvplayberry.ui.fragment.settings

import io.norvaza.tvplayberry.ui.fragment.settings.misc.ComponentId
import io.norvaza.tvplayberry.ui.fragment.settings.misc.SettingsNavigationGraphBuilder

object AnimationPage : (SettingsNavigationGraphBuilder.SettingPageBuilder) -> Unit {

    override fun invoke(builder: SettingsNavigationGraphBuilder.SettingPageBuilder) {
        builder.component(ComponentId.ANIMATION_SWITCH, AnimationSwitchComponent)
    }
}
