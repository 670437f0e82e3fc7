/*
 * Declares one getter that hands callers a GoToTvShowHomeAction instance.
 */
package io.norvaza.core.di.depsproviders.tv

import io.norvaza.core.di.actions.tv.GoToTvShowHomeAction

interface GoToTvShowHomeActionProvider {
    fun getGoToTvShowHomeAction(): GoToTvShowHomeAction
}
