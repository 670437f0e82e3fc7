/*
 * Wraps a given Fragment as a zero-argument producer that returns that same instance on every
 * call.
 */
package io.norvaza.playberry.ui.fragment.home.favorite

import androidx.fragment.app.Fragment

class AllFavoriteFragmentViewModelsFragmentProvider(private val thisViewModels:Fragment):()->Fragment {
    override fun invoke(): Fragment  = thisViewModels
}
