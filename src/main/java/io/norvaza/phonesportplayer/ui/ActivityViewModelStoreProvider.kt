/*
 * Returns the hosting activity's ViewModelStore on each call, letting ViewModels be scoped to the
 * activity.
 */
package io.norvaza.phonesportplayer.ui

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

class ActivityViewModelStoreProvider(private val fragment : Fragment): () -> ViewModelStore{
    override fun invoke(): ViewModelStore = fragment.requireActivity().viewModelStore
}
