/*
 * Opens the home screen by passing the back flag and the fragment-creation flag unchanged to
 * NavigationUtils.gotoHome.
 */
package io.norvaza.playberry.di

import android.content.Context
import io.norvaza.core.di.actions.general.GoToHomeAction
import io.norvaza.playberry.utils.objects.NavigationUtils
import javax.inject.Inject

class GoToHomeActionImpl @Inject constructor() : GoToHomeAction {
    override fun navigate(context: Context, isBack: Boolean, createFragment: Boolean) {
        NavigationUtils.gotoHome(context, isBack, createFragment)
    }
}
