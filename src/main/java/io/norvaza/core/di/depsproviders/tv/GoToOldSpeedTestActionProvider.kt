/*
 * Declares one getter that hands callers a GoToOldSpeedTestAction instance.
 */
package io.norvaza.core.di.depsproviders.tv

import io.norvaza.core.di.actions.tv.GoToOldSpeedTestAction

interface GoToOldSpeedTestActionProvider {
    fun getGoToOldSpeedTestAction(): GoToOldSpeedTestAction
}
