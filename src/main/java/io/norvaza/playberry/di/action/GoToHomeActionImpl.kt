package io.norvaza.playberry.di.action

import android.content.Context

import io.norvaza.core.di.actions.general.GoToHomeAction
import io.norvaza.playberry.utils.objects.NavigationUtils

import javax.inject.Inject

class GoToHomeActionImpl @Inject constructor() : GoToHomeAction {
    /**
     * isBack arrives in NavigationUtils as isBackToLivetvChannel.
     */
    override fun navigate(context: Context, isBack: Boolean, createFragment: Boolean) =
        NavigationUtils.gotoHome(context, isBackToLivetvChannel = isBack, createFragment = createFragment)
}
