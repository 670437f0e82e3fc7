/*
 * Returns the host activity's ViewModelStore, so view models stored there outlive this fragment
 * and are shared with the activity.
 */
package io.norvaza.phonetvshowplayer.ui

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

class ActivityStoreProvider1(

    private val thisActivityViewModels: Fragment

) : () -> ViewModelStore {

    override fun invoke(): ViewModelStore {
        return thisActivityViewModels.requireActivity().viewModelStore
    }
}
