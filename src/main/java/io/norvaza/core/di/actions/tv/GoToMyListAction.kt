/*
 * Declares a navigate contract; callers pass only a Context, and implementations choose the
 * destination.
 */
package io.norvaza.core.di.actions.tv

import android.content.Context

interface GoToMyListAction {
    fun navigate(context: Context)
}
