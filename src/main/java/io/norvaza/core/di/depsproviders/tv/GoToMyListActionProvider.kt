/*
 * Declares one getter that hands callers a GoToMyListAction instance.
 */
package io.norvaza.core.di.depsproviders.tv

import io.norvaza.core.di.actions.tv.GoToMyListAction

interface GoToMyListActionProvider {
    fun getGoToMyListAction(): GoToMyListAction
}
