/*
 * Returns the activity's default ViewModelProvider.Factory whenever invoked, for callers that
 * expect a factory producer function.
 */
package io.norvaza.playberry.ui.activity

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

class ActivityViewModelFactory4 (
    private val activity: ComponentActivity
) : () -> ViewModelProvider.Factory  {
    override operator fun invoke(): ViewModelProvider.Factory = activity.defaultViewModelProviderFactory
}
