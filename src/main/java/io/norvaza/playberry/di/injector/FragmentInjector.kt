/*
 * Declares the member-injection entry point for HomeFragment, inherited by AppComponent.
 */
package io.norvaza.playberry.di.injector

import io.norvaza.playberry.ui.fragment.home.HomeFragment

interface FragmentInjector {
    fun inject(target: HomeFragment)
}
