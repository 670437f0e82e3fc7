/*
 * Pairs a settings component with the page it opens, if any.
 */
package io.norvaza.tvplayberry.ui.fragment.settings.misc

class Component(
    val id: ComponentId,
    val nextPageId: PageId?
)
