/*
 * Declares one getter that hands callers a TvLoginScreenAction instance.
 */
package io.norvaza.core.di.depsproviders.tv

import io.norvaza.core.di.actions.tv.TvLoginScreenAction

interface TvLoginScreenActionProvider {
    fun getTvLoginScreenAction(): TvLoginScreenAction
}
