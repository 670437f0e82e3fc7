/*
 * Returns the activity's default ViewModelProvider.Factory when invoked, reading it at call time
 * rather than when this object is built.
 */
package io.norvaza.playberry.ui.activity.newplayer

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

class PlayerActivityViewModelProviderFactory1(private val activity: ComponentActivity) : Function0<ViewModelProvider.Factory>{
	override fun invoke(): ViewModelProvider.Factory {
		return activity.defaultViewModelProviderFactory
	}
}
