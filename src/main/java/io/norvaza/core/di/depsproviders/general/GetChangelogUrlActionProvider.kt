/*
 * Exposes a GetChangelogUrlAction for components that need only that action.
 */
package io.norvaza.core.di.depsproviders.general

import io.norvaza.core.di.actions.general.GetChangelogUrlAction

interface GetChangelogUrlActionProvider {
    val getChangelogUrlAction: GetChangelogUrlAction
}
