/*
 * Yields the host activity's default ViewModel factory, looked up on each invoke; requireActivity
 * throws if the fragment is unattached.
 */
package io.norvaza.phonemovieplayer.ui

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

class ActivityViewModelFactoryProviderCopy(
  private val fragment: Fragment,
) : () -> ViewModelProvider.Factory {
  override fun invoke(): ViewModelProvider.Factory {
    return fragment.requireActivity().defaultViewModelProviderFactory
  }
}
