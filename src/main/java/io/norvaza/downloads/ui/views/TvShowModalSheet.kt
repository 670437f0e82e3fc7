/*
 * Renders the body of a modal sheet for one downloaded TV show: a title, then three tappable rows
 * for opening the show's details, pausing or resuming its episode downloads, and deleting it.
 * Every row's click handler ends by calling hideModalSheetCallback, so the sheet closes after the
 * chosen action runs. The pause/resume row picks its icon, label and action from the current
 * episode statuses and sends the matching episode ids to StartupDownloadService. The details row
 * is enabled and tinted according to NetworkUtils connectivity. Deletion itself is left to the
 * caller through onDeleteCallback.
 */
package io.norvaza.downloads.ui.views

import android.app.Activity
import android.os.Build
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import io.norvaza.core.di.actions.mobile.GoToDetailsAction
import io.norvaza.core.interfaces.TrialAccountInfoController
import io.norvaza.core.utils.NetworkUtils
import io.norvaza.core.utils.PermissionsUtil
import io.norvaza.data.entity.tvshow.TvShow
import io.norvaza.data.interfaces.Downloadable
import io.norvaza.downloads.R
import io.norvaza.downloads.model.compose.EpisodeDownloadCompose
import io.norvaza.downloads.model.compose.TvShowDownloadCompose
import io.norvaza.downloads.service.StartupDownloadService
import io.norvaza.phonecoreui.utils.download.DownloadType

/**
 * Emits a Text and three Rows at top level with no container of its own, so they are laid out by
 * whatever layout the caller places this in; activity serves as the Context for the download
 * service, permission requests, connectivity checks and navigation.
 */
@Composable
internal fun TvShowModalSheet(
    activity: Activity,
    tvShow: TvShowDownloadCompose?,
    episodes: List<EpisodeDownloadCompose>,
    goToDetailsAction: GoToDetailsAction,
    onDeleteCallback: () -> Unit,
    hideModalSheetCallback: () -> Unit
) {
    // The pause/resume row is enabled when at least one episode is neither SUCCESS nor FAILED; for
    // example [SUCCESS, PAUSED] enables it, while [SUCCESS, FAILED] or an empty list disables it.
    val pauseResumeEnabled = episodes.any { it.status != Downloadable.Status.SUCCESS && it.status != Downloadable.Status.FAILED }
    // A null show yields an empty title rather than failing.
    val title = tvShow?.title ?: ""

    // Long titles are cut to two lines with an ellipsis.
    Text(
        modifier = Modifier
            .padding(
                start = dimensionResource(R.dimen.default_margin),
                top = dimensionResource(R.dimen.default_margin_big),
                end = dimensionResource(R.dimen.default_margin),
                bottom = 0.dp
            ),
        text = title,
        overflow = TextOverflow.Ellipsis,
        maxLines = 2,
        style = TextStyle(
            color = colorResource(R.color.white),
            fontSize = dimensionResource(R.dimen.text_big).value.sp,
            fontWeight = FontWeight.Medium
        ),
    )
    // The details action builds a TvShow from the show's id and title, using empty strings when
    // tvShow is null, and passes the trial flag only when the activity implements
    // TrialAccountInfoController, otherwise false; the row's enabled state comes from
    // NetworkUtils.isConnected as read during composition.
    Row(
        modifier = Modifier
            .padding(top = dimensionResource(R.dimen.default_margin))
            .fillMaxWidth()
            .height(dimensionResource(R.dimen.clickable_area_size))
            .clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = ripple(color = colorResource(R.color.modal_sheet_button_ripple_color)),
                onClick = {
                    goToDetailsAction.goToTvShowDetailsFromDownloads(
                        activity,
                        TvShow(tvShow?.id ?: "", tvShow?.title ?: ""),
                        if (activity is TrialAccountInfoController) activity.isTrialAccount() else false
                    )
                    hideModalSheetCallback()
                },
                enabled = NetworkUtils.isConnected(activity)
            ),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start
    ) {
        // The tint repeats the connectivity check so the icon looks disabled exactly when the
        // clickable is disabled.
        Icon(
            modifier = Modifier.padding(start = dimensionResource(id = R.dimen.default_margin)),
            painter = painterResource(id = R.drawable.ic_subscriptions),
            contentDescription = null,
            tint = colorResource(if (NetworkUtils.isConnected(activity)) R.color.white else R.color.gray_disabled)
        )
        Text(
            modifier = Modifier.padding(start = dimensionResource(id = R.dimen.default_margin)),
            text = stringResource(R.string.button_more_episodes),
            style = TextStyle(
                color = colorResource(if (NetworkUtils.isConnected(activity)) R.color.white else R.color.gray_disabled),
                fontSize = dimensionResource(R.dimen.text_small).value.sp
            )
        )
    }
    // Pausing takes priority: with statuses [IN_PROGRESS, PAUSED] a tap pauses only the
    // in-progress episode and leaves the paused one as it is; resume happens only when no episode
    // is IN_PROGRESS or PENDING.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .height(dimensionResource(R.dimen.clickable_area_size))
            .clickable(
                    interactionSource = remember { MutableInteractionSource() },
                    indication = ripple(color = colorResource(R.color.modal_sheet_button_ripple_color)),
                    onClick = {
                        // Pause running downloads if there are any, otherwise resume the paused ones
                        if(episodes.any{it.status == Downloadable.Status.IN_PROGRESS || it.status == Downloadable.Status.PENDING}){
                            // Only the ids of IN_PROGRESS or PENDING episodes are sent, wrapped in
                            // DownloadType.Episodes.
                            StartupDownloadService.pause(activity, DownloadType.Episodes(episodes.filter{it.status == Downloadable.Status.IN_PROGRESS || it.status == Downloadable.Status.PENDING}.map { it.id }))
                            hideModalSheetCallback()
                        }else{
                            // On Android 13 (TIRAMISU) and later, the notification permission is
                            // requested before resuming; the resume call on the following lines
                            // runs straight away without waiting for the user's answer.
                            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU){
                                PermissionsUtil.requestPermission(activity, PermissionsUtil.Permission.POST_NOTIFICATIONS)
                            }
                            // Only PAUSED ids are resumed; if the row is enabled but no episode is
                            // PAUSED, the list passed is empty.
                            StartupDownloadService.resume(activity, DownloadType.Episodes(episodes.filter{it.status == Downloadable.Status.PAUSED}.map { it.id }))
                            hideModalSheetCallback()
                        }
                    },
                    enabled = pauseResumeEnabled
                ),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start
    ) {
        // This uses the same condition as the click branch, so the icon and label always describe
        // what a tap will do.
        val isDownloading = episodes.any { it.status == Downloadable.Status.IN_PROGRESS || it.status == Downloadable.Status.PENDING}
        // The tint follows pauseResumeEnabled rather than isDownloading, so the icon can show play
        // while greyed out when every episode has finished or failed.
        Icon(
            modifier = Modifier.padding(start = dimensionResource(id = R.dimen.default_margin)),
            painter = painterResource(id = if(isDownloading) R.drawable.ic_pause_circle else R.drawable.ic_play_circle),
            contentDescription = null,
            tint = colorResource(if (pauseResumeEnabled) R.color.white else R.color.gray_disabled)
        )
        // The label switches between pause-all and resume-all based on the same isDownloading
        // flag.
        Text(
            modifier = Modifier.padding(start = dimensionResource(id = R.dimen.default_margin)),
            text = stringResource(if(isDownloading) R.string.menu_pause_all else R.string.menu_resume_all),
            style = TextStyle(
                color = colorResource(if (pauseResumeEnabled) R.color.white else R.color.gray_disabled),
                fontSize = dimensionResource(R.dimen.text_small).value.sp
            )
        )
    }
    // The delete row has no enabled flag, so it stays clickable regardless of connectivity or
    // episode status; the caller's delete callback runs before the sheet is hidden.
    Row(
        modifier = Modifier
            .padding(bottom = dimensionResource(R.dimen.default_margin))
            .fillMaxWidth()
            .height(dimensionResource(R.dimen.clickable_area_size))
            .clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = ripple(color = colorResource(R.color.modal_sheet_button_ripple_color)),
                onClick = {
                    onDeleteCallback()
                    hideModalSheetCallback()
                }
            ),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start
    ) {
        // The icon and text share the light_red colour, setting this row apart from the white rows
        // above.
        Icon(
            modifier = Modifier.padding(start = dimensionResource(id = R.dimen.default_margin)),
            painter = painterResource(id = R.drawable.ic_delete_outline),
            contentDescription = null,
            tint = colorResource(R.color.light_red)
        )
        Text(
            modifier = Modifier.padding(start = dimensionResource(id = R.dimen.default_margin)),
            text = stringResource(R.string.delete),
            style = TextStyle(
                color = colorResource(R.color.light_red),
                fontSize = dimensionResource(R.dimen.text_small).value.sp
            )
        )
    }
}
