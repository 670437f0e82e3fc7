/*
 * Declares one getter that hands callers a GoToLiveTvPlayerAction instance.
 */
package io.norvaza.core.di.depsproviders.tv

import io.norvaza.core.di.actions.tv.GoToLiveTvPlayerAction

interface GoToLiveTvPlayerActionProvider {
    fun getGoToLiveTvPlayerAction(): GoToLiveTvPlayerAction
}
