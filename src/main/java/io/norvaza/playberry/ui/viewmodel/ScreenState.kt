/*
 * Immutable snapshot of the home header: two optional icon buttons, a section label and a category
 * spinner. By default both buttons are hidden, and the spinner is shown and enabled with no items
 * and empty text. Every callback does nothing until a setter supplies one.
 */
package io.norvaza.playberry.ui.viewmodel

import io.norvaza.phonecoreui.model.DropdownItem
import io.norvaza.playberry.R

data class ScreenState(
    val firstButtonVisibility: Boolean = false,
    val firstButtonIconRes: Int = R.drawable.ic_bell_fill,
    val firstButtonClick: () -> Unit = {},
    val secondButtonVisibility: Boolean = false,
    val secondButtonIconRes: Int = R.drawable.clear_recent,
    val secondButtonClick: () -> Unit = {},
    val sectionButtonText: String = "",
    val sectionTextColorRes: Int = R.color.white,

    // Category spinner
    val spinnerVisibility: Boolean = true,
    val categoryItems: List<DropdownItem> = emptyList(),
    val categoryText: String = "",
    val categorySpinnerEnabled: Boolean = true,
    val isSpinnerUnavailable: Boolean = false,
    val overlapSpinner: Boolean = false,
    val onCategoryItemSelected: (DropdownItem) -> Unit = {},
    val showSpinnerIcon: Boolean = true
)
