/*
 * Returns the wrapped fragment itself on every invocation, as a no-argument owner producer.
 */
package io.norvaza.tvplayberry.ui.fragment.recent

import androidx.fragment.app.Fragment

class ViewModelOwnerProvider3(private val fragment: Fragment) : () -> Fragment {
        override fun invoke(): Fragment {
            return fragment
        }
    }
