/*
 * Returns the same wrapped fragment on every call, with no lookup.
 */
package io.norvaza.tvplayberry.ui.fragment.favorite

import androidx.fragment.app.Fragment

class AllFavoriteFragmentOwnerFragment5(
    private val fragment: Fragment
) : () -> Fragment {
    override fun invoke(): Fragment = fragment
}
