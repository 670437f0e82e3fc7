/*
 * Starts playback of movies, TV-show episodes, sport events and live TV by calling
 * NavigationUtils.goToPlayer with the matching VideoType. When checkNetwork is true, each play
 * overload goes through runWithPermission. That method asks DataUsageUtils.checkMobileDataUsage
 * for a reaction, then opens the player, runs the caller's settings callback before opening it,
 * shows a content-unavailable dialog, or opens downloads. The live-TV overload first writes its
 * channels into the shared LiveVideosHelper.liveVideos list and then passes only an index to the
 * player.
 */
package io.norvaza.playberry.utils.objects

import android.content.Context
import io.norvaza.core.utils.setAll
import io.norvaza.data.entity.SportEvent
import io.norvaza.data.entity.livetv.LiveTvPlayObject
import io.norvaza.data.entity.tvshow.Coordinates
import io.norvaza.data.entity.tvshow.Episode
import io.norvaza.phonecoreplayer.utils.VideoType
import io.norvaza.phonecoreui.AbsActivity
import io.norvaza.phonecoreui.utils.showContentUnavailableDialog
import io.norvaza.phoneliveplayer.utils.LiveVideosHelper
import io.norvaza.playberry.ui.activity.MainActivity

object PlayerUtils {
    /**
     * checkNetwork has a default but comes before isContentUnavailable, which has none, so a
     * caller that skips checkNetwork must name isContentUnavailable.
     */
    fun play(
        activity: AbsActivity,
        movieId: String,
        isDownloaded: Boolean,
        checkNetwork: Boolean = true,
        isContentUnavailable: Boolean,
        updateSettingsCallback: () -> Unit = {}
    ) {
        if (checkNetwork) {
            activity.run {
                // Both lambdas get the flag from runWithPermission as it and pass it as
                // goToPlayer's fourth argument. The second lambda differs only in running
                // updateSettingsCallback first.
                runWithPermission(activity, isContentUnavailable, {
                    NavigationUtils.goToPlayer(
                        this,
                        VideoType.MOVIE,
                        movieId,
                        it,
                        isDownloaded = isDownloaded
                    )
                }, {
                    updateSettingsCallback()
                    NavigationUtils.goToPlayer(
                        this,
                        VideoType.MOVIE,
                        movieId,
                        it,
                        isDownloaded = isDownloaded
                    )
                })
            }
        } else {
            // Without the check, no dialog is shown and isContentUnavailable is ignored. The
            // player always gets true as the flag.
            NavigationUtils.goToPlayer(
                activity,
                VideoType.MOVIE,
                movieId,
                true,
                isDownloaded = isDownloaded
            )
        }
    }

    /**
     * Here isContentUnavailable comes before checkNetwork, unlike the movie overload, so
     * positional calls differ between the two.
     */
    fun play(
        activity: AbsActivity,
        tvShowId: String,
        coordinates: Coordinates,
        isDownloaded: Boolean,
        isContentUnavailable: Boolean,
        checkNetwork: Boolean = true,
        updateSettingsCallback: () -> Unit = {}
    ) {
        if (checkNetwork) {
            activity.run {
                runWithPermission(activity, isContentUnavailable, {
                    // Season and episode from coordinates follow the flag positionally.
                    NavigationUtils.goToPlayer(
                        this,
                        VideoType.TV_SHOW,
                        tvShowId,
                        it,
                        coordinates.season,
                        coordinates.episode,
                        isDownloaded = isDownloaded
                    )
                }, {
                    updateSettingsCallback()
                    NavigationUtils.goToPlayer(
                        this,
                        VideoType.TV_SHOW,
                        tvShowId,
                        it,
                        coordinates.season,
                        coordinates.episode,
                        isDownloaded = isDownloaded
                    )
                })
            }
        } else {
            NavigationUtils.goToPlayer(
                activity,
                VideoType.TV_SHOW,
                tvShowId,
                true,
                coordinates.season,
                coordinates.episode,
                isDownloaded = isDownloaded
            )
        }
    }

    /**
     * Same flow as the tvShowId overload, but the id, season and episode numbers are read from the
     * Episode.
     */
    fun play(
        activity: AbsActivity,
        episode: Episode,
        isDownloaded: Boolean,
        isContentUnavailable: Boolean,
        checkNetwork: Boolean = true,
        updateSettingsCallback: () -> Unit = {}
    ) {
        if (checkNetwork) {
            activity.run {
                runWithPermission(activity, isContentUnavailable, {
                    NavigationUtils.goToPlayer(
                        this,
                        VideoType.TV_SHOW,
                        episode.tvShowId,
                        it,
                        episode.seasonNumber,
                        episode.episodeNumber,
                        isDownloaded = isDownloaded
                    )
                }, {
                    updateSettingsCallback()
                    NavigationUtils.goToPlayer(
                        this,
                        VideoType.TV_SHOW,
                        episode.tvShowId,
                        it,
                        episode.seasonNumber,
                        episode.episodeNumber,
                        isDownloaded = isDownloaded
                    )
                })
            }
        } else {
            NavigationUtils.goToPlayer(
                activity,
                VideoType.TV_SHOW,
                episode.tvShowId,
                true,
                episode.seasonNumber,
                episode.episodeNumber,
                isDownloaded = isDownloaded
            )
        }
    }

    fun play(
        activity: AbsActivity,
        sportEvent: SportEvent,
        isDownloaded: Boolean,
        isContentUnavailable: Boolean,
        checkNetwork: Boolean = true,
        updateSettingsCallback: () -> Unit = {}
    ) {
        if (checkNetwork) {
            activity.run {
                runWithPermission(activity, isContentUnavailable, {
                    NavigationUtils.goToPlayer(
                        this,
                        VideoType.SPORT_EVENT,
                        sportEvent.id,
                        it,
                        isDownloaded = isDownloaded
                    )
                }, {
                    updateSettingsCallback()
                    NavigationUtils.goToPlayer(
                        this,
                        VideoType.SPORT_EVENT,
                        sportEvent.id,
                        it,
                        isDownloaded = isDownloaded
                    )
                })
            }
        } else {
            // Only the id and isDownloaded are given here, so goToPlayer's fourth parameter takes
            // its default instead of true.
            NavigationUtils.goToPlayer(
                activity,
                VideoType.SPORT_EVENT,
                sportEvent.id,
                isDownloaded = isDownloaded
            )
        }
    }

    /**
     * No id is passed to the player. The channel is chosen by playObject.index, and
     * trialAccessType is forwarded unchanged, null by default.
     */
    fun play(
        activity: AbsActivity,
        playObject: LiveTvPlayObject,
        isContentUnavailable: Boolean,
        checkNetwork: Boolean = true,
        updateSettingsCallback: () -> Unit = {},
        trialAccessType: Int? = null
    ) {
        // The shared list is replaced before any check. It is therefore updated even when the
        // dialog blocks playback or checkNetwork is false.
        LiveVideosHelper.liveVideos.setAll(playObject.liveTvs)
        // With checkNetwork false this overload does nothing after replacing the list.
        if (checkNetwork) {
            activity.run {
                runWithPermission(activity, isContentUnavailable, {
                    NavigationUtils.goToPlayer(
                        this,
                        VideoType.LIVE_TV,
                        liveIndex = playObject.index,
                        trialAccessType = trialAccessType
                    )
                }, {
                    updateSettingsCallback()
                    NavigationUtils.goToPlayer(
                        this,
                        VideoType.LIVE_TV,
                        liveIndex = playObject.index,
                        trialAccessType = trialAccessType
                    )
                })
            }
        }
    }

    /**
     * Opens the player directly with no data-usage or content check and does not refill
     * LiveVideosHelper.liveVideos.
     */
    fun playFromFakeScreen(
        context: Context,
        playObject: LiveTvPlayObject,
    ) {
        NavigationUtils.goToPlayer(
            context,
            VideoType.FAKE,
            liveIndex = playObject.index
        )
    }

    /**
     * Translates the reaction from the data-usage check into one action. block and settingsBlock
     * run only when content is available.
     */
    private fun runWithPermission(
        activity: AbsActivity,
        isContentUnavailable: Boolean,
        block: (allowMobileData: Boolean) -> Unit,
        settingsBlock: (allowMobileDataOnlyForPlayer:Boolean) -> Unit
    ) {
        // The check is made for a PLAYER action with the DOWNLOADS connectivity type, and the
        // lambda receives a ReactionType.
        DataUsageUtils.checkMobileDataUsage(
            activity, DataUsageUtils.ActionType.PLAYER, DataUsageUtils.ConnectivityCheckType.DOWNLOADS
        ) {
            when (it) {
                // In this branch the comparison below is false, so block always gets false on
                // Wi-Fi.
                DataUsageUtils.ReactionType.USING_WIFI -> {
                    if (isContentUnavailable) {
                        showContentUnavailableDialog(activity)
                    } else {
                        block(it == DataUsageUtils.ReactionType.ALLOW_MOBILE_DATA)
                    }
                }
                // Here the comparison is true, so block gets true and the player is told mobile
                // data is allowed.
                DataUsageUtils.ReactionType.ALLOW_MOBILE_DATA -> {
                    if (isContentUnavailable) {
                        showContentUnavailableDialog(activity)
                    } else {
                        block(it == DataUsageUtils.ReactionType.ALLOW_MOBILE_DATA)
                    }
                }
                // settingsBlock always gets true. The play overloads run updateSettingsCallback
                // and then open the player with that value.
                DataUsageUtils.ReactionType.GOTO_SETTINGS -> {
                    if (isContentUnavailable) {
                        showContentUnavailableDialog(activity)
                    } else {
                        settingsBlock(it == DataUsageUtils.ReactionType.GOTO_SETTINGS)
                    }
                }
                // Opens downloads even when isContentUnavailable is true. profileAge is passed
                // only when the activity is a MainActivity and is null otherwise.
                DataUsageUtils.ReactionType.GOTO_DOWNLOADS -> {
                    NavigationUtils.gotoDownload(activity, profileAge = (activity as? MainActivity)?.profileAge)
                }
                else -> {}
            }
        }
    }
}
