/*
 * Shows the fragment_empty_fake layout, which is passed to the Fragment constructor, and adds no
 * logic of its own.
 */
package io.norvaza.phonefakescreen.ui.fragment

import androidx.fragment.app.Fragment
import io.norvaza.phonefakescreen.R

class EmptyFakeFragment : Fragment(R.layout.fragment_empty_fake) {

    companion object {
        fun create() = EmptyFakeFragment()
    }

}
