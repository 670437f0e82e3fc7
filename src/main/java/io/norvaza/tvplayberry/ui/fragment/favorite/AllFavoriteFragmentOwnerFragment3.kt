/*
 * Producer that yields its stored fragment each time it is invoked.
 */
package io.norvaza.tvplayberry.ui.fragment.favorite

import androidx.fragment.app.Fragment

class AllFavoriteFragmentOwnerFragment3(
    private val fragment: Fragment
) : () -> Fragment {
    override fun invoke(): Fragment = fragment
}
