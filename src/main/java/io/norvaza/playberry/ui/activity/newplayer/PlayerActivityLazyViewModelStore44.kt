/*
 * Returns the given activity's ViewModelStore, reading the property afresh at each call rather
 * than caching it.
 */
package io.norvaza.playberry.ui.activity.newplayer

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

class PlayerActivityLazyViewModelStore44(private val activity: ComponentActivity) :
  Function0<ViewModelStore> {

    override operator fun invoke(): ViewModelStore = activity.viewModelStore

}
