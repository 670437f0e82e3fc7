/*
 * Callback given to DownloadUtils.download: logs the download to analytics as SPORT_VOD content
 * together with the current user and profile ids from the sport view model, then shows a
 * download-started snack bar with a download icon.
 */
package io.norvaza.playberry.ui.fragment.home.favorite

import io.norvaza.analytics.ContentType
import io.norvaza.analytics.logContentDownload
import io.norvaza.core.utils.SnackBarUtils
import io.norvaza.data.interfaces.Identifiable
import io.norvaza.playberry.R

class DownloadStartedAction(
    private val item: Identifiable,
    private val fragment: AllFavoriteFragment,
) : () -> Unit {

    override fun invoke() {
        logContentDownload(
            item.id,
            ContentType.SPORT_VOD,
            fragment.sportViewModel.currentUserId,
            fragment.sportViewModel.currentProfileBackendId,
        )
        // requireContext throws if the fragment has detached by the time this callback runs.
        SnackBarUtils
            .Builder(fragment.requireContext())
            .setMessageResId(R.string.toast_download_started)
            .setDrawableResId(R.drawable.ic_download)
            .build()
    }

}
