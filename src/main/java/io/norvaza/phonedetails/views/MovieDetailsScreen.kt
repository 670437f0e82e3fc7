/*
 * Shows a movie's details as two list items built from the view model's details state: a banner
 * with back, share and play actions, and an info block with trailer, favorite, rating and optional
 * download buttons. The state is collected with lifecycle awareness, so each new emission
 * recomposes both items. When bannerState or playableInfoState is null, that item renders nothing.
 * Each info-block button runs its view model call inside ifNetworkConnected on the hosting
 * AbsActivity, so a click does nothing when the context is not an AbsActivity.
 */
package io.norvaza.phonedetails.views

import androidx.activity.compose.LocalOnBackPressedDispatcherOwner
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import io.norvaza.analytics.logTrailerView
import io.norvaza.phonecoreui.AbsActivity
import io.norvaza.phonecoreui.extension.ifNetworkConnected
import io.norvaza.phonecoreui.extension.isTrialAccount
import io.norvaza.phonecoreui.utils.YouTubeUtils
import io.norvaza.phonecoreui.utils.showForSubscribersOnlyDialog
import io.norvaza.phonedetails.viewmodel.MovieDetailsViewModel

@Composable
fun MovieDetailsScreen(allowDownload: Boolean, isMovieUnavailable: Boolean, viewModel: MovieDetailsViewModel) {
    val context = LocalContext.current
    val state by viewModel.detailsStateFlow.collectAsStateWithLifecycle()
    // The owner can be absent, which leaves the dispatcher null and makes the back button a no-op.
    val onBackPressedDispatcher = LocalOnBackPressedDispatcherOwner.current?.onBackPressedDispatcher
    BaseDetailsContent {
        item {
            state.bannerState?.let { bannerState ->
                PlayableItemBannerView(
                    state = bannerState,
                    isItemUnavailable = isMovieUnavailable,
                    onBackButtonClick = { onBackPressedDispatcher?.onBackPressed() },
                    onShareButtonClick = viewModel::share,
                    onBannerCLick = viewModel::playMovie,
                    modifier = Modifier.animateItem(),
                )
            }
        }
        item {
            // The nested button lambdas read state.playableInfoState again rather than infoState,
            // so they use whatever the latest collected state holds.
            state.playableInfoState?.let { infoState ->
                PlayableItemInfo(
                    state = infoState,
                    additionalInfo = state.duration,
                    modifier = Modifier.animateItem(),
                    additionalButtons = {
                        state.playableInfoState?.let {
                            // The trailer button is composed only when canShow accepts the current
                            // info state.
                            if (YouTubeUtils.canShow(context, it)) {
                                PlayTrailerView(onClickAction = {
                                    (context as? AbsActivity)?.ifNetworkConnected {
                                        YouTubeUtils.tryShow(context, it)
                                        // tryShow has already run by this point; the view is
                                        // logged only if movieId is non-null.
                                        state.movieId?.let { id ->
                                            logTrailerView(
                                                id,
                                                viewModel.currentUserId,
                                                viewModel.currentProfileBackendId
                                            )
                                        }
                                    }
                                })
                            }
                        }
                        MyListView(state.playableInfoState?.isFavorite ?: false, onClickAction = { isFavorite ->
                            (context as? AbsActivity)?.ifNetworkConnected {
                                // Trial accounts get a dialog instead of changing favorites
                                if (context.isTrialAccount()) {
                                    showForSubscribersOnlyDialog(context)
                                    // This returns only from the ifNetworkConnected lambda, so
                                    // toggleFavorite is skipped for trial accounts.
                                    return@ifNetworkConnected
                                }
                                // Passes the value MyListView supplies to its callback, not the
                                // flag read from state.
                                viewModel.toggleFavorite(isFavorite)
                            }
                        })
                        UserRatingView(currentRating = state.playableInfoState?.userRating, userRatingCallback = { rating ->
                            (context as? AbsActivity)?.ifNetworkConnected {
                                viewModel.toggleRating(rating)
                            }
                        })
                        if (allowDownload) {
                            // Receives the whole details state rather than only the info state,
                            // and appears only when allowDownload is true.
                            DownloadButtonView(state, onClickAction = {
                                (context as? AbsActivity)?.ifNetworkConnected {
                                    viewModel.downloadMovie()
                                }
                            },)
                        }
                    }
                )
            }
        }
    }
}
