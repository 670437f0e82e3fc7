/*
 * Offers a small DSL. settingsNavigationGraph applies body to a new builder for the initial page.
 * currentPage runs body against a page only when it is called from that page's exact fragment
 * class, and throws otherwise.
 */
package io.norvaza.tvplayberry.ui.fragment.settings.misc

import io.norvaza.tvplayberry.ui.fragment.settings.pages.base.AbsSettingsPageFragment

fun settingsNavigationGraph(
    initPageId: PageId,
    body: SettingsNavigationGraphBuilder.() -> Unit
): SettingsNavigationGraphBuilder {
    return SettingsNavigationGraphBuilder(initPageId).apply(body)
}

fun SettingsNavigationGraph.currentPage(
    pageId: PageId,
    context: AbsSettingsPageFragment,
    body: SettingPage.() -> Unit
) {
    if (pageId.clazz != context.javaClass) {
        error("Getter is used not in right context")
    }
    // A page id missing from pages throws IllegalStateException instead of silently skipping body.
    with(checkNotNull(pages[pageId]) { "Page with id: $pageId is not defined in the graph" }) {
        body()
    }
}
