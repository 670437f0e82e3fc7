/*
 * Dagger component that builds the AuthOnTv screen's graph from an ApplicationMobileProvider. The
 * nested Factory's create must be called first; the resulting component supplies the
 * AuthOnTvViewModel factory and injects AuthOnTvFragment.
 */
package io.norvaza.phonelogin.di

import dagger.Component
import io.norvaza.core.di.depsproviders.ApplicationMobileProvider
import io.norvaza.phonelogin.ui.fragment.AuthOnTvFragment
import io.norvaza.phonelogin.viewmodel.AuthOnTvViewModel

@Component(
    dependencies = [ApplicationMobileProvider::class]
)
internal interface AuthOnTvScreenComponent {

    fun authOnTvViewModelFactory(): AuthOnTvViewModel.Factory

    fun inject(authOnTvFragment: AuthOnTvFragment)

    @Component.Factory
    interface Factory {

        fun create(
            appProvider: ApplicationMobileProvider
        ): AuthOnTvScreenComponent

    }

}
