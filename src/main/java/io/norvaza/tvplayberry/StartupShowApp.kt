/*
 * Sets up the application process: it records the device locale, builds the dependency graph,
 * passes the injected socket factory to CertificateUtils and owns an app-wide ViewModelStore.
 */
package io.norvaza.tvplayberry

import android.content.Context

import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

import com.akexorcist.localizationactivity.ui.LocalizationApplication

import io.norvaza.core.certificate.CustomSSLSocketFactory
import io.norvaza.core.utils.CertificateUtils
import io.norvaza.core.utils.LocaleUtils
import io.norvaza.tvplayberry.di.injector.AppInjector

import java.util.Locale

import javax.inject.Inject

class StartupShowApp : LocalizationApplication(), ViewModelStoreOwner, LifecycleObserver {
    /**
     * Created on first access and kept for the process lifetime, outliving any activity.
     */
    private val appViewModelStore: ViewModelStore by lazy {
        ViewModelStore()
    }

    @Inject
    lateinit var sslSocketFactory: CustomSSLSocketFactory

    override fun getDefaultLanguage(base: Context): Locale {
        return Locale.getDefault()
    }

    override fun attachBaseContext(base: Context) {
        val currentLocale = Locale.getDefault()
        // Captured before super.attachBaseContext runs, keeping the locale as it stood beforehand.
        LocaleUtils.defaultLocale = currentLocale
        super.attachBaseContext(base)
    }

    override fun onCreate() {
        super.onCreate()
        // Must precede initSSL, since injection is what sets the lateinit sslSocketFactory.
        AppInjector.init(this)
        CertificateUtils.initSSL(sslSocketFactory)

        ProcessLifecycleOwner.get().lifecycle.addObserver(this)
    }

    override val viewModelStore get() = appViewModelStore
}
