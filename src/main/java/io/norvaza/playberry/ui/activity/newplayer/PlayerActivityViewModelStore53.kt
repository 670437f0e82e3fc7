/*
 * Hands out the activity's ViewModelStore on demand; reading it before the activity is attached to
 * its application throws.
 */
package io.norvaza.playberry.ui.activity.newplayer

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

class PlayerActivityViewModelStore53(private val activity: ComponentActivity) : Function0<ViewModelStore>{
	override fun invoke(): ViewModelStore {
		return activity.viewModelStore
	}
}
