/*
 * Exposes a ProfileNavigationAction for components that need only that action.
 */
package io.norvaza.core.di.depsproviders.general

import io.norvaza.core.di.actions.general.ProfileNavigationAction

interface ProfileNavigationActionProvider {
    val profileNavigationAction: ProfileNavigationAction
}
