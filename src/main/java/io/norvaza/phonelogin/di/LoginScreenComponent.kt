/*
 * Dagger component for the login screen, built from an ApplicationMobileProvider through its
 * nested Factory. It supplies the LoginScreenViewModel factory and can inject LoginActivity.
 */
package io.norvaza.phonelogin.di

import dagger.Component
import io.norvaza.core.di.depsproviders.ApplicationMobileProvider
import io.norvaza.phonelogin.ui.activity.LoginActivity
import io.norvaza.phonelogin.viewmodel.LoginScreenViewModel

@Component(
    dependencies = [ApplicationMobileProvider::class],
)
internal interface LoginScreenComponent {

    fun loginScreenViewModelFactory(): LoginScreenViewModel.Factory

    fun inject(loginActivity: LoginActivity)

    @Component.Factory
    interface Factory {
        fun create(appComponent: ApplicationMobileProvider): LoginScreenComponent
    }

}
