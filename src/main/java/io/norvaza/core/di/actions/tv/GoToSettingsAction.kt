/*
 * Declares a navigate method that takes a Context; nothing comes back to the caller.
 */
package io.norvaza.core.di.actions.tv

import android.content.Context

interface GoToSettingsAction {
    fun navigate(context: Context)
}
