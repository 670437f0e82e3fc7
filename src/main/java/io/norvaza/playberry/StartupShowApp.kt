/*
 * Sets up the process at startup: it installs dependency injection, passes the injected socket
 * factory to CertificateUtils.initSSL, gives WorkManager a configuration built around the injected
 * worker factory, and holds one ViewModelStore for the whole app. Both injected fields are
 * lateinit, so reading them before they are set throws UninitializedPropertyAccessException.
 */
package io.norvaza.playberry

import android.content.Context
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import androidx.work.Configuration
import com.akexorcist.localizationactivity.ui.LocalizationApplication
import io.norvaza.core.certificate.CustomSSLSocketFactory
import io.norvaza.core.di.depsproviders.ApplicationMobileProvider
import io.norvaza.core.di.depsproviders.MobileApplication
import io.norvaza.core.utils.CertificateUtils
import io.norvaza.core.utils.LocaleUtils
import io.norvaza.playberry.di.StartupWorkerFactory
import io.norvaza.playberry.di.injector.AppInjector
import java.util.Locale
import javax.inject.Inject

class StartupShowApp : LocalizationApplication(), ViewModelStoreOwner, LifecycleObserver, Configuration.Provider,
    MobileApplication {

    @Inject
    lateinit var sslSocketFactory: CustomSSLSocketFactory

    @Inject
    lateinit var workerFactory: StartupWorkerFactory

    /**
     * Created on first access and kept for the life of the Application, so ViewModels stored here
     * outlive any single activity.
     */
    private val appViewModelStore: ViewModelStore by lazy { ViewModelStore() }

    override val viewModelStore: ViewModelStore
        get() = appViewModelStore

    override val applicationProvider: ApplicationMobileProvider
        get() = AppInjector.appComponent as ApplicationMobileProvider

    /**
     * Returns the device locale as it stands when called, not a fixed language.
     */
    override fun getDefaultLanguage(base: Context): Locale = Locale.getDefault()

    /**
     * Reads workerFactory, so the getter must not be used before injection has filled it.
     */
    override val workManagerConfiguration: Configuration
        get() = Configuration.Builder()
            .setWorkerFactory(workerFactory)
            .build()

    override fun attachBaseContext(base: Context) {
        // Saves the system locale before super.attachBaseContext runs.
        LocaleUtils.defaultLocale = Locale.getDefault()
        super.attachBaseContext(base)
    }

    override fun onCreate() {
        super.onCreate()

        AppInjector.init(this)

        // Runs after AppInjector.init because it reads sslSocketFactory.
        CertificateUtils.initSSL(sslSocketFactory)

        ProcessLifecycleOwner.get().lifecycle.addObserver(this)
    }
}
