/*
 * Members-injection methods the component exposes for activities.
 */
package io.norvaza.tvplayberry.di.injector

import io.norvaza.tvplayberry.ui.activity.LoginActivity
import io.norvaza.tvplayberry.ui.activity.SplashActivity
import io.norvaza.tvplayberry.ui.activity.base.AbsActivity

interface ActivityInjector {
    fun inject(target: LoginActivity)
    fun inject(target: SplashActivity)
    /**
     * Injects only fields declared on AbsActivity and its supertypes, not subclass fields.
     */
    fun inject(target: AbsActivity)
}
