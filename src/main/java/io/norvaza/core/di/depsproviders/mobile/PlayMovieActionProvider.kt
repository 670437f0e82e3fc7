/*
 * Declares one getter that hands callers a PlayMovieAction instance.
 */
package io.norvaza.core.di.depsproviders.mobile

import io.norvaza.core.di.actions.mobile.PlayMovieAction

interface PlayMovieActionProvider {
    fun getPlayMovieAction(): PlayMovieAction
}
