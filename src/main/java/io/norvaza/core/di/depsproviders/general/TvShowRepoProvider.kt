/*
 * Exposes a TvShowRepo; ApplicationProvider does not extend this provider.
 */
package io.norvaza.core.di.depsproviders.general

import io.norvaza.core.datasource.repository.interfaces.TvShowRepo

interface TvShowRepoProvider {
    val tvShowRepo: TvShowRepo
}
