/*
 * Describes how a download control looks at each stage: a label string, an icon defaulting to the
 * downloads tab icon, and a color selector defaulting to disabled.
 */
package io.norvaza.playberry.utils.downloadfsm

import io.norvaza.playberry.R

sealed class State(
    val stringRes: Int,
    val drawableRes: Int = R.drawable.ic_tab_bar_downloads,
    val selector: Int = R.color.disabled_color
) {

    /**
     * Only this state uses the enabled color, and its label can be overridden.
     */
    class Download(val stringId: Int = R.string.details_download) : State(stringId, selector = R.color.enabled_color)

    class Downloading : State(R.string.downloading_status)

    class Downloaded : State(R.string.downloaded_message, R.drawable.ic_downloaded)
}
