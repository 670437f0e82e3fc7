/*
 * Hands back the fragment given at construction each time it is invoked.
 */
package io.norvaza.playberry.ui.fragment.home.favorite

import androidx.fragment.app.Fragment

class FragmentProvider1(private val fragment: Fragment) : () -> Fragment {
    override fun invoke() = fragment
}
