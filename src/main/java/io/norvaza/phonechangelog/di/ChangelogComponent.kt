/*
 * Dagger component that injects the changelog activity using only what the application-wide
 * provider exposes; the factory must be given that provider.
 */
package io.norvaza.phonechangelog.di

import dagger.Component
import io.norvaza.core.di.depsproviders.ApplicationMobileProvider
import io.norvaza.phonechangelog.ui.activity.ChangelogActivity

@Component(dependencies = [ApplicationMobileProvider::class])
interface ChangelogComponent {

    fun inject(activity: ChangelogActivity)

    @Component.Factory
    interface Factory {
        fun create(applicationMobileProvider: ApplicationMobileProvider): ChangelogComponent
    }
}
