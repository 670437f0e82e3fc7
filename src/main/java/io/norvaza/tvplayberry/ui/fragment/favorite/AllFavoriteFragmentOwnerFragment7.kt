/*
 * Hands back the fragment passed to the constructor on each invocation.
 */
package io.norvaza.tvplayberry.ui.fragment.favorite

import androidx.fragment.app.Fragment

class AllFavoriteFragmentOwnerFragment7(
    private val fragment: Fragment
) : () -> Fragment {
    override fun invoke(): Fragment = fragment
}
