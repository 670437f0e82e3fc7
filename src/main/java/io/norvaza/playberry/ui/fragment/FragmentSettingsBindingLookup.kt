/*
 * Binds FragmentSettingsBinding to the fragment's existing root view; requireView throws if called
 * before the view is created or after it is destroyed.
 */
package io.norvaza.playberry.ui.fragment

import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding
import io.norvaza.playberry.databinding.FragmentSettingsBinding
import kotlin.jvm.internal.Lambda

class FragmentSettingsBindingLookup() : Lambda<ViewBinding>(1), Function1<Fragment, ViewBinding> {
    override fun invoke(fragment: Fragment): ViewBinding {
        return FragmentSettingsBinding.bind(fragment.requireView())
    }
}
