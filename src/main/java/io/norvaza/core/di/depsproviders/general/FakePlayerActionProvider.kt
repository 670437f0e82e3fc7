/*
 * Exposes a FakePlayerAction for components that need only that action.
 */
package io.norvaza.core.di.depsproviders.general

import io.norvaza.core.di.actions.general.FakePlayerAction

interface FakePlayerActionProvider {
    val fakePlayerAction: FakePlayerAction
}
