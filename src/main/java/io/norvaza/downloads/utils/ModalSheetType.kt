/*
 * Models which modal sheet is open: none, a single playable download, or a TV show. The interface
 * is sealed, so a when over these three cases needs no else branch.
 */
package io.norvaza.downloads.utils

import io.norvaza.downloads.model.compose.TvShowDownloadCompose
import io.norvaza.downloads.model.interfaces.DownloadPlayableItem

sealed interface ModalSheetType {
    object None : ModalSheetType

    data class PlayableItem(val item: DownloadPlayableItem) : ModalSheetType
    data class TvShowItem(val item: TvShowDownloadCompose) : ModalSheetType
}
