/*
 * Exposes a GoToLoginAction taken from the actions mobile package.
 */
package io.norvaza.core.di.depsproviders.general

import io.norvaza.core.di.actions.mobile.GoToLoginAction

interface GoToLoginActionProvider {
    val goToLoginAction: GoToLoginAction
}
