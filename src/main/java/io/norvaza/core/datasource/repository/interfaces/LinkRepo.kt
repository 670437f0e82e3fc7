package io.norvaza.core.datasource.repository.interfaces

import io.norvaza.core.statelivedata.state.StatefulData
import io.norvaza.data.relation.category.LiveTvCategoryAndLiveTvs

interface LinkRepo {

    /**
     * Accepts null, matching the nullable link that getM3uLink returns.
     */
    fun save(m3uLink: String?)
    suspend fun getM3u(url: String): StatefulData<List<LiveTvCategoryAndLiveTvs>>
    fun setM3uLink(value: String?)
    fun getM3uLink(): String?
    suspend fun logout()
}
