/*
 * Declares the single page PROFILE_AND_SETTINGS with ProfileAndSettingsPage as its contents;
 * deeper pages are linked from components below it.
 */
package io.norvaza.tvplayberry.ui.fragment.settings

import io.norvaza.tvplayberry.ui.fragment.settings.misc.PageId
import io.norvaza.tvplayberry.ui.fragment.settings.misc.SettingsNavigationGraphBuilder

val ProfileAndSettingsGraph: (SettingsNavigationGraphBuilder) -> Unit = {
    it.page(PageId.PROFILE_AND_SETTINGS, ProfileAndSettingsPage)
}
