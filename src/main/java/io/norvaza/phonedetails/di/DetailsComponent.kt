/*
 * Dagger component that builds the details graph on top of ApplicationMobileProvider. Fragments
 * get their fields through inject, and view models come from the factories it exposes.
 */
package io.norvaza.phonedetails.di

import dagger.Component
import io.norvaza.core.di.depsproviders.ApplicationMobileProvider
import io.norvaza.phonedetails.fragment.MovieDetailsFragment
import io.norvaza.phonedetails.fragment.TvShowDetailsFragment
import io.norvaza.phonedetails.viewmodel.MovieDetailsViewModel
import io.norvaza.phonedetails.viewmodel.TvShowDetailsViewModel

@Component(dependencies = [ApplicationMobileProvider::class])
interface DetailsComponent {
    fun inject(target: MovieDetailsFragment)
    fun inject(target: TvShowDetailsFragment)

    fun movieDetailsViewModelFactory(): MovieDetailsViewModel.Factory
    fun tvShowDetailsViewModelFactory(): TvShowDetailsViewModel.Factory

    @Component.Factory
    interface Factory {
        /**
         * The provider must be supplied here, since the component has no other source for those
         * dependencies.
         */
        fun create(appComponent: ApplicationMobileProvider): DetailsComponent
    }
}
