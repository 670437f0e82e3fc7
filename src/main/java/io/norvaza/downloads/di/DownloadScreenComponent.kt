/*
 * Dagger component with no modules, so its bindings come from ApplicationMobileProvider or from
 * @Inject constructors. It injects DownloadFragment, hands out DownloadScreenViewModel.Factory,
 * and is built through Factory.create.
 */
package io.norvaza.downloads.di

import dagger.Component
import io.norvaza.core.di.depsproviders.ApplicationMobileProvider
import io.norvaza.downloads.ui.DownloadFragment
import io.norvaza.downloads.viewmodel.DownloadScreenViewModel

@Component(
    dependencies = [ApplicationMobileProvider::class]
)
@DownloadScreenScope
interface DownloadScreenComponent {
    @Component.Factory
    interface Factory {
        fun create(appComponent: ApplicationMobileProvider): DownloadScreenComponent
    }

    fun inject(fragment: DownloadFragment)
    fun downloadScreenViewModelFactory(): DownloadScreenViewModel.Factory
}
