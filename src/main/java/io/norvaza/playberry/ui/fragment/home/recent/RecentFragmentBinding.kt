/*
 * Binds the fragment's existing root view as FragmentAllRecentBinding; requireView throws unless
 * the fragment currently has a view, so call it only while the view exists.
 */
package io.norvaza.playberry.ui.fragment.home.recent

import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding
import io.norvaza.playberry.databinding.FragmentAllRecentBinding

/**
 * @see viewBindingFragment
 */
class RecentFragmentBinding : (Fragment) -> ViewBinding {

    override fun invoke(fragment: Fragment): ViewBinding = FragmentAllRecentBinding.bind(fragment.requireView())
}
