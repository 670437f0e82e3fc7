package io.norvaza.playberry.ui.activity.newplayer

import androidx.activity.ComponentActivity
import androidx.viewbinding.ViewBinding

import by.kirich1409.viewbindingdelegate.internal.findRootView

import io.norvaza.playberry.databinding.ActivityPlayerBinding

/**
 * Creates an [ActivityPlayerBinding] by binding the activity's root view with [ActivityPlayerBinding.bind]
 */
class PlayerActivityBinding : Function1<ComponentActivity, ViewBinding> {
	/**
	 * The return type narrows ViewBinding to ActivityPlayerBinding, so callers get the typed views
	 * without a cast.
	 */
	override fun invoke(activity: ComponentActivity): ActivityPlayerBinding = ActivityPlayerBinding.bind(activity.findRootView())
}
