/*
 * Maps page ids to their pages. get returns null for an unknown page but throws for an unknown
 * component on a known page.
 */
package io.norvaza.tvplayberry.ui.fragment.settings.misc

class SettingsNavigationGraph(
    val initPageId: PageId,
    val pages: Map<PageId, SettingPage>
) {

    fun get(pageId: PageId, componentId: ComponentId): Component? {
        return pages[pageId]?.get(componentId)
    }
}
