/*
 * Declares one getter that hands callers a GoToProfilesAction instance.
 */
package io.norvaza.core.di.depsproviders.mobile

import io.norvaza.core.di.actions.mobile.GoToProfilesAction

interface GoToProfilesActionProvider {
    fun getGoToProfilesAction(): GoToProfilesAction
}
