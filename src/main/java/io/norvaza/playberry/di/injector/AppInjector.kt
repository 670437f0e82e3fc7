/*
 * Builds the app-wide Dagger component from the application and injects the application; reading
 * appComponent before init throws UninitializedPropertyAccessException.
 */
package io.norvaza.playberry.di.injector

import io.norvaza.playberry.StartupShowApp
import io.norvaza.playberry.di.component.AppComponent
import io.norvaza.playberry.di.component.DaggerAppComponent

object AppInjector {

    lateinit var appComponent: AppComponent

    fun init(
        app: StartupShowApp
    ) {
        appComponent = DaggerAppComponent.factory().create(app)
        appComponent.inject(app)
    }
}
