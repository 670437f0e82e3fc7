/*
 * Dagger component for the profiles feature, built from an ApplicationMobileProvider dependency,
 * that supplies the profile screen view-model factory and injects ProfileActivity.
 */
package io.norvaza.phoneprofiles.di

import dagger.Component
import io.norvaza.core.di.depsproviders.ApplicationMobileProvider
import io.norvaza.phoneprofiles.ui.activity.ProfileActivity
import io.norvaza.phoneprofiles.viewmodel.ProfileScreenViewModel

@Component(dependencies = [ApplicationMobileProvider::class])
internal interface ProfilesComponent {

    fun profileScreenViewModelFactory(): ProfileScreenViewModel.Factory

    /**
     * Fills ProfileActivity's injectable members; call it before the activity reads them.
     */
    fun inject(target: ProfileActivity)

    @Component.Factory
    interface Factory {

        fun create(
            appComponent: ApplicationMobileProvider
        ): ProfilesComponent
    }

}
