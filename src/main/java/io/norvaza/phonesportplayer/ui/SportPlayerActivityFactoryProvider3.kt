/*
 * Returns the host activity's default ViewModel factory when invoked, so creation waits until the
 * fragment has an attached activity.
 */
package io.norvaza.phonesportplayer.ui

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

class SportPlayerActivityFactoryProvider3(
    private val fragment: Fragment
) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        return fragment.requireActivity().defaultViewModelProviderFactory
    }
}
