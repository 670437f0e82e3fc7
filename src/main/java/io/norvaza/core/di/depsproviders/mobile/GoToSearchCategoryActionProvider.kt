/*
 * Declares one getter that hands callers a GoToSearchCategoryAction instance.
 */
package io.norvaza.core.di.depsproviders.mobile

import io.norvaza.core.di.actions.mobile.GoToSearchCategoryAction

interface GoToSearchCategoryActionProvider {
    fun getGoToSearchCategoryAction(): GoToSearchCategoryAction
}
