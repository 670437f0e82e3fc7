/*
 * Entry object for the content settings branch: it hands PageId.CONTENT_SETTINGS to gotoPage along
 * with ContentSettingsComponents, the SettingPageBuilder function that registers that page's
 * components.
 */
package io.norvaza.tvplayberry.ui.fragment.settings

import io.norvaza.tvplayberry.ui.fragment.settings.misc.PageId
import io.norvaza.tvplayberry.ui.fragment.settings.misc.SettingsNavigationGraphBuilder

internal object ContentSettingsPage : (SettingsNavigationGraphBuilder.ComponentBuilder) -> Unit {

    override fun invoke(builder: SettingsNavigationGraphBuilder.ComponentBuilder) {
        with(builder) {
            gotoPage(PageId.CONTENT_SETTINGS, ContentSettingsComponents)
        }
    }

}
