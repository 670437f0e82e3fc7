/*
 * Declares navigation that takes a Context plus the liveTvId string naming the target.
 */
package io.norvaza.core.di.actions.tv

import android.content.Context

interface GoToLiveTvPlayerAction {
    fun navigate(context: Context, liveTvId: String)
}
