/*
 * Returns the fragment it was constructed with, unchanged, on every call.
 */
package io.norvaza.tvplayberry.ui.fragment.favorite

import androidx.fragment.app.Fragment

class AllFavoriteFragmentOwnerFragment1(
    private val fragment: Fragment
) : () -> Fragment {
    override fun invoke(): Fragment = fragment
}
