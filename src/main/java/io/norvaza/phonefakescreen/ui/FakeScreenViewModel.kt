/*
 * Keeps the fake screen's UI state in one StateFlow that views read through state, while every
 * change goes through _state.update with a copy of FakeScreenState. updateM3u loads playlist data
 * from the link repository into that state. The category methods keep the dropdown list, selected
 * entry and title in step, and logout ends both the user and link sessions.
 */
package io.norvaza.phonefakescreen.ui

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject
import io.norvaza.core.datasource.repository.interfaces.LinkRepo
import io.norvaza.core.datasource.repository.interfaces.SettingsRepo
import io.norvaza.core.datasource.repository.interfaces.UserRepo
import io.norvaza.core.statelivedata.state.State
import io.norvaza.core.viewmodel.base.launchWithErrorHandler
import io.norvaza.phonecoreui.model.DropdownItem
import io.norvaza.phonefakescreen.ui.state.FakeScreenState
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * The assisted Factory below supplies the SavedStateHandle at creation, while the three
 * repositories are injected.
 */
class FakeScreenViewModel @AssistedInject constructor(
    @Assisted savedStateHandle: SavedStateHandle,
    private val linkRepository: LinkRepo,
    private val userRepository: UserRepo,
    private val settingsRepository: SettingsRepo
) : ViewModel() {

    /**
     * Only this class writes the state, and update swaps in each new copy atomically.
     */
    private val _state = MutableStateFlow(FakeScreenState())
    val state: StateFlow<FakeScreenState> = _state.asStateFlow()

    fun updateM3u() {
        // With no stored link, nothing is requested and the state stays as it was.
        val m3u = linkRepository.m3uLink ?: return
        viewModelScope.launch {
            val response = linkRepository.getM3u(m3u)
            when (response.state) {
                State.SUCCESS -> {
                    // A success with null data changes nothing.
                    response.data?.let { data ->
                        if (data.isEmpty()) {
                            // An empty result sets isEmptyData but keeps the categories already in the
                            // state.
                            _state.update { it.copy(isError = false, isEmptyData = true) }
                        } else {
                            // Non-empty data replaces the categories and clears both the error and
                            // empty flags.
                            _state.update {
                                it.copy(
                                    isError = false,
                                    isEmptyData = false,
                                    data = data,
                                )
                            }
                        }
                    }
                }

                State.ERROR -> {
                    // Only the error flag changes; data and isEmptyData keep their earlier
                    // values.
                    _state.update { it.copy(isError = true) }
                }

                else -> Unit
            }
        }
    }

    fun logout() {
        // Both logouts run in sequence in one coroutine, so if the user logout throws, the link
        // logout is never reached.
        launchWithErrorHandler {
            userRepository.logout(false)
            linkRepository.logout()
        }
    }

    fun toggleShowSettings(showSettings: Boolean) = _state.update {
        it.copy(showSettings = showSettings)
    }

    fun updateFeatureFlags(): Job = launchWithErrorHandler {
        val flags = settingsRepository.getFeatureFlags()
        when (flags.state) {
            State.SUCCESS -> {

            }

            State.ERROR -> {

            }

            else -> Unit
        }
    }

    /**
     * The index comes from the current dropdown list, so for items [A, B, C] choosing B stores 1.
     * An item not in the list stores -1, while its title and category are still set.
     */
    fun selectCategory(dropdownItem: DropdownItem) = _state.update {
        it.copy(
            selectedCategoryIndex = state.value.dropdownCategories.indexOf(dropdownItem),
            liveTvCategory = dropdownItem,
            selectedCategoryTitle = dropdownItem.text
        )
    }

    fun changeSelectedCategoryTitle(title: String) = _state.update {
        it.copy(selectedCategoryTitle = title)
    }

    fun showDropDownMenu() = _state.update { it.copy(showDropDownMenu = true) }

    fun setDropDownMenuItems(items: List<DropdownItem>) {
        // An empty list leaves the state untouched. Otherwise the list replaces the dropdown and
        // its first item becomes the live TV category, while the selected index and title keep
        // their old values.
        items.firstOrNull()?.let { firstItem ->
            _state.update {
                it.copy(
                    dropdownCategories = items,
                    liveTvCategory = firstItem
                )
            }
        }
    }

    @AssistedFactory
    interface Factory {
        fun create(savedStateHandle: SavedStateHandle): FakeScreenViewModel
    }
}
