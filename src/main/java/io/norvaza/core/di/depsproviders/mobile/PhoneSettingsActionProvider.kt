/*
 * Declares one getter that hands callers a PhoneSettingsAction instance.
 */
package io.norvaza.core.di.depsproviders.mobile

import io.norvaza.core.di.actions.mobile.PhoneSettingsAction

interface PhoneSettingsActionProvider {
    fun getPhoneSettingsAction(): PhoneSettingsAction
}
