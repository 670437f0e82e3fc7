/*
 * Returns the host activity's ViewModelStore on each call, so the fragment reaches activity-scoped
 * ViewModels.
 */
package io.norvaza.phonetvshowplayer.ui

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

class ActivityViewModelStoreLookup(
    private val fragment: Fragment,
) :
    () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        // Throws before the fragment is attached.
        return fragment.requireActivity().viewModelStore
    }
}
