/*
 * Lazily hands out the host activity's default ViewModel factory.
 */
package io.norvaza.tvplayberry.ui.fragment.favorite

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

class AllFavoriteFragmentActivityFactory2(
    private val fragment: Fragment
) : () -> ViewModelProvider.Factory {
    /**
     * Throws IllegalStateException when the fragment has no attached activity yet.
     */
    override fun invoke(): ViewModelProvider.Factory = fragment.requireActivity().defaultViewModelProviderFactory
}
