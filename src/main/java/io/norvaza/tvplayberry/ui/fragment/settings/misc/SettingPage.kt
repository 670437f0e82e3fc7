/*
 * Holds one page's components and returns the one whose id matches, throwing IllegalStateException
 * when none does; if ids repeat, the first match wins.
 */
package io.norvaza.tvplayberry.ui.fragment.settings.misc

class SettingPage(
    val id: PageId,
    private val components: List<Component>
) {

    fun get(
        componentId: ComponentId
    ): Component {
        return checkNotNull(components.firstOrNull { it.id == componentId }) {
            "Component $componentId is not defined in the graph OR not on current page"
        }
    }
}
