/*
 * Tracks whether the modal sheet is shown and which sport event, possibly none, it holds.
 */
package io.norvaza.phonesearch.model

import io.norvaza.data.entity.SportEvent

data class ModalSheetState(
    val showModalSheet: Boolean,
    val sportEvent: SportEvent?
)
