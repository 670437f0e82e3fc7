/*
 * Declares one getter that hands callers a GoToTvGuideHomeAction instance.
 */
package io.norvaza.core.di.depsproviders.tv

import io.norvaza.core.di.actions.tv.GoToTvGuideHomeAction

interface GoToTvGuideHomeActionProvider {
    fun getGoToTvGuideHomeAction(): GoToTvGuideHomeAction
}
