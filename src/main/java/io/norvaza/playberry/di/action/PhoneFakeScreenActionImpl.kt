/*
 * Supplies the auth-on-TV fragment. The getter has no backing field, so
 * AuthOnTvFragment.create(true) runs again on every read.
 */
package io.norvaza.playberry.di.action

import io.norvaza.core.di.actions.mobile.PhoneFakeScreenAction
import androidx.fragment.app.Fragment
import io.norvaza.phonelogin.ui.fragment.AuthOnTvFragment
import javax.inject.Inject

class PhoneFakeScreenActionImpl @Inject constructor() : PhoneFakeScreenAction {
    override val authOnTvFragment: Fragment
        get() {
            return AuthOnTvFragment.create(true)
        }
}
