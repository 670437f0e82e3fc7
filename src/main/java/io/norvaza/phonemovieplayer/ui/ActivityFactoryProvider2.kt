/*
 * Returns the hosting activity's default ViewModel factory each time it is invoked, so it fails
 * when the fragment is detached.
 */
package io.norvaza.phonemovieplayer.ui

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

class ActivityFactoryProvider2(private val fragment: Fragment) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        return fragment.requireActivity().defaultViewModelProviderFactory
    }
}
