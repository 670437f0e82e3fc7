/*
 * Declares one getter that hands callers a GoToMovieHomeAction instance.
 */
package io.norvaza.core.di.depsproviders.tv

import io.norvaza.core.di.actions.tv.GoToMovieHomeAction

interface GoToMovieHomeActionProvider {
    fun getGoToMovieHomeAction(): GoToMovieHomeAction
}
