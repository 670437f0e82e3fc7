/*
 * Declares one getter that hands callers the TvShowDownloadRepo repository interface.
 */
package io.norvaza.core.di.depsproviders.mobile

import io.norvaza.core.datasource.repository.interfaces.TvShowDownloadRepo

interface TvShowDownloadRepoProvider {
    fun getTvShowDownloadRepo(): TvShowDownloadRepo
}
