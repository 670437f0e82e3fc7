/*
 * Declares one getter that hands callers a GoToSettingsAction instance.
 */
package io.norvaza.core.di.depsproviders.tv

import io.norvaza.core.di.actions.tv.GoToSettingsAction

interface GoToSettingsActionProvider {
    fun getGoToSettingsAction(): GoToSettingsAction
}
