/*
 * Declares the member-injection entry point for PlayerActivity, inherited by AppComponent.
 */
package io.norvaza.playberry.di.injector

import io.norvaza.playberry.ui.activity.newplayer.PlayerActivity

interface ActivityInjector {
    fun inject(target: PlayerActivity)
}
