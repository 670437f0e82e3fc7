/*
 * Sport event list items; ContentHeader is also a Content, adding a date and StickyHeader marking.
 */
package io.norvaza.core.utils

import com.brandongogetap.stickyheaders.exposed.StickyHeader
import io.norvaza.data.entity.SportEvent
import java.util.Date

sealed class SportEventUiModel {
    open class Content(
        open val data: SportEvent
    ) : SportEventUiModel()

    data class ContentHeader(
        val date: Date,
        override val data: SportEvent
    ) : Content(data), StickyHeader
}
