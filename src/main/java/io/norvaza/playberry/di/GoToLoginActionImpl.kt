/*
 * Opens the login screen through NavigationUtils, forwarding the optional m3u link, the optional
 * credentials and the shouldLogin flag as given, nulls included.
 */
package io.norvaza.playberry.di

import android.content.Context
import io.norvaza.core.di.actions.mobile.GoToLoginAction
import io.norvaza.data.entity.Credentials
import io.norvaza.playberry.utils.objects.NavigationUtils
import javax.inject.Inject

class GoToLoginActionImpl @Inject constructor() : GoToLoginAction {
    override fun navigate(context: Context, m3uLink: String?, credentials: Credentials?, shouldLogin: Boolean) {
        NavigationUtils.gotoLogin(context, m3uLink, credentials, shouldLogin)
    }
}
