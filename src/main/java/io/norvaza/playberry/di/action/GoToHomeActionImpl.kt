/*
 * Implements GoToHomeAction by forwarding the context and the isBack and createFragment flags, by
 * name, to NavigationUtils.gotoHome and returning its result.
 */
package io.norvaza.playberry.di.action

import android.content.Context

import io.norvaza.core.di.actions.general.GoToHomeAction
import io.norvaza.playberry.utils.objects.NavigationUtils

import javax.inject.Inject

class GoToHomeActionImpl @Inject constructor() : GoToHomeAction {
    override fun navigate(context: Context, isBack: Boolean, createFragment: Boolean) =
        NavigationUtils.gotoHome(context, isBack = isBack, createFragment = createFragment)
}
