/*
 * Returns the host activity's ViewModelStore on each call, so view models stored there live as
 * long as the activity.
 */
package io.norvaza.phonefakeplayer.ui

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

class ActivityViewModelStore3(private val fragment: Fragment) : () -> ViewModelStore {
    override operator fun invoke() = fragment.requireActivity().viewModelStore
}
