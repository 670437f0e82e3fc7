/*
 * Hands out the activity's ViewModelStore instead of the fragment's store.
 */
package io.norvaza.tvplayberry.ui.fragment.favorite

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

class AllFavoriteFragmentActivityStore3(
    private val fragment: Fragment
) : () -> ViewModelStore {
    /**
     * Throws IllegalStateException before the fragment is attached.
     */
    override fun invoke(): ViewModelStore = fragment.requireActivity().viewModelStore
}
