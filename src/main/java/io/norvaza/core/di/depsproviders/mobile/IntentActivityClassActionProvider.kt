/*
 * Declares one getter that hands callers an IntentActivityClassAction instance.
 */
package io.norvaza.core.di.depsproviders.mobile

import io.norvaza.core.di.actions.mobile.IntentActivityClassAction

interface IntentActivityClassActionProvider {
    fun getIntentActivityClassAction(): IntentActivityClassAction
}
