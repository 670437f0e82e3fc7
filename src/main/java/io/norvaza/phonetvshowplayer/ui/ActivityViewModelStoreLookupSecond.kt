/*
 * Returns the ViewModelStore of the fragment's host activity when invoked, for activity-scoped
 * ViewModels.
 */
package io.norvaza.phonetvshowplayer.ui

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

class ActivityViewModelStoreLookupSecond(
    private val fragment: Fragment,
) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        // Throws if the fragment is detached.
        return fragment.requireActivity().viewModelStore
    }
}
