/*
 * Supplies this app's main activity class and player activity class through the action interface,
 * so callers can target them without importing them.
 */
package io.norvaza.playberry.di

import io.norvaza.core.di.actions.mobile.IntentActivityClassAction
import io.norvaza.playberry.ui.activity.MainActivity
import io.norvaza.playberry.ui.activity.newplayer.PlayerActivity
import javax.inject.Inject

class IntentActivityClassActionImpl @Inject constructor() : IntentActivityClassAction {
    override fun getMainActivityClass(): Class<*> {
        return MainActivity::class.java
    }

    override fun getPlayerActivityClass(): Class<*> {
        return PlayerActivity::class.java
    }
}
