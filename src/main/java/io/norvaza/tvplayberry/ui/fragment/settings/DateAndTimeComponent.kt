package io.norvaza.tvplayberry.ui.fragment.settings

import io.norvaza.tvplayberry.ui.fragment.settings.misc.ComponentId
import io.norvaza.tvplayberry.ui.fragment.settings.misc.PageId
import io.norvaza.tvplayberry.ui.fragment.settings.misc.SettingsNavigationGraphBuilder

object DateAndTimeComponent : (SettingsNavigationGraphBuilder.ComponentBuilder) -> Unit {
    override fun invoke(builder: SettingsNavigationGraphBuilder.ComponentBuilder) {
        // Links this entry to the date and time page, whose time zone entry opens the time zone list.
        builder.gotoPage(PageId.DATE_TIME) {
            component(ComponentId.TIME_ZONE) {
                gotoPage(PageId.TIME_ZONE) { component(ComponentId.TIME_ZONE_RECYCLER) }
            }
        }
    }
}
