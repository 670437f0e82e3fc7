/*
 * Function object that always returns the fragment it was constructed with.
 */
package io.norvaza.phoneliveplayer.ui

import androidx.fragment.app.Fragment

class FragmentSource<F : Fragment>(private val fragment: F) : () -> F {
    override fun invoke() = fragment
}
