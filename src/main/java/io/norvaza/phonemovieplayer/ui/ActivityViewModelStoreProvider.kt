/*
 * Returns the host activity's ViewModelStore, so view models kept there are shared with the
 * activity.
 */
package io.norvaza.phonemovieplayer.ui

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

class ActivityViewModelStoreProvider(
  private val fragment: Fragment,
) : () -> ViewModelStore {
  override fun invoke(): ViewModelStore {
    return fragment.requireActivity().viewModelStore
  }
}
