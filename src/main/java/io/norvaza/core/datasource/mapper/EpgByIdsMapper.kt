/*
 * Builds LiveTv entries from an EPG-by-ids response, one for each channel that has an id.
 */
package io.norvaza.core.datasource.mapper

import io.norvaza.core.datasource.loaders.interfaces.Mapper
import io.norvaza.data.entity.livetv.LiveTv
import io.norvaza.data.response.epg.EpgByIdsResponse

object EpgByIdsMapper : Mapper<EpgByIdsResponse, List<LiveTv>> {
    override fun fromRequestToResult(data: EpgByIdsResponse): List<LiveTv> =
        data.data?.mapNotNull {
            // Null channels and channels without an id are skipped, and a null data list gives an
            // empty result list.
            it?.let { channel ->
                val id = channel.id
                if (id != null)
                    // The title stays empty, and missing programs become an empty list.
                    LiveTv(
                        id = id,
                        title = "",
                        programs = mapPrograms(channel.full)
                            .orEmpty()
                            .toMutableList() // should be mutable
                    )
                else null
            }
        }.orEmpty()
}
