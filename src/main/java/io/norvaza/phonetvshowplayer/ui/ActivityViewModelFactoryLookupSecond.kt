/*
 * On each call, returns the host activity's default ViewModel factory so the fragment can create
 * ViewModels shared with that activity.
 */
package io.norvaza.phonetvshowplayer.ui

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

class ActivityViewModelFactoryLookupSecond(
    private val fragment: Fragment,
) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        // Throws if the fragment has no attached activity.
        return fragment.requireActivity().defaultViewModelProviderFactory
    }
}
