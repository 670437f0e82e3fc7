/*
 * Returns the host activity's ViewModelStore on each call, so view models are shared
 * activity-wide.
 */
package io.norvaza.tvplayberry.ui.fragment.recent

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

class ActivityViewModelStoreProvider7(private val fragment: Fragment) : () -> ViewModelStore {
        override fun invoke(): ViewModelStore {
            // Throws if the fragment is detached.
            val activity = fragment.requireActivity()
            return activity.viewModelStore
        }
    }
