/*
 * Declares one getter that hands callers an AuthOnTvScreenAction instance.
 */
package io.norvaza.core.di.depsproviders.mobile

import io.norvaza.core.di.actions.mobile.AuthOnTvScreenAction

interface AuthOnTvScreenActionProvider {
    fun getAuthOnTvScreenAction(): AuthOnTvScreenAction
}
