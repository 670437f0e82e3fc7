/*
 * Declares one getter that hands callers a PlayTvShowAction instance.
 */
package io.norvaza.core.di.depsproviders.mobile

import io.norvaza.core.di.actions.mobile.PlayTvShowAction

interface PlayTvShowActionProvider {
    fun getPlayTvShowAction(): PlayTvShowAction
}
