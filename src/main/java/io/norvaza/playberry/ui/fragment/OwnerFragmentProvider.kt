/*
 * Returns the same fragment it was built with each time it is invoked.
 */
package io.norvaza.playberry.ui.fragment

import androidx.fragment.app.Fragment
import kotlin.jvm.internal.Lambda

class OwnerFragmentProvider(private val fragment: Fragment) : Lambda<Fragment>(0), Function0<Fragment> {
    override fun invoke(): Fragment {
        return fragment
    }
}
