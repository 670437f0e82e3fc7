/*
 * Declares one getter that hands callers a GoToLiveTvHomeAction instance.
 */
package io.norvaza.core.di.depsproviders.tv

import io.norvaza.core.di.actions.tv.GoToLiveTvHomeAction

interface GoToLiveTvHomeActionProvider {
    fun getGoToLiveTvHomeAction(): GoToLiveTvHomeAction
}
