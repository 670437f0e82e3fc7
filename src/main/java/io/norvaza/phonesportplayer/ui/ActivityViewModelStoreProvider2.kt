/*
 * Hands out the activity's ViewModelStore each time it is invoked; requireActivity throws when
 * detached.
 */
package io.norvaza.phonesportplayer.ui

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

class ActivityViewModelStoreProvider2(private val fragment : Fragment): () -> ViewModelStore{
    override fun invoke(): ViewModelStore = fragment.requireActivity().viewModelStore
}
