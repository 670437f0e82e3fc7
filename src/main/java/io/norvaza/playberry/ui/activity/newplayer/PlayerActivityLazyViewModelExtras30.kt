/*
 * Supplies ViewModel creation extras on demand, taking them from an optional producer or else from
 * the activity.
 */
package io.norvaza.playberry.ui.activity.newplayer

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras

class PlayerActivityLazyViewModelExtras30(
  private val extrasProducer: (() -> CreationExtras)?,
  private val activity: ComponentActivity
) : Function0<CreationExtras> {

    /**
     * The producer runs on each call; because its result is non-null, the defaults apply only when
     * no producer was given.
     */
    override operator fun invoke(): CreationExtras =
      extrasProducer?.invoke() ?: activity.defaultViewModelCreationExtras

}
