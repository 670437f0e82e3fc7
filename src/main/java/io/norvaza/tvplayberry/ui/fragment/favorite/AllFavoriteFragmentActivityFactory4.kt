/*
 * Lazily supplies the host activity's default ViewModel factory when invoked.
 */
package io.norvaza.tvplayberry.ui.fragment.favorite

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

class AllFavoriteFragmentActivityFactory4(
    private val fragment: Fragment
) : () -> ViewModelProvider.Factory {
    /**
     * requireActivity throws IllegalStateException if the fragment is not attached.
     */
    override fun invoke(): ViewModelProvider.Factory = fragment.requireActivity().defaultViewModelProviderFactory
}
