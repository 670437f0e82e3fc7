/*
 * Declares one getter that hands callers a PhoneFakeScreenAction instance.
 */
package io.norvaza.core.di.depsproviders.mobile

import io.norvaza.core.di.actions.mobile.PhoneFakeScreenAction

interface PhoneFakeScreenActionProvider {
    fun getPhoneFakeScreenAction(): PhoneFakeScreenAction
}
