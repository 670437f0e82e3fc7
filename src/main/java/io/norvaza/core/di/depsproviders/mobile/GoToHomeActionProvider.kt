/*
 * Declares one getter that hands callers the general GoToHomeAction instance.
 */
package io.norvaza.core.di.depsproviders.mobile

import io.norvaza.core.di.actions.general.GoToHomeAction

interface GoToHomeActionProvider {
    fun getGoToHomeAction(): GoToHomeAction
}
