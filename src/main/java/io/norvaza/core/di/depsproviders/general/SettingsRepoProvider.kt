/*
 * Exposes a SettingsRepo through a property named settingRepo, singular, unlike its type.
 */
package io.norvaza.core.di.depsproviders.general

import io.norvaza.core.datasource.repository.interfaces.SettingsRepo

interface SettingsRepoProvider {
    val settingRepo: SettingsRepo
}
