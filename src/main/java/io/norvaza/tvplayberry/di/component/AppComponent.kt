/*
 * Singleton Dagger component built from the Android injection, app and core modules; its three
 * supertypes add inject methods so the application, activities and fragments draw from one graph.
 */
package io.norvaza.tvplayberry.di.component

import dagger.Component
import dagger.android.AndroidInjectionModule
import dagger.android.AndroidInjector

import io.norvaza.core.di.module.CoreModule
import io.norvaza.tvplayberry.StartupShowApp
import io.norvaza.tvplayberry.di.injector.ActivityInjector
import io.norvaza.tvplayberry.di.injector.FragmentInjector
import io.norvaza.tvplayberry.di.module.AppModule

import javax.inject.Singleton

@Singleton
@Component(
    modules = [
        AndroidInjectionModule::class,
        AppModule::class,
        CoreModule::class
    ]
)
interface AppComponent : AndroidInjector<StartupShowApp>, ActivityInjector, FragmentInjector
