/*
 * Lazily returns the host activity's ViewModelStore, so view models get activity scope.
 */
package io.norvaza.tvplayberry.ui.fragment.favorite

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

class AllFavoriteFragmentActivityStore1(
    private val fragment: Fragment
) : () -> ViewModelStore {
    /**
     * Throws IllegalStateException if not yet attached.
     */
    override fun invoke(): ViewModelStore = fragment.requireActivity().viewModelStore
}
