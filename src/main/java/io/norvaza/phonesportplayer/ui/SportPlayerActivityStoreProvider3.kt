/*
 * Returns the activity's ViewModelStore when invoked, letting fragments share view models held by
 * their activity.
 */
package io.norvaza.phonesportplayer.ui

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

class SportPlayerActivityStoreProvider3(
    private val fragment: Fragment
) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        return fragment.requireActivity().viewModelStore
    }
}
