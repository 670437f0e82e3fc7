/*
 * Immutable UI state for the fake screen: error and empty flags, the chosen category by index and
 * title, dropdown and settings visibility, the loaded categories with their channels, and the
 * dropdown choices.
 */
package io.norvaza.phonefakescreen.ui.state

import io.norvaza.data.relation.category.LiveTvCategoryAndLiveTvs
import io.norvaza.phonecoreui.model.DropdownItem

data class FakeScreenState(
    val isError: Boolean = false,
    val isEmptyData: Boolean = false,
    val selectedCategoryIndex: Int = 0,
    val selectedCategoryTitle : String? = null,
    val showDropDownMenu : Boolean = false,
    val showSettings : Boolean = false,
    val data : List<LiveTvCategoryAndLiveTvs> = emptyList(),
    val liveTvCategory: DropdownItem? = null,
    val dropdownCategories: List<DropdownItem> = emptyList()
)
