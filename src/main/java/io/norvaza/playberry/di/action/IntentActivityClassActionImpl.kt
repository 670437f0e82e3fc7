/*
 * Tells shared code which activities to target in intents. Each getter returns the Class object of
 * this app's MainActivity or PlayerActivity.
 */
package io.norvaza.playberry.di.action

import io.norvaza.core.di.actions.mobile.IntentActivityClassAction
import io.norvaza.playberry.ui.activity.MainActivity
import io.norvaza.playberry.ui.activity.newplayer.PlayerActivity
import javax.inject.Inject

class IntentActivityClassActionImpl @Inject constructor(): IntentActivityClassAction {
    override val mainActivityClass: Class<*>
        get() = MainActivity::class.java
    override val playerActivityClass: Class<*>
        get() = PlayerActivity::class.java
}
