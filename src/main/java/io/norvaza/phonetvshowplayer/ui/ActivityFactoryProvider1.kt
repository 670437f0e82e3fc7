/*
 * Returns the host activity's default ViewModel factory, looked up again on every call.
 */
package io.norvaza.phonetvshowplayer.ui

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

class ActivityFactoryProvider1(

    private val thisActivityViewModels: Fragment

) : () -> ViewModelProvider.Factory {

    override fun invoke(): ViewModelProvider.Factory {
        // requireActivity throws if the fragment is not attached to an activity.
        return thisActivityViewModels.requireActivity().defaultViewModelProviderFactory
    }
}
