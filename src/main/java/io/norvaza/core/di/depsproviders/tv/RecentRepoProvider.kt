/*
 * Declares one getter that hands callers the RecentRepo repository interface.
 */
package io.norvaza.core.di.depsproviders.tv

import io.norvaza.core.datasource.repository.interfaces.RecentRepo

interface RecentRepoProvider {
    fun getRecentRepo(): RecentRepo
}
