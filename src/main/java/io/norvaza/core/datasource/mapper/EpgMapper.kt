/*
 * Converts EPG program responses into LiveTv.Program values, parsing start and stop with the
 * pattern yyyyMMddHHmmss.
 */
package io.norvaza.core.datasource.mapper

import io.norvaza.core.utils.TimeUtils
import io.norvaza.data.entity.livetv.LiveTv
import io.norvaza.data.response.epg.EpgProgram

/**
 * A null list yields null, and null elements are skipped.
 */
fun mapPrograms(data: List<EpgProgram>?) =
    data?.mapNotNull { mapProgram(it) }

fun mapProgram(data: EpgProgram?) = data?.let {
    LiveTv.Program(
        it.title,
        it.desc,
        it.start?.let { startDate -> TimeUtils.getDate(startDate, "yyyyMMddHHmmss") },
        it.stop?.let { endDate -> TimeUtils.getDate(endDate, "yyyyMMddHHmmss") }
    )
}
