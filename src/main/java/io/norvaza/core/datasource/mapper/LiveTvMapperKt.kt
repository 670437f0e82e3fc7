package io.norvaza.core.datasource.mapper

import io.norvaza.data.entity.livetv.LiveTv
import io.norvaza.data.response.item.LiveTvItem

private const val NOW = "now"

private const val NEXT = "next"

fun mapLiveTv(data: LiveTvItem?) = data?.run {
    // The "now" map holds both the current and the next program, under the keys "now" and "next".
    val now = mapProgram(now?.get(NOW))
    id?.let {
        // Items without an id are dropped. A missing program slot is left out of the list.
        LiveTv(
            id = it,
            title = name ?: "",
            imageUrl = logo,
            isFavorite = isFavorite ?: false,
            programs = listOfNotNull(now, mapProgram(this.now?.get(NEXT))).toMutableList(),
            nowProgramTitle = now?.title ?: "",
        )
    }
}
