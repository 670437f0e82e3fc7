/*
 * Hands out the activity's own ViewModelStore, so ViewModels obtained through it are scoped to
 * that activity.
 */
package io.norvaza.playberry.ui.activity

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

class ActivityViewModelStore3 (
    private val activity: ComponentActivity
) : () -> ViewModelStore  {
    override operator fun invoke(): ViewModelStore = activity.viewModelStore
}
