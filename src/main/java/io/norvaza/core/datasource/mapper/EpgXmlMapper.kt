/*
 * Turns an EPG XML response into one LiveTv per run of consecutive programs that share a channel,
 * joins each run to its channel's metadata, and returns the list sorted by channel id.
 */
package io.norvaza.core.datasource.mapper

import io.norvaza.core.datasource.loaders.interfaces.Mapper
import io.norvaza.core.utils.TimeUtils
import io.norvaza.data.entity.livetv.LiveTv
import io.norvaza.data.response.epg.EpgXmlResponse

object EpgXmlMapper : Mapper<EpgXmlResponse, List<LiveTv>> {
    override fun fromRequestToResult(data: EpgXmlResponse): List<LiveTv> {
        val result = arrayListOf<LiveTv>()
        // A null or empty program list leaves checkId null and returns an empty result.
        var checkId = data.programs?.firstOrNull()?.channel
        // Buffer for the current run; it is reused across runs, so each emitted LiveTv takes a
        // copy of it.
        val programs = arrayListOf<LiveTv.Program>()
        // Programs are grouped by consecutive channel id; a group is emitted when the channel changes
        data.programs?.forEach { program ->
            if (checkId != program.channel) {
                // A run whose id matches no channel is dropped, but its programs are still cleared
                // below; e.g. for programs A, A, B, reaching B emits A with two programs.
                data.channels?.find { channel -> channel.id == checkId }?.let {
                    result.add(
                        LiveTv(
                            id = it.id ?: "",
                            title = it.name?.text ?: "",
                            imageUrl = it.icon?.src,
                            isFavorite = false,
                            programs = programs.toMutableList()
                        )
                    )
                }
                programs.clear()
            }
            programs.add(
                LiveTv.Program(
                    title = program.title?.text,
                    description = program.description?.text,
                    start = TimeUtils.getDate(program.start ?: "", "yyyyMMddHHmmss"),
                    stop = TimeUtils.getDate(program.stop ?: "", "yyyyMMddHHmmss")
                )
            )
            // Set after adding, so the next program is compared against this one's channel.
            checkId = program.channel
        }
        // The loop only emits when the channel changes, so the last run is flushed here.
        if (programs.isNotEmpty()) {
            data.channels?.find { channel -> channel.id == checkId }?.let {
                result.add(
                    LiveTv(
                        id = it.id ?: "",
                        title = it.name?.text ?: "",
                        imageUrl = it.icon?.src,
                        isFavorite = false,
                        programs = programs.toMutableList()
                    )
                )
            }
        }
        // Missing ids become empty strings, which sort before all others.
        return result.sortedBy { it.id }
    }
}
