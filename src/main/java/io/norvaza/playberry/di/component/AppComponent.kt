/*
 * Declares the app-wide singleton Dagger graph, built from the application, core, worker-binding
 * and action-binding modules. The factory takes a Context as a bound instance, which modules such
 * as AppModule receive as a dependency. The graph also exposes the injection methods inherited
 * from the activity, fragment and service injector interfaces and from ApplicationMobileProvider.
 */
package io.norvaza.playberry.di.component

import android.content.Context

import dagger.BindsInstance
import dagger.Component

import io.norvaza.core.di.depsproviders.ApplicationMobileProvider
import io.norvaza.core.di.module.CoreModule
import io.norvaza.playberry.StartupShowApp
import io.norvaza.playberry.di.component.interfaces.ActionsBindingModule
import io.norvaza.playberry.di.injector.ActivityInjector
import io.norvaza.playberry.di.injector.FragmentInjector
import io.norvaza.playberry.di.injector.ServiceInjector
import io.norvaza.playberry.di.module.AppModule
import io.norvaza.playberry.di.module.WorkerBindingModule

import javax.inject.Singleton

@Component(
    modules = [
        AppModule::class,
        CoreModule::class,
        WorkerBindingModule::class,
        ActionsBindingModule::class
    ]
)
@Singleton
interface AppComponent :
    ActivityInjector,
    FragmentInjector,
    ServiceInjector,
    ApplicationMobileProvider {

    @Component.Factory
    interface Factory {

        fun create(
            @BindsInstance applicationContext: Context
        ): AppComponent
    }

    fun inject(target: StartupShowApp)
}
