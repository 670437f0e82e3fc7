/*
 * Declares one getter that hands callers a GoToDetailsAction instance.
 */
package io.norvaza.core.di.depsproviders.mobile

import io.norvaza.core.di.actions.mobile.GoToDetailsAction

interface GoToDetailsActionProvider {
    fun getGoToDetailsAction(): GoToDetailsAction
}
