/*
 * Builds the main screen's view binding by finding the activity's root view and binding
 * ActivityMainBinding to it.
 */
package io.norvaza.playberry.ui.activity

import androidx.activity.ComponentActivity
import androidx.viewbinding.ViewBinding

import by.kirich1409.viewbindingdelegate.internal.findRootView

import io.norvaza.playberry.databinding.ActivityMainBinding

class MainActivityBindingProvider : (ComponentActivity) -> ViewBinding {
    override fun invoke(activity: ComponentActivity): ViewBinding {
        // The binding reads its views from that root, so the layout must already be in the
        // activity.
        return ActivityMainBinding.bind(findRootView(activity))
    }
}
