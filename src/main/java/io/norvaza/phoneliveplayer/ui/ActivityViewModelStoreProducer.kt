/*
 * Returns the hosting activity's ViewModelStore, so ViewModels kept there outlive the fragment and
 * are shared activity-wide.
 */
package io.norvaza.phoneliveplayer.ui

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

class ActivityViewModelStoreProducer(private val fragment: Fragment) : () -> ViewModelStore {
    override fun invoke() = fragment.requireActivity().viewModelStore
}
