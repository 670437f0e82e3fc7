/*
 * Keeps the home header's state as one immutable ScreenState inside a StateFlow and changes it
 * only through setter methods. Each setter swaps in a copy that differs only in the named fields,
 * so collectors get one new value per call. Calls may come in any order, and a later call
 * overwrites the fields it names.
 */
package io.norvaza.playberry.ui.viewmodel

import androidx.lifecycle.ViewModel
import io.norvaza.phonecoreui.model.DropdownItem
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update

class GeneralHomeViewModel : ViewModel() {

    // StateFlow holding current screen state
    private val _screenState = MutableStateFlow(ScreenState())
    /**
     * Read-only view for the UI; only this class can write through _screenState.
     */
    val screenState: StateFlow<ScreenState> = _screenState.asStateFlow()

    fun updateFirstButtonVisibility(visible: Boolean) {
        // update retries until its copy is applied to the latest value, so setters running at the
        // same time on different fields do not drop each other's changes.
        _screenState.update { it.copy(firstButtonVisibility = visible) }
    }

    fun updateSecondButtonVisibility(visible: Boolean) {
        _screenState.update { it.copy(secondButtonVisibility = visible) }
    }

    fun updateSectionButtonText(text: String) {
        _screenState.update { it.copy(sectionButtonText = text) }
    }

    fun updateSectionTextColorRes(colorRes: Int) {
        _screenState.update { it.copy(sectionTextColorRes = colorRes) }
    }

    fun updateSpinnerVisibility(visible: Boolean) {
        _screenState.update { it.copy(spinnerVisibility = visible) }
    }

    fun updateCategoryText(text: String) {
        _screenState.update { it.copy(categoryText = text) }
    }

    fun updateSpinnerUnavailable(unavailable: Boolean) {
        _screenState.update { it.copy(isSpinnerUnavailable = unavailable) }
    }

    /**
     * Sets visibility, icon and click handler in one emission, so the UI never pairs the new icon
     * with the old handler; updateFirstButtonVisibility alone keeps the current icon and handler.
     */
    fun updateFirstButton(visible: Boolean, iconRes: Int, onClick: () -> Unit) {
        _screenState.update {
            it.copy(
                firstButtonVisibility = visible,
                firstButtonIconRes = iconRes,
                firstButtonClick = onClick
            )
        }
    }

    fun updateSecondButton(visible: Boolean, iconRes: Int, onClick: () -> Unit) {
        _screenState.update {
            it.copy(
                secondButtonVisibility = visible,
                secondButtonIconRes = iconRes,
                secondButtonClick = onClick
            )
        }
    }

    /**
     * Replaces every spinner field except spinnerVisibility in one state change; visibility keeps
     * whatever updateSpinnerVisibility last set, which is true by default.
     */
    fun updateCategorySpinner(
        items: List<DropdownItem>,
        text: String,
        enabled: Boolean,
        unavailable: Boolean,
        overlap: Boolean,
        onItemSelected: (DropdownItem) -> Unit,
        showIcon: Boolean
    ) {
        _screenState.update {
            it.copy(
                categoryItems = items,
                categoryText = text,
                categorySpinnerEnabled = enabled,
                isSpinnerUnavailable = unavailable,
                overlapSpinner = overlap,
                onCategoryItemSelected = onItemSelected,
                showSpinnerIcon = showIcon
            )
        }
    }
}
