/*
 * Declares one getter that hands callers a DownloadSportEventAction instance.
 */
package io.norvaza.core.di.depsproviders.mobile

import io.norvaza.core.di.actions.mobile.DownloadSportEventAction

interface DownloadSportEventActionProvider {
    fun getDownloadSportEventAction(): DownloadSportEventAction
}
