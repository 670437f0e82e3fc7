/*
 * Declares one getter that hands callers a GoToRecentAction instance.
 */
package io.norvaza.core.di.depsproviders.tv

import io.norvaza.core.di.actions.tv.GoToRecentAction

interface GoToRecentActionProvider {
    fun getGoToRecentAction(): GoToRecentAction
}
