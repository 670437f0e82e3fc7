/*
 * Declares a single navigate method taking a Context, with nothing returned to callers.
 */
package io.norvaza.core.di.actions.tv

import android.content.Context

interface GoToMovieHomeAction {
    fun navigate(context: Context)
}
