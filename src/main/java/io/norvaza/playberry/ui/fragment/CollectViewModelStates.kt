/*
 * Forwards each state from the fragment's profile and settings view-model flows to the fragment's
 * matching update method.
 */
package io.norvaza.playberry.ui.fragment

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

class CollectViewModelStates(private val fragment: SettingsFragment) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // The two launches collect both flows at the same time; invoke returns at once, and
        // collection runs until the scope ends.
        scope.launch {
            fragment.profileViewModel.actionStateFlow.collectLatest {
                fragment.updateProfileState(it)
            }
        }
        scope.launch {
            fragment.settingsViewModel.settingsScreenStateFlow.collectLatest {
                fragment.updateSettingsScreenState(it)
            }
        }
    }
}
