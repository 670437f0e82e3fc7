/*
 * Declares one suspend call that adds a live TV channel to recents and returns it in StatefulData.
 */
package io.norvaza.core.datasource.repository.interfaces

import io.norvaza.core.statelivedata.state.StatefulData
import io.norvaza.data.entity.livetv.LiveTv

interface RecentRepo {

    suspend fun addToRecent(liveTv: LiveTv): StatefulData<LiveTv>
}
