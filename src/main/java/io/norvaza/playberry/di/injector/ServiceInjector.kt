/*
 * Declares the member-injection entry point for PushService, inherited by AppComponent.
 */
package io.norvaza.playberry.di.injector

import io.norvaza.playberry.background.notifications.PushService

interface ServiceInjector {
    fun inject(target: PushService)
}
