/*
 * Keeps profile settings in step with settings screen state, then asks the profile ViewModel to
 * read the active profile.
 */
package io.norvaza.playberry.ui.activity

import io.norvaza.core.viewmodel.profile.ProfileViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

internal fun MainActivity.readActiveProfile(scope: CoroutineScope) {
    scope.launch {
        // collectLatest cancels an unfinished update when newer state arrives, and collection runs
        // until scope is cancelled.
        settingsViewModel.settingsScreenStateFlow.collectLatest(::updateProfileSettings)
    }
    profileViewModel.makeActionWithProfile(ProfileViewModel.ProfileAction.READ_ACTIVE)
}
