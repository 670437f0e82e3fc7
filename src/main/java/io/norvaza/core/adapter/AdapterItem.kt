/*
 * Tags data as a header or content row with a view type; headers implement StickyHeader so they
 * can be pinned.
 */
package io.norvaza.core.adapter

import com.brandongogetap.stickyheaders.exposed.StickyHeader

sealed class AdapterItem(val viewType: ViewType) {
    data class ContentItem<T : Any>(val data: T) : AdapterItem(ViewType.ITEM)

    data class HeaderItem<T : Any>(val data: T) : AdapterItem(ViewType.HEADER), StickyHeader
}
