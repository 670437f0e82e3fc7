/*
 * Supplies the same fragment every time it is invoked, as a lambda.
 */
package io.norvaza.playberry.ui.fragment.player.exo

import androidx.fragment.app.Fragment

class FragmentProvider1(private val fragment: Fragment) : () -> Fragment {
    override fun invoke(): Fragment = fragment
}
