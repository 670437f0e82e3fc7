/*
 * Converts a sport event list response into SportEvent entities, and joins event ids into one
 * string with toComaString.
 */
package io.norvaza.core.datasource.mapper

import io.norvaza.core.datasource.loaders.interfaces.Mapper
import io.norvaza.core.utils.toComaString
import io.norvaza.data.entity.SportEvent
import io.norvaza.data.response.base.ItemListResponse
import io.norvaza.data.response.item.SportEventItem

object SportEventMapper : Mapper<ItemListResponse<SportEventItem>, List<SportEvent>> {

    /**
     * Items that mapSportEvent rejects, meaning those without an id, are dropped. A null list
     * gives an empty list.
     */
    override fun fromRequestToResult(data: ItemListResponse<SportEventItem>): List<SportEvent> =
            data.data?.mapNotNull { it.mapSportEvent() } ?: emptyList()

    fun toIds(sportEvents: Collection<SportEvent>) = sportEvents.map { it.id }.toComaString()
    fun idsToString(ids: Collection<String>) = ids.toComaString()
}
