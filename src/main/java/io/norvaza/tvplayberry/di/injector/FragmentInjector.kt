/*
 * Members injection for AbsFragment and fields declared on its supertypes.
 */
package io.norvaza.tvplayberry.di.injector

import io.norvaza.tvplayberry.ui.fragment.base.AbsFragment

interface FragmentInjector {
    fun inject(target: AbsFragment)
}
