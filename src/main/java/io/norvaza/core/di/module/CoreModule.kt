/*
 * Groups six Dagger modules so a component can install all of them by naming this one.
 */
package io.norvaza.core.di.module

import dagger.Module

@Module(
    includes = [
        DataBaseModule::class,
        ViewModelModule::class,
        WebServiceModule::class,
        MediaPlayerModule::class,
        CoreDependencyModule::class,
        BindModule::class
    ]
)
class CoreModule
