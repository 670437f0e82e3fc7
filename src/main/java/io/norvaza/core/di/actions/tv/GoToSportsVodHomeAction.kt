/*
 * Declares a one-method navigation contract that receives the caller's Android Context.
 */
package io.norvaza.core.di.actions.tv

import android.content.Context

interface GoToSportsVodHomeAction {
    fun navigate(context: Context)
}
