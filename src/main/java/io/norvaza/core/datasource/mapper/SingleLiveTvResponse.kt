/*
 * Maps only the first live TV item of a list response. It falls back to EmptyEntity.emptyLiveTv
 * when the list is null or empty, or when mapLiveTv returns null.
 */
package io.norvaza.core.datasource.mapper

import io.norvaza.core.datasource.loaders.interfaces.Mapper
import io.norvaza.data.entity.livetv.LiveTv
import io.norvaza.data.response.base.ItemListResponse
import io.norvaza.data.response.item.LiveTvItem

object SingleLiveTvResponse : Mapper<ItemListResponse<LiveTvItem>, LiveTv> {

    override fun fromRequestToResult(data: ItemListResponse<LiveTvItem>): LiveTv =
            mapLiveTv(data.data?.firstOrNull()) ?: EmptyEntity.emptyLiveTv
}
