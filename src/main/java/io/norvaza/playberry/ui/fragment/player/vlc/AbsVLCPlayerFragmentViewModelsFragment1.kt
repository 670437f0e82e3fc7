/*
 * Returns the fragment passed at construction every time it is invoked.
 */
package io.norvaza.playberry.ui.fragment.player.vlc

import androidx.fragment.app.Fragment

class AbsVLCPlayerFragmentViewModelsFragment1(private val thisViewModels: Fragment) : () -> Fragment {
    override fun invoke() = thisViewModels
}
