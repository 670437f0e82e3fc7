/*
 * Declares one getter that hands callers the ProfileRepo repository interface.
 */
package io.norvaza.core.di.depsproviders.mobile

import io.norvaza.core.datasource.repository.interfaces.ProfileRepo

interface ProfileRepoProvider {
    fun getProfileRepo(): ProfileRepo
}
