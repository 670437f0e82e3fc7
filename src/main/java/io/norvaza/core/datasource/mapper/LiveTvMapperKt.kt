package io.norvaza.core.datasource.mapper

import io.norvaza.data.entity.livetv.LiveTv
import io.norvaza.data.response.item.LiveTvItem

private const val NOW = "now"

private const val NEXT = "next"

fun mapLiveTv(data: LiveTvItem?) = data?.run {
    // The "now" map holds both the current and the next program, under the keys "now" and "next".
    val now = mapProgram(now?.get(NOW))
    id?.let {
        // Items without an id are dropped. Either program slot in the list may be null.
        LiveTv(
            id = it,
            name = name ?: "",
            image = logo,
            isFavorite = isFavorite ?: false,
            programsList = mutableListOf(now, mapProgram(this.now?.get(NEXT))),
            currentProgram = now?.title ?: "",
        )
    }
}
