/*
 * Dagger component that builds FetchModule's objects from the bindings ApplicationMobileProvider
 * exposes and injects them into StartupDownloadService. Instances come only through
 * Factory.create.
 */
package io.norvaza.downloads.di

import dagger.Component
import io.norvaza.core.di.depsproviders.ApplicationMobileProvider
import io.norvaza.downloads.service.StartupDownloadService

@Component(
    dependencies = [ApplicationMobileProvider::class],
    modules = [FetchModule::class]
)
@DownloadScope
interface DownloadComponent {

    fun inject(startupDownloadService: StartupDownloadService)

    @Component.Factory
    interface Factory {
        fun create(appComponent: ApplicationMobileProvider): DownloadComponent
    }
}
