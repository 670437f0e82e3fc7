/*
 * Returns the hosting activity's ViewModelStore when called, so ViewModels held there live as long
 * as the activity; requireActivity throws if detached.
 */
package io.norvaza.playberry.ui.fragment.home.recent

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

/**
 * @see androidx.fragment.app.activityViewModels
 */
class RecentFragmentActivityStore2(private val fragment: Fragment) : () -> ViewModelStore {

    override fun invoke(): ViewModelStore = fragment.requireActivity().viewModelStore
}
