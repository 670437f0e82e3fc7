/*
 * Builds a settings navigation graph with a Kotlin DSL. page() stores a SettingPageBuilder under
 * its id and then runs its body, component() appends ComponentBuilders to that page, and gotoPage
 * or nextEmpty on a component registers the target page in the same map and records it as the
 * component's next page. The lazy navigationGraph turns every stored builder into SettingPage and
 * Component values on first read, so all pages must be declared before it is read, and later
 * additions do not appear. The ERROR-level deprecated overloads make page, component or nextEmpty
 * fail to compile when called from the wrong builder scope.
 */
package io.norvaza.tvplayberry.ui.fragment.settings.misc

import android.view.View
import kotlin.DeprecationLevel

class SettingsNavigationGraphBuilder(initPageId: PageId) {
    private val settingPages = mutableMapOf<PageId, SettingPageBuilder>()

    val navigationGraph by lazy {
        SettingsNavigationGraph(initPageId, settingPages.mapValues { getToSettingPage(it.value) })
    }

    private fun getToSettingPage(settingPageBuilder: SettingPageBuilder): SettingPage {
        return SettingPage(
            settingPageBuilder.id,
            settingPageBuilder.components.map(this::getToComponent)
        )
    }

    private fun getToComponent(componentBuilder: ComponentBuilder): Component {
        return Component(
            componentBuilder.id,
            componentBuilder.nextPageId
        )
    }

    /**
     * The builder is stored before body runs, so pages declared by nested gotoPage calls come
     * after this one. A repeated PageId replaces the earlier builder.
     */
    fun page(pageId: PageId, body: SettingPageBuilder.() -> Unit) =
        SettingPageBuilder(pageId).also {
            settingPages[pageId] = it
            it.body()
        }

    //region Builders
    inner class SettingPageBuilder(val id: PageId) {
        private val mComponents = mutableListOf<ComponentBuilder>()
        val components: List<ComponentBuilder> = mComponents

        fun component(componentId: ComponentId, body: ComponentBuilder.() -> Unit = {}) =
            ComponentBuilder(componentId).also {
                mComponents.add(it)
                it.body()
            }

        @Suppress("UNUSED_PARAMETER")
        @Deprecated("Incorrect context", ReplaceWith("Use in correct scope"), level = DeprecationLevel.ERROR)
        fun page(pageId: PageId, body: SettingPageBuilder.() -> Unit): SettingPageBuilder
        { throw IllegalStateException("Incorrect navigation context $pageId") }

        @Suppress("UNUSED_PARAMETER")
        @Deprecated("Incorrect context", ReplaceWith("Use in correct scope"), level = DeprecationLevel.ERROR)
        fun nextEmpty(pageId: PageId) = Unit
    }

    inner class ComponentBuilder(val id: ComponentId) {
        var nextPageId: PageId? = null

        /**
         * The default listener returns false, so key events are not consumed. It is not carried
         * into the built Component.
         */
        var onKeyListener: View.OnKeyListener

        init{
            onKeyListener = View.OnKeyListener { _, _, _ -> false }
        }

        fun nextEmpty(pageId: PageId) = gotoPage(pageId) {}

        /**
         * This calls the outer page(), so the target page joins the same graph. If a component
         * calls this twice, the last pageId wins.
         */
        fun gotoPage(pageId: PageId, body: SettingPageBuilder.() -> Unit) =
            page(pageId, body).also {
                nextPageId = pageId
            }

        @Suppress("UNUSED_PARAMETER")
        @Deprecated("Incorrect context", ReplaceWith("Use in correct scope"), level = DeprecationLevel.ERROR)
        fun component(componentId: ComponentId, body: ComponentBuilder.() -> Unit = {}): ComponentBuilder
        { throw IllegalStateException("Incorrect navigation context $componentId") }


    }
    //endregion
}
