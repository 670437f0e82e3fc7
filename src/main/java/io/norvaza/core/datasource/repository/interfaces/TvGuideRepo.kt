/*
 * Declares one suspend lookup of LiveTv data by id, returning StatefulData, with fetch defaulting
 * to true.
 */
package io.norvaza.core.datasource.repository.interfaces

import io.norvaza.core.statelivedata.state.StatefulData
import io.norvaza.data.entity.livetv.LiveTv

interface TvGuideRepo {
    suspend fun getEpgById(id: String, fetch: Boolean = true): StatefulData<LiveTv>
}
