/*
 * Returns the hosting activity's ViewModelStore, so view models stored there live at activity
 * scope.
 */
package io.norvaza.playberry.ui.fragment.home.favorite

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

class ActivityStoreProvider1(private val fragment: Fragment) : () -> ViewModelStore {
    override fun invoke() = fragment.requireActivity().viewModelStore
}
