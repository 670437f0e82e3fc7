/*
 * Produces view-model creation extras on demand, preferring a caller-supplied producer over the
 * activity's own defaults.
 */
package io.norvaza.playberry.ui.activity.newplayer

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras

class PlayerActivityCreationExtras51(private val extrasProducer: kotlin.Function0<CreationExtras>?, private val activity: ComponentActivity) : Function0<CreationExtras>{
	override fun invoke(): CreationExtras {
		// Without a producer, the activity's default extras are read at call time.
		return extrasProducer?.invoke() ?: activity.defaultViewModelCreationExtras
	}
}
