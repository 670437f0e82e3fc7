/*
 * Supplies the host activity's default ViewModel factory, read anew on each call; requireActivity
 * throws if the fragment is not attached.
 */
package io.norvaza.phonemovieplayer.ui

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

class ActivityFactoryProvider(private val fragment: Fragment) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        return fragment.requireActivity().defaultViewModelProviderFactory
    }
}
