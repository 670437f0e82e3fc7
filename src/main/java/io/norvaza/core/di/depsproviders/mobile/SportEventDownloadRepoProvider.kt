/*
 * Declares one getter that hands callers the SportEventDownloadRepo repository interface here.
 */
package io.norvaza.core.di.depsproviders.mobile

import io.norvaza.core.datasource.repository.interfaces.SportEventDownloadRepo

interface SportEventDownloadRepoProvider {
    fun getSportEventDownloadRepo(): SportEventDownloadRepo
}
