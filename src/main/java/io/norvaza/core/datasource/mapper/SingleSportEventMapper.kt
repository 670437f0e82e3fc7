/*
 * Maps the first sport event item of a response to a SportEvent. A null or empty list, or an item
 * without an id, gives EmptyEntity.emptySportEvent.
 */
package io.norvaza.core.datasource.mapper

import io.norvaza.core.datasource.loaders.interfaces.Mapper
import io.norvaza.data.entity.SportEvent
import io.norvaza.data.response.base.ItemListResponse
import io.norvaza.data.response.item.SportEventItem

object SingleSportEventMapper : Mapper<ItemListResponse<SportEventItem>, SportEvent> {

    override fun fromRequestToResult(data: ItemListResponse<SportEventItem>): SportEvent =
            data.data?.firstOrNull().mapSportEvent() ?: EmptyEntity.emptySportEvent
}
