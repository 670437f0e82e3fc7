/*
 * Returns the host activity's default ViewModel factory each time it is called; requireActivity
 * throws if the fragment is not attached.
 */
package io.norvaza.playberry.ui.fragment.home.favorite

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

class ActivityFactoryProvider2(private val fragment: Fragment) : () -> ViewModelProvider.Factory {
    override fun invoke() = fragment.requireActivity().defaultViewModelProviderFactory
}
