// Stand-in for com.brandongogetap.stickyheaders.exposed.StickyHeaderHandler (stickyheaders, not served by
// the registry): the adapter side that hands StickyLayoutManager the items, in adapter order.
package com.brandongogetap.stickyheaders.exposed

interface StickyHeaderHandler {
    fun getAdapterData(): List<*>
}
