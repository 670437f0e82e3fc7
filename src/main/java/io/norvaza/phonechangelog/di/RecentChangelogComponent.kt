/*
 * Dagger component for the recent changelog fragment. It injects that fragment using only what the
 * application-wide provider, passed to the factory, exposes.
 */
package io.norvaza.phonechangelog.di

import dagger.Component
import io.norvaza.core.di.depsproviders.ApplicationMobileProvider
import io.norvaza.phonechangelog.ui.recent.RecentChangelogFragment

@Component(dependencies = [ApplicationMobileProvider::class])
interface RecentChangelogComponent {

    fun inject(fragment: RecentChangelogFragment)

    @Component.Factory
    interface Factory {
        fun create(applicationMobileProvider: ApplicationMobileProvider): RecentChangelogComponent
    }
}
