/*
 * Returns the host activity's ViewModelStore at the moment of invocation.
 */
package io.norvaza.tvplayberry.ui.fragment.favorite

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

class AllFavoriteFragmentActivityStore5(
    private val fragment: Fragment
) : () -> ViewModelStore {
    /**
     * Throws IllegalStateException while the fragment lacks an activity.
     */
    override fun invoke(): ViewModelStore = fragment.requireActivity().viewModelStore
}
