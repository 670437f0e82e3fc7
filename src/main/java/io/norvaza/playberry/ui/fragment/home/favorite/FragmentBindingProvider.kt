/*
 * Binds FragmentAllFavoriteBinding to the given fragment's root view; requireView throws when the
 * fragment has no view yet or anymore.
 */
package io.norvaza.playberry.ui.fragment.home.favorite

import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding
import io.norvaza.playberry.databinding.FragmentAllFavoriteBinding

class FragmentBindingProvider : (Fragment) -> ViewBinding {
    override fun invoke(fragment: Fragment) =
        FragmentAllFavoriteBinding.bind(fragment.requireView())
}
