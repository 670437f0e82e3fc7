/*
 * Declares one getter that hands callers a DeleteDownloadsAction instance.
 */
package io.norvaza.core.di.depsproviders.mobile

import io.norvaza.core.di.actions.mobile.DeleteDownloadsAction

interface DeleteDownloadsActionProvider {
    fun getDeleteDownloadsAction(): DeleteDownloadsAction
}
