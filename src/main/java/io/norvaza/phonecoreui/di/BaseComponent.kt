/*
 * Dagger component in activity scope that gets an ApplicationMobileProvider through its factory.
 * It injects members into AbsActivity and AbsFragment, and create must be called before either
 * inject.
 */
package io.norvaza.phonecoreui.di

import dagger.Component

import io.norvaza.core.di.ActivityScope
import io.norvaza.core.di.depsproviders.ApplicationMobileProvider
import io.norvaza.phonecoreui.AbsActivity
import io.norvaza.phonecoreui.AbsFragment

@ActivityScope
@Component(dependencies = [ApplicationMobileProvider::class])
interface BaseComponent {
    @Component.Factory
    interface Factory {
        fun create(appProvider: ApplicationMobileProvider): BaseComponent
    }

    fun inject(target: AbsActivity)
    fun inject(target: AbsFragment)
}
