/*
 * Dagger component for the speed test screen: it is created through its Factory from an
 * ApplicationMobileProvider, hands out the view model factory and injects NewSpeedTestFragment.
 */
package norvaza.io.speedtestphone.di

import dagger.Component
import io.norvaza.core.di.depsproviders.ApplicationMobileProvider
import norvaza.io.speedtestphone.ui.NewSpeedTestFragment
import norvaza.io.speedtestphone.viewmodels.SpeedTestViewModel

/**
 * Every binding comes from ApplicationMobileProvider; this component declares no modules of its
 * own.
 */
@Component(dependencies = [ApplicationMobileProvider::class])
interface SpeedTestPlayerComponent {

    fun speedTestDownloadViewModelFactory(): SpeedTestViewModel.Factory

    fun inject(newSpeedTestFragment: NewSpeedTestFragment)

    @Component.Factory
    interface Factory {
        fun create(applicationProvider: ApplicationMobileProvider): SpeedTestPlayerComponent
    }
}
