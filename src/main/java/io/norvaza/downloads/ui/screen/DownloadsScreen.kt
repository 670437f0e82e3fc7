/*
 * Builds the downloads screen from two view-model state flows: one for the list content and one
 * for the bottom sheet. An effect loads either the main downloads or the episodes of the chosen
 * show. When the state is empty it shows the empty view, and otherwise it shows either the main
 * list or the episode list, which fades and scales in. Multi-item deletes are confirmed in a
 * dialog, queued as WorkManager work and then end select mode. When the sheet state asks for it, a
 * bottom sheet is drawn, but only if the context is an AppCompatActivity, and its body depends on
 * the sheet type.
 */
package io.norvaza.downloads.ui.screen

import androidx.appcompat.app.AppCompatActivity
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.ModalBottomSheetProperties
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.work.WorkManager
import io.norvaza.core.di.actions.mobile.DeleteDownloadsAction
import io.norvaza.core.di.actions.mobile.DownloadUtilsAction
import io.norvaza.core.di.actions.mobile.GoToDetailsAction
import io.norvaza.core.di.actions.mobile.PlayVODNavigationAction
import io.norvaza.downloads.R
import io.norvaza.downloads.model.compose.EpisodeDownloadCompose
import io.norvaza.downloads.ui.views.PlayableItemModalSheet
import io.norvaza.downloads.ui.views.TvShowModalSheet
import io.norvaza.downloads.utils.ModalSheetType
import io.norvaza.downloads.viewmodel.DownloadScreenViewModel
import io.norvaza.phonecoreui.utils.showConfirmDeleteDialog

/**
 * Reacts only to view-model state; every user action is routed back through view-model calls or
 * the injected actions passed in here.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun DownloadsScreen(
    viewModel: DownloadScreenViewModel,
    playVODAction: PlayVODNavigationAction,
    downloadUtilsAction: DownloadUtilsAction,
    deleteDownloadsAction: DeleteDownloadsAction,
    goToTvShowDetailsAction: GoToDetailsAction,
    profileAge: Int?,
    modifier: Modifier = Modifier
) {
    // Used for string lookup, WorkManager, the confirm dialog and the activity cast, so it must be
    // the hosting context.
    val context = LocalContext.current
    // Collection follows the lifecycle and pauses below STARTED, so the UI stops reacting to
    // updates while the screen is in the background.
    val downloadScreenUiState by viewModel.downloadScreenUiState.collectAsStateWithLifecycle()
    val modalSheetUiState by viewModel.modalSheetUiState.collectAsStateWithLifecycle()
    // The labels are resolved during composition because the effect below cannot call
    // stringResource.
    val moviesCategory = stringResource(R.string.button_movies)
    val showsCategory = stringResource(R.string.button_tv_shows)
    val sportEventsCategory = stringResource(R.string.button_sports_vod)

    // The Unit key makes this run once when the screen first enters composition, not on every
    // recomposition.
    LaunchedEffect(Unit) {
        viewModel.fetchDownloadsSize()
    }

    // Both keys are booleans, so the effect restarts only when emptiness flips or when moving
    // between the main list and a show. Switching straight from one show to another keeps both
    // keys unchanged.
    DisposableEffect(!downloadScreenUiState.isEmpty, downloadScreenUiState.clickedTvShow == null) {
        if (!downloadScreenUiState.isEmpty) {
            if (downloadScreenUiState.clickedTvShow == null) {
                viewModel.fetchAllMainScreenDownloads(moviesCategory, showsCategory, sportEventsCategory)
            } else {
                // This branch is reached only when a show is clicked, so the id comes from that
                // show.
                viewModel.fetchEpisodesDownloads(downloadScreenUiState.clickedTvShow?.id ?: "")
            }
        }

        // Runs before each restart and when the screen leaves composition. Both jobs are cancelled
        // whichever one was started, so an old load never runs alongside the new one.
        onDispose {
            viewModel.cancelEpisodesJob()
            viewModel.cancelMainScreenJob()
        }
    }

    // Animation values for the episode screen's fade and scale effect
    val alpha by animateFloatAsState(
        targetValue = if (downloadScreenUiState.clickedTvShow != null) 1f else 0f,
        animationSpec = tween(durationMillis = 300),
        label = "alpha"
    )

    // Together with alpha, this moves from 0.92 and 0 to 1 and 1 over 300 ms when a show is
    // clicked. Going back removes the episode view at once, so no fade-out is seen.
    val scale by animateFloatAsState(
        targetValue = if (downloadScreenUiState.clickedTvShow != null) 1f else 0.92f,
        animationSpec = tween(durationMillis = 300),
        label = "scale"
    )

    // Emptiness wins over the clicked show, so an empty state hides the episode view even when a
    // show is set.
    if (downloadScreenUiState.isEmpty) {
        EmptyDownloadScreen(modifier = modifier)
    } else {
        if (downloadScreenUiState.clickedTvShow == null) {
            // Main list of movies, shows and sport items. Its callbacks drive selection, the sheet
            // and show navigation.
            MovieTvShowDownloadsScreen(
                state = downloadScreenUiState,
                playVODAction = playVODAction,
                openPlayableModalSheetCallback = { item -> viewModel.showPlayableModalSheet(item) },
                toggleSelectModeCallback = { viewModel.setMainScreenSelectMode(!downloadScreenUiState.isInSelectMode) },
                selectAllCallback = { state -> viewModel.updateMainScreenItemsSelection(state) },
                deleteItemsCallback = {
                    val (movieItemIds, tvShowItemIds, movieMixIds) = viewModel.getItemsForDeleteIds()
                    val message = context.resources.getString(R.string.confirm_delete_downloads)

                    showConfirmDeleteDialog(context, message) {
                        // The ids are read when delete is tapped, before the dialog opens, so the
                        // selection at that moment is what gets deleted. The application context
                        // keeps the work independent of this activity. Episodes get an empty list
                        // here.
                        WorkManager.getInstance(context.applicationContext).beginWith(
                            deleteDownloadsAction.getDeleteWorkRequest(movieItemIds, tvShowItemIds, emptyList(), movieMixIds)
                        ).enqueue()

                        // Select mode ends only on confirm. Cancelling the dialog keeps the
                        // current selection.
                        viewModel.setMainScreenSelectMode(false)
                    }
                    Unit
                },
                onCheckboxClick = { item -> viewModel.updateMainScreenItemSelection(item) },
                onTvShowClick = { item -> viewModel.clickOnTvShow(item) },
                profileAge = profileAge,
                shouldScroll = downloadScreenUiState.shouldScroll,
                onScrolled = { viewModel.clearScrollState() },
                modifier = modifier
            )
        } else {
            // Receives its own modifier instead of the caller's, so the graphics layer can apply
            // the shared alpha and scale values.
            EpisodeDownloadScreen(
                state = downloadScreenUiState,
                playVODAction = playVODAction,
                openTvShowModalSheetCallback = { item -> viewModel.showTvShowModalSheet(item) },
                openPlayableModalSheetCallback = { item -> viewModel.showPlayableModalSheet(item) },
                toggleSelectModeCallback = { viewModel.setTvShowScreenSelectMode(!downloadScreenUiState.isInSelectMode) },
                selectAllCallback = { viewModel.updateTvShowScreenItemsSelection(it) },
                deleteEpisodesCallback = {
                    val episodeIds = viewModel.getEpisodesForDeleteIds()
                    val message = context.resources.getString(R.string.confirm_delete_downloads)

                    showConfirmDeleteDialog(context, message) {
                        // Only the episode-id position is filled, so movie and show entries are
                        // left alone.
                        WorkManager.getInstance(context.applicationContext).beginWith(
                            deleteDownloadsAction.getDeleteWorkRequest(emptyList(), emptyList(), episodeIds, emptyList())
                        ).enqueue()

                        // Same as on the main list: select mode ends only when the delete is
                        // confirmed.
                        viewModel.setTvShowScreenSelectMode(false)
                    }
                    Unit
                },
                onCheckboxClick = { episode -> viewModel.updateTvShowScreenItemSelection(episode) },
                onBackClick = { viewModel.clickOnTvShow(null) },
                checkEpisodesCallback = { tvShowId -> viewModel.hasEpisodes(tvShowId) },
                profileAge = null,
                modifier = Modifier
                    .fillMaxSize()
                    .graphicsLayer(
                        scaleX = scale,
                        scaleY = scale,
                        alpha = alpha
                    )
            )
        }
    }

    // When the flag is set but the context is not an AppCompatActivity, no sheet is drawn.
    if (modalSheetUiState.showModalSheet) {
        val activity = context as? AppCompatActivity
        
        if (activity != null) {
            // Back press does not close the sheet. Other dismiss gestures go through
            // hideModalSheet, so the flag and the visible sheet stay in step.
            ModalBottomSheet(
                onDismissRequest = { viewModel.hideModalSheet() },
                shape = RoundedCornerShape(
                    topStart = dimensionResource(R.dimen.default_rounded_corner_big),
                    topEnd = dimensionResource(R.dimen.default_rounded_corner_big)
                ),
                containerColor = colorResource(R.color.light_black),
                scrimColor = colorResource(R.color.black_60),
                dragHandle = {},
                properties = ModalBottomSheetProperties(
                    shouldDismissOnBackPress = false
                )
            ) {
                // With the None type the sheet still opens, but its body is empty.
                when (val modalSheetType = modalSheetUiState.modalSheetType) {
                    is ModalSheetType.PlayableItem -> {
                        PlayableItemModalSheet(
                            item = modalSheetType.item,
                            activity = activity,
                            downloadUtilsAction = downloadUtilsAction,
                            deleteDownloadsAction = deleteDownloadsAction,
                            hideModalSheetCallback = { viewModel.hideModalSheet() }
                        )
                    }
                    is ModalSheetType.TvShowItem -> {
                        // seasonsAndEpisodes holds more than one kind of item, so only
                        // EpisodeDownloadCompose entries are passed on. The delete callback
                        // toggles episode select mode instead of deleting directly.
                        TvShowModalSheet(
                            activity = activity,
                            tvShow = modalSheetType.item,
                            episodes = downloadScreenUiState.seasonsAndEpisodes
                                .mapNotNull { it as? EpisodeDownloadCompose },
                            goToDetailsAction = goToTvShowDetailsAction,
                            onDeleteCallback = { viewModel.setTvShowScreenSelectMode(!downloadScreenUiState.isInSelectMode) },
                            hideModalSheetCallback = { viewModel.hideModalSheet() })
                    }
                    is ModalSheetType.None -> {
                        // Show nothing
                    }
                }
            }
        }
    }
}
