/*
 * Declares one getter that hands callers a DownloadUtilsAction instance.
 */
package io.norvaza.core.di.depsproviders.mobile

import io.norvaza.core.di.actions.mobile.DownloadUtilsAction

interface DownloadUtilsActionProvider {
    fun getDownloadUtilsAction(): DownloadUtilsAction
}
