/*
 * Pairs whether a modal sheet is shown with its type.
 */
package io.norvaza.downloads.model

import io.norvaza.downloads.utils.ModalSheetType

data class ModalSheetUiState(
    val showModalSheet: Boolean,
    val modalSheetType: ModalSheetType
)
