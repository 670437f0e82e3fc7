/*
 * Models live TV list rows as either a channel item or a day header that the sticky-headers
 * library pins while scrolling.
 */
package io.norvaza.core.utils

import com.brandongogetap.stickyheaders.exposed.StickyHeader
import io.norvaza.data.entity.livetv.LiveTv
import java.util.Date

sealed class LiveTvUiModel {
    data class Content(val liveTv: LiveTv) : LiveTvUiModel()
    data class ContentHeader(val day: Int, val date: Date) : LiveTvUiModel(), StickyHeader
}
