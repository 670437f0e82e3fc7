/*
 * Looks up the activity's default ViewModel factory anew on every call, so the fragment must be
 * attached.
 */
package io.norvaza.phonesportplayer.ui

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

 class ActivityViewModelFactoryProvider2(private val fragment : Fragment): () -> ViewModelProvider.Factory{
    override fun invoke(): ViewModelProvider.Factory = fragment.requireActivity().defaultViewModelProviderFactory
}
