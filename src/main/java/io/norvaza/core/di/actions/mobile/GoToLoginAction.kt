/*
 * Declares login navigation with an optional M3U link, optional credentials and a shouldLogin flag
 * that defaults to false.
 */
package io.norvaza.core.di.actions.mobile

import android.content.Context
import io.norvaza.data.entity.Credentials

interface GoToLoginAction {

    fun navigate(context: Context, m3uLink: String? = null, credentials: Credentials? = null, shouldLogin: Boolean = false)
}
