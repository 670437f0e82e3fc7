/*
 * Declares a navigation contract whose one method receives the caller's Android Context.
 */
package io.norvaza.core.di.actions.tv

import android.content.Context

interface GoToLiveTvHomeAction {
    fun navigate(context: Context)
}
