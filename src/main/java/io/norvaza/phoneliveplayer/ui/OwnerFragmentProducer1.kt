/*
 * Always returns the fragment it was constructed with, as a zero-argument producer.
 */
package io.norvaza.phoneliveplayer.ui

import androidx.fragment.app.Fragment

class OwnerFragmentProducer1(private val fragment: Fragment) : Function0<Fragment> {
    override fun invoke(): Fragment = fragment
}
