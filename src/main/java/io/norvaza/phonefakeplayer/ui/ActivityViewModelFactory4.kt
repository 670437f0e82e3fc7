/*
 * Returns the host activity's default ViewModel factory on each call, for view models shared at
 * activity scope.
 */
package io.norvaza.phonefakeplayer.ui

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

class ActivityViewModelFactory4(private val fragment: Fragment) : () -> ViewModelProvider.Factory {
    /**
     * Resolved only when invoked; requireActivity throws IllegalStateException if the fragment is
     * not attached.
     */
    override operator fun invoke() = fragment.requireActivity().defaultViewModelProviderFactory
}
