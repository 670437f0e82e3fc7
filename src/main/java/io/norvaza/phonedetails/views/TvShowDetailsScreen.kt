/*
 * Renders a TV show's details as a lazy list: a banner, an info block with favorite, rating and
 * trailer buttons, a season controller, and one row per episode of the selected season. Every part
 * reads the view model's details state, collected with lifecycle awareness, so each new emission
 * recomposes the list. User actions go back to the view model as calls. The favorite, rating,
 * trailer and watched actions run only when the context is an AbsActivity and ifNetworkConnected
 * runs its block. Favorite and watched toggles also show a subscribers-only dialog for trial
 * accounts instead of calling the view model.
 */
package io.norvaza.phonedetails.views

import androidx.activity.compose.LocalOnBackPressedDispatcherOwner
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.pluralStringResource
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import io.norvaza.core.utils.isContentAllowed
import io.norvaza.phonecoreui.AbsActivity
import io.norvaza.phonecoreui.extension.ifNetworkConnected
import io.norvaza.phonecoreui.extension.isTrialAccount
import io.norvaza.phonecoreui.utils.YouTubeUtils
import io.norvaza.phonecoreui.utils.showForSubscribersOnlyDialog
import io.norvaza.phonedetails.R
import io.norvaza.phonedetails.state.DownloadSeasonButtonState
import io.norvaza.phonedetails.viewmodel.TvShowDetailsViewModel

/**
 * The isTrialAccount and isTvShowUnavailable parameters are forwarded to the play and
 * season-selection calls. The toggle handlers instead check trial status through
 * context.isTrialAccount() at click time.
 */
@Composable
internal fun TvShowDetailsScreen(
    allowDownload: Boolean,
    isTrialAccount: Boolean,
    profileAge: Int?,
    isTvShowUnavailable: Boolean,
    viewModel: TvShowDetailsViewModel
) {
    val context = LocalContext.current
    val state by viewModel.detailsStateFlow.collectAsStateWithLifecycle()
    // Computed once per recomposition from the show's age rating and the profile age, which may be
    // null, then passed unchanged to every episode row.
    val isContentAllowed = isContentAllowed(state.ageRating, profileAge)
    // Null when no owner is provided, in which case the banner's back button does nothing.
    val onBackPressedDispatcher = LocalOnBackPressedDispatcherOwner.current?.onBackPressedDispatcher
    BaseDetailsContent {
        item {
            val bannerState = state.bannerState
            // The first three items are always emitted and draw nothing while their state is null,
            // so the banner appears once bannerState arrives.
            if (bannerState != null) {
                val recentInfo = state.recentEpisodeInfo
                // Without recent episode info the banner gets a null subtitle rather than an empty
                // string.
                val recentInfoTitle = recentInfo?.let {
                    stringResource(
                        R.string.tv_show_details_current_item_info,
                        it.recentSeasonNumber,
                        it.recentEpisodeNumber,
                        it.recentTitle
                    )
                }
                PlayableItemBannerView(
                    state = bannerState,
                    isItemUnavailable = isTvShowUnavailable,
                    onBackButtonClick = {
                        onBackPressedDispatcher?.onBackPressed()
                    },
                    onShareButtonClick = viewModel::share,
                    onBannerCLick = { viewModel.playRecentEpisode(isTrialAccount, isTvShowUnavailable) },
                    modifier = Modifier.animateItem(),
                    additionalItemInfo = recentInfoTitle
                )
            }
        }
        item {
            val infoState = state.playableInfoState
            if (infoState != null) {
                val seasonsCount = state.seasonsCount
                // The count is passed twice, once to choose the plural form and once as the format
                // argument; for example, 1 picks the singular form and prints "1".
                val seasonsCountTitle =
                    seasonsCount?.let { pluralStringResource(R.plurals.seasons_count, it, it) }
                val watchedNumbersState = state.lastWatchedState
                // The button lambdas read state.playableInfoState again, so they see the latest
                // collected value when they run.
                PlayableItemInfo(
                    state = infoState,
                    modifier = Modifier.animateItem(),
                    additionalInfo = seasonsCountTitle,
                    looksWatchedState = watchedNumbersState,
                    additionalButtons = {
                        MyListView(state.playableInfoState?.isFavorite ?: false) {
                            (context as? AbsActivity)?.ifNetworkConnected {
                                // Checked after the network check; a trial account sees the dialog
                                // and the favorite flag is left unchanged.
                                if (context.isTrialAccount()) {
                                    showForSubscribersOnlyDialog(context)
                                } else {
                                    viewModel.toggleFavorite(it)
                                }
                            }
                        }
                        UserRatingView(state.playableInfoState?.userRating) {
                            (context as? AbsActivity)?.ifNetworkConnected {
                                // Rating has no trial check, so any connected user's choice
                                // reaches the view model.
                                viewModel.toggleRating(it)
                            }
                        }
                        state.playableInfoState?.let {
                            // The trailer button is shown only when YouTubeUtils.canShow accepts
                            // this info state, and a tap still requires a network connection.
                            if (YouTubeUtils.canShow(context, it)) {
                                PlayTrailerView {
                                    (context as? AbsActivity)?.ifNetworkConnected {
                                        YouTubeUtils.tryShow(context, it)
                                    }
                                }
                            }
                        }
                    }
                )
            }
        }
        item {
            val moreEpisodesState = state.moreEpisodesState
            if (moreEpisodesState != null) {
                // A missing button state falls back to Download. seasonsProvider is a lambda, so
                // the season list is read from the current state when the controller asks for it.
                TvShowEpisodesControllerView(
                    selectedItem = moreEpisodesState.selectedSeasonNumber.toString(),
                    seasonIsWatched = moreEpisodesState.seasonIsWatched,
                    seasonState = moreEpisodesState.buttonSeasonState ?: DownloadSeasonButtonState.Download,
                    allowDownload = allowDownload,
                    modifier = Modifier.animateItem(),
                    seasonsProvider = { state.moreEpisodesState?.seasons.orEmpty() },
                    onSeason = { viewModel.selectSeason(it, isTrialAccount, isTvShowUnavailable) },
                    onDownloadSeason = viewModel::downloadSeason,
                    onSeasonWatched = {
                        (context as? AbsActivity)?.ifNetworkConnected {
                            if (context.isTrialAccount()) {
                                showForSubscribersOnlyDialog(context)
                            } else {
                                viewModel.toggleWatchedSeason()
                            }
                        }
                    }
                )
            }
        }
        // Empty when there is no moreEpisodesState, which produces no episode rows.
        val episodes = state.moreEpisodesState?.episodes.orEmpty()
        // Rows are keyed by episode id so animateItem can follow them across updates; lazy list
        // keys must be unique, so duplicate ids in one season would fail.
        itemsIndexed(
            items = episodes,
            key = { _, tvShowEpisode -> tvShowEpisode.id }
        ) { index, tvShowEpisode ->
            TvShowEpisodeItem(
                episodeState = tvShowEpisode,
                modifier = Modifier
                    .padding(
                        start = dimensionResource(R.dimen.default_margin),
                        end = dimensionResource(R.dimen.default_margin),
                        bottom = if (index == episodes.lastIndex) {
                            // Only the last row gets zero bottom padding; with 5 episodes, index 4
                            // gets zero and indices 0 to 3 get default_margin_big.
                            dimensionResource(R.dimen.zero)
                        } else {
                            dimensionResource(R.dimen.default_margin_big)
                        }
                    )
                    .animateItem(),
                isItemUnavailable = tvShowEpisode.isEpisodeUnavailable,
                isContentAllowed = isContentAllowed,
                allowDownload = allowDownload,
                onEpisodePlay = {
                    viewModel.playEpisode(episodeId = tvShowEpisode.id, isEpisodeUnavailable = tvShowEpisode.isEpisodeUnavailable)
                },
                onDownload = { viewModel.downloadEpisode(tvShowEpisode.id) },
                onWatchedEpisode = {
                    (context as? AbsActivity)?.ifNetworkConnected {
                        // This is the same trial gate used for whole seasons; only non-trial
                        // accounts toggle the episode's watched state, by its id.
                        if (context.isTrialAccount()) {
                            showForSubscribersOnlyDialog(context)
                        } else {
                            viewModel.toggleWatchedEpisode(tvShowEpisode.id)
                        }
                    }
                }
            )
        }
    }
}
