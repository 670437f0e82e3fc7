/*
 * Declares one getter that hands callers a PlaySportEventAction instance.
 */
package io.norvaza.core.di.depsproviders.mobile

import io.norvaza.core.di.actions.mobile.PlaySportEventAction

interface PlaySportEventActionProvider {
    fun getPlaySportEventAction(): PlaySportEventAction
}
