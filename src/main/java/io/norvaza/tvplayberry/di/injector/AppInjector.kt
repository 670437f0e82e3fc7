/*
 * Holds the application-wide component. init builds it with an AppModule wrapping the app and the
 * WebServiceModule object, then injects the app; reading appComponent before init throws.
 */
package io.norvaza.tvplayberry.di.injector

import io.norvaza.core.di.module.WebServiceModule
import io.norvaza.tvplayberry.StartupShowApp
import io.norvaza.tvplayberry.di.component.AppComponent
import io.norvaza.tvplayberry.di.component.DaggerAppComponent
import io.norvaza.tvplayberry.di.module.AppModule

object AppInjector {
    lateinit var appComponent: AppComponent

    fun init(app: StartupShowApp) {
        appComponent = DaggerAppComponent.builder()
            .appModule(AppModule(app))
            .webServiceModule(WebServiceModule)
            .build()
        appComponent.inject(app)
    }
}
