/*
 * Returns the hosting activity's ViewModelStore on each call, sharing ViewModels at activity
 * scope; throws if the fragment is detached.
 */
package io.norvaza.phonemovieplayer.ui

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

class ActivityStoreProvider2(private val fragment: Fragment) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        return fragment.requireActivity().viewModelStore
    }
}
