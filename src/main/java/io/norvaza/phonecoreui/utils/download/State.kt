/*
 * Pairs each download state with what a view shows: a label string, an icon and a color selector.
 * Only Download and Failed override the disabled color.
 */
package io.norvaza.phonecoreui.utils.download

import io.norvaza.phonecoreui.R

sealed class State(
    val stringRes: Int,
    val drawableRes: Int = R.drawable.ic_tab_bar_downloads,
    val selector: Int = R.color.disabled_color
) {
    class Queue : State(R.string.pending_status, R.drawable.ic_access_time)

    /**
     * Progress sits beside the resources and is not folded into them.
     */
    class Downloading(val progress: Int) : State(R.string.downloading_status, R.drawable.ic_tab_bar_downloads)

    /**
     * stringId lets a caller change the label while keeping the enabled color and default icon.
     */
    class Download(val stringId: Int = R.string.details_download) :
        State(stringId, selector = R.color.enabled_color)

    class Failed : State(R.string.download_failed_status , R.drawable.ic_error_outline, selector = R.color.light_red)

    class Paused : State(R.string.paused_status, R.drawable.ic_motion_photos_paused)

    class Downloaded : State(R.string.downloaded_message, R.drawable.ic_downloaded)
}
