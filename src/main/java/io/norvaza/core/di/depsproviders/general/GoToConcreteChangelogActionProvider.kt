/*
 * Exposes a GoToConcreteChangelogAction, which ApplicationProvider includes as one of its
 * supertypes.
 */
package io.norvaza.core.di.depsproviders.general

import io.norvaza.core.di.actions.general.GoToConcreteChangelogAction

interface GoToConcreteChangelogActionProvider {
    val goToConcreteChangelogAction: GoToConcreteChangelogAction
}
