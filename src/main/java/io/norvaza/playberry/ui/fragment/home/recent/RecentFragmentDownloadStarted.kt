/*
 * Runs once a download has started. It logs a sport VOD download event with the current user and
 * profile IDs read from the fragment's sport event ViewModel, then builds a snackbar confirming
 * the start.
 */
package io.norvaza.playberry.ui.fragment.home.recent

import io.norvaza.analytics.ContentType
import io.norvaza.analytics.logContentDownload
import io.norvaza.core.utils.SnackBarUtils
import io.norvaza.data.interfaces.Identifiable
import io.norvaza.playberry.R

internal class RecentFragmentDownloadStarted(
    private val item: Identifiable,
    private val recentFragment: RecentFragment,
) : () -> Unit {

    override fun invoke() {
        logContentDownload(
            item.id,
            ContentType.SPORT_VOD,
            recentFragment.recentSportEventViewModel.currentUserId,
            recentFragment.recentSportEventViewModel.currentProfileBackendId
        )

        // requireContext throws if the fragment is no longer attached when this callback fires.
        SnackBarUtils.Builder(recentFragment.requireContext())
            .setMessageResId(R.string.toast_download_started)
            .setDrawableResId(R.drawable.ic_download)
            .build()
    }
}
