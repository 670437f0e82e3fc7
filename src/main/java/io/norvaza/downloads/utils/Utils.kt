/*
 * Turns download state into display text and colours, and starts playback. The status mappers pick
 * string and colour resources, and getDurationWithSize formats byte progress. The TV show helpers
 * count episodes through allEpisodes and build the status and summary lines; because they read
 * string resources, they must be called inside composition. playItem checks the item's concrete
 * type and calls the matching navigation action.
 */
package io.norvaza.downloads.utils

import android.content.Context
import androidx.annotation.ColorRes
import androidx.annotation.StringRes
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.pluralStringResource
import androidx.compose.ui.res.stringResource
import io.norvaza.core.di.actions.mobile.PlayVODNavigationAction
import io.norvaza.core.utils.ByteSizeUtils
import io.norvaza.core.utils.ifNotEmpty
import io.norvaza.data.interfaces.Downloadable
import io.norvaza.downloads.R
import io.norvaza.downloads.model.compose.EpisodeDownloadCompose
import io.norvaza.downloads.model.compose.MovieDownloadCompose
import io.norvaza.downloads.model.compose.SportEventDownloadCompose
import io.norvaza.downloads.model.compose.TvShowDownloadCompose
import io.norvaza.downloads.model.interfaces.DownloadPlayableItem

internal const val CHANGE_SELECT_MODE_ANIMATION_SPEED = 400
/**
 * 400 × 2 = 800, and 800 / 4 = 200, so this is half of the base speed.
 */
internal const val TWICE_CHANGE_SELECT_MODE_ANIMATION_SPEED = CHANGE_SELECT_MODE_ANIMATION_SPEED.times(2).div(4)

/**
 * Any status not listed here, such as NOT_DOWNLOADED, falls through to the downloading text.
 */
@StringRes
internal fun Downloadable.Status.mapStatusToText() =
    when (this) {
        Downloadable.Status.SUCCESS -> R.string.downloaded_message
        Downloadable.Status.PAUSED -> R.string.paused_status
        Downloadable.Status.PENDING -> R.string.pending_status
        Downloadable.Status.FAILED -> R.string.toast_download_failed
        else -> R.string.downloading_status
    }

/**
 * Only FAILED is shown in red; every other status uses the disabled gray.
 */
@ColorRes
internal fun Downloadable.Status.mapStatusToColor() =
    if (this == Downloadable.Status.FAILED) R.color.light_red else R.color.gray_disabled

internal fun <T : DownloadPlayableItem> T.getDurationWithSize(): String {
    val item = this
    // Returns an empty string when toMegabytes of the total gives 0, and a null total counts as 0
    // here.
    if (ByteSizeUtils.toMegabytes(item.totalByteSize ?: 0) == 0L) {
        return ""
    }
    // A finished download shows only the total; otherwise it shows downloaded/total, with a null
    // byteSize formatted as 0.
    return if (item.byteSize == item.totalByteSize) {
        ByteSizeUtils.fileSizeString(item.totalByteSize ?: 0L)
    } else {
        "${ByteSizeUtils.fileSizeString(item.byteSize ?: 0L)}/${ByteSizeUtils.fileSizeString(item.totalByteSize ?: 0L)}"
    }
}

/**
 * Counts every episode except SUCCESS and NOT_DOWNLOADED, so PAUSED, PENDING and FAILED episodes
 * are included.
 */
internal fun getDownloadingCount(tvShow: TvShowDownloadCompose) =
    tvShow.allEpisodes.filter { it.status != Downloadable.Status.SUCCESS && it.status != Downloadable.Status.NOT_DOWNLOADED }.size

/**
 * PAUSED always passes the first filter, so the result equals the number of PAUSED episodes.
 */
internal fun getPausedCount(tvShow: TvShowDownloadCompose) =
    tvShow.allEpisodes.filter { it.status != Downloadable.Status.SUCCESS && it.status != Downloadable.Status.NOT_DOWNLOADED }.filter { it.status == Downloadable.Status.PAUSED }.size

@Composable
internal fun getTvShowStatusString(total: Int, tvShow: TvShowDownloadCompose): String {
    val paused = getPausedCount(tvShow)
    // total comes from the caller. For example, total 5 with 2 paused gives "downloading 3 / 5".
    var result = "${stringResource(id = R.string.downloading_status)} ${total - paused} / $total"
    val statusPause = "${stringResource(id = R.string.paused_status)}: $paused"
    // With every episode paused, for example 5 of 5, the whole line becomes the paused text
    // followed by ": 5".
    if (paused == total) {
        result = statusPause
    }
    return result
}

@Composable
internal fun getTvShowEpisodeCountString(tvShow: TvShowDownloadCompose): String {
    // Only finished episodes count toward the episode number and the size.
    val episodes = tvShow.allEpisodes.filter { it.status == Downloadable.Status.SUCCESS }
    val totalEpisodesCount = episodes.size
    val episodeCountString =
        if (totalEpisodesCount > 0) {
            pluralStringResource(id = R.plurals.episodes_count, totalEpisodesCount, totalEpisodesCount)
        } else {
            ""
        }

    // Null sizes are skipped. If all of them are null, reduceOrNull gives null and the size part
    // is empty, leaving for example "3 episodes | ".
    val totalSizeBytes = episodes.ifNotEmpty()?.mapNotNull { it.byteSize }?.reduceOrNull { sum, byteSize -> sum + byteSize }
    val sizeString = totalSizeBytes?.run(ByteSizeUtils::fileSizeString) ?: ""

    return if (totalEpisodesCount > 0) "$episodeCountString | $sizeString" else ""
}

/**
 * Each branch passes whether the item is fully downloaded. An item of any other
 * DownloadPlayableItem type starts nothing.
 */
internal fun playItem(context: Context, item: DownloadPlayableItem, playVODAction: PlayVODNavigationAction) {
    if (item is MovieDownloadCompose) {
        playVODAction.playMovie(context, item.id, item.status == Downloadable.Status.SUCCESS)
    } else if (item is EpisodeDownloadCompose) {
        playVODAction.playEpisode(
            context,
            item.tvShowId,
            item.seasonNumber,
            item.episodeNumber,
            item.status == Downloadable.Status.SUCCESS
        )
    } else if (item is SportEventDownloadCompose) {
        playVODAction.playSportEvent(
            context,
            item.id,
            item.status == Downloadable.Status.SUCCESS
        )
    }
}
