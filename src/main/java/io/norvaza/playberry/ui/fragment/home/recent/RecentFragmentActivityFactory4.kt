/*
 * Gives back the default ViewModel factory of the activity hosting the fragment whenever invoked;
 * it throws if the fragment has no activity.
 */
package io.norvaza.playberry.ui.fragment.home.recent

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

/**
 * @see androidx.fragment.app.activityViewModels
 */
class RecentFragmentActivityFactory4(private val fragment: Fragment) : () -> ViewModelProvider.Factory {

    override fun invoke(): ViewModelProvider.Factory = fragment.requireActivity().defaultViewModelProviderFactory
}
