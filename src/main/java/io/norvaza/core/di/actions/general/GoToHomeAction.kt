/*
 * Declares home navigation; both flags default to false, so callers may pass only a Context.
 */
package io.norvaza.core.di.actions.general

import android.content.Context

interface GoToHomeAction {

    fun navigate(context: Context, isBack: Boolean = false, createFragment: Boolean = false)
}
