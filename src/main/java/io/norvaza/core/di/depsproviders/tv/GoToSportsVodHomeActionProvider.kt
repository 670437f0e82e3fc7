/*
 * Declares one getter that hands callers a GoToSportsVodHomeAction instance.
 */
package io.norvaza.core.di.depsproviders.tv

import io.norvaza.core.di.actions.tv.GoToSportsVodHomeAction

interface GoToSportsVodHomeActionProvider {
    fun getGoToSportsVodHomeAction(): GoToSportsVodHomeAction
}
