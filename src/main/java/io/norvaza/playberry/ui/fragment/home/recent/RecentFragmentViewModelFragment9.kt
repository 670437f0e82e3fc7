/*
 * Acts as a no-argument producer that returns the captured Fragment itself on every call.
 */
package io.norvaza.playberry.ui.fragment.home.recent

import androidx.fragment.app.Fragment

class RecentFragmentViewModelFragment9(private val thisViewModels: Fragment) : Function0<Fragment> {
    final override fun invoke(): Fragment {
        return thisViewModels
    }
}
