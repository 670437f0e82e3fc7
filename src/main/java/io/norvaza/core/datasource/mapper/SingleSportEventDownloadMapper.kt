/*
 * Maps the first sport event item of a list response to a SportEventDownload with
 * mapSportEventDownload.
 */
package io.norvaza.core.datasource.mapper

import io.norvaza.core.datasource.loaders.interfaces.Mapper
import io.norvaza.data.copyAsSportEventDownload
import io.norvaza.data.entity.download.sport.SportEventDownload
import io.norvaza.data.response.base.ItemListResponse
import io.norvaza.data.response.item.SportEventItem

object SingleSportEventDownloadMapper : Mapper<ItemListResponse<SportEventItem>, SportEventDownload> {

    /**
     * With no item, or an item without an id, the fallback is EmptyEntity.emptySportEvent
     * converted through copyAsSportEventDownload.
     */
    override fun fromRequestToResult(data: ItemListResponse<SportEventItem>): SportEventDownload =
            data.data?.firstOrNull().mapSportEventDownload() ?: EmptyEntity.emptySportEvent.copyAsSportEventDownload()
}
