/*
 * Supplies the AuthOnTvScreenAction contract with a fixed application id string and no other
 * behavior.
 */
package io.norvaza.playberry.di.action

import io.norvaza.core.di.actions.mobile.AuthOnTvScreenAction

import javax.inject.Inject

class AuthOnTvScreenActionImpl @Inject constructor() : AuthOnTvScreenAction {
    override val applicationId: String = "tv.playberry.android"
}
