/*
 * Used as a callback, it opens a date picker through the activity's fragment manager, passing it
 * the birth date currently in the screen state. The date the user picks is written back through
 * the view model.
 */
package io.norvaza.phoneprofiles.ui.screen

import androidx.compose.runtime.State
import io.norvaza.core.stateflow.CreateProfileScreenUiState
import io.norvaza.phoneprofiles.ui.activity.ProfileActivity
import io.norvaza.phoneprofiles.viewmodel.ProfileScreenViewModel

class OpenDatePicker(
    private val activity: ProfileActivity,
    private val screenState: State<CreateProfileScreenUiState>,
    private val viewModel: ProfileScreenViewModel,
) : () -> Unit {
    override fun invoke() {
        val dateOfBirth = screenState.value.dateOfBirth
        activity.supportFragmentManager.run {
            initDatePicker(dateOfBirth, this) { birthDate ->
                viewModel.updateDateOfBirth(birthDate)
            }
        }
    }
}
