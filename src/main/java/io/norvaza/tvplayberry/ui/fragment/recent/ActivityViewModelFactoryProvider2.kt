/*
 * Lazily supplies the host activity's default ViewModel factory whenever invoked, for view models
 * scoped to the activity.
 */
package io.norvaza.tvplayberry.ui.fragment.recent

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

class ActivityViewModelFactoryProvider2(private val fragment: Fragment) :
        () -> ViewModelProvider.Factory {
        override fun invoke(): ViewModelProvider.Factory {
            // requireActivity throws if the fragment is not attached, so invoke only after
            // attachment.
            val activity = fragment.requireActivity()
            return activity.defaultViewModelProviderFactory
        }
    }
