/*
 * Declares storage of an m3u link, a suspend fetch that turns a URL into live TV categories with
 * their channels, and logout.
 */
package io.norvaza.core.datasource.repository.interfaces

import io.norvaza.core.statelivedata.state.StatefulData
import io.norvaza.data.relation.category.LiveTvCategoryAndLiveTvs

interface LinkRepo {

    fun save(m3uLink: String?)
    suspend fun getM3u(url: String): StatefulData<List<LiveTvCategoryAndLiveTvs>>
    /**
     * The link is nullable, so callers must handle null.
     */
    var m3uLink: String?
    suspend fun logout()
}
