/*
 * Dagger component for the search screen: built from an ApplicationMobileProvider dependency, it
 * supplies the SearchViewModel factory and injects SearchFragment.
 */
package io.norvaza.phonesearch.di

import dagger.Component
import io.norvaza.core.di.depsproviders.ApplicationMobileProvider
import io.norvaza.phonesearch.ui.SearchFragment
import io.norvaza.phonesearch.viewmodel.SearchViewModel

@Component(
    dependencies = [ApplicationMobileProvider::class]
)
interface SearchScreenComponent {

    fun searchViewModelFactory(): SearchViewModel.Factory

    /**
     * Fills the fragment's injectable members from this graph.
     */
    fun inject(target: SearchFragment)

    @Component.Factory
    interface Factory {
        fun create(appComponent: ApplicationMobileProvider): SearchScreenComponent
    }
}
