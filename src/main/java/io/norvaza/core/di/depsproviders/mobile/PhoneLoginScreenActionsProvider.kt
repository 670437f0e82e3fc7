/*
 * Declares one getter that hands callers a PhoneLoginScreenActions instance.
 */
package io.norvaza.core.di.depsproviders.mobile

import io.norvaza.core.di.actions.mobile.PhoneLoginScreenActions

interface PhoneLoginScreenActionsProvider {
    fun getPhoneLoginScreenActions(): PhoneLoginScreenActions
}
