/*
 * Renders the action sheet for one downloaded item: a title, then rows to restart, resume or
 * pause, and delete the download. Each row's enabled flag, tint and label are worked out from the
 * item's status, so color and clickability change together. The item's concrete type chooses the
 * DownloadType passed to DownloadUtilsAction, or the id list passed to the delete work request
 * queued on WorkManager. Every handled click ends with hideModalSheetCallback. The title and rows
 * are emitted in order with no container of their own, so the caller's layout arranges them.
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
import androidx.compose.ui.unit.sp
import androidx.work.WorkManager
import io.norvaza.core.di.actions.mobile.DeleteDownloadsAction
import io.norvaza.core.di.actions.mobile.DownloadUtilsAction
import io.norvaza.core.utils.PermissionsUtil
import io.norvaza.core.utils.SnackBarUtils
import io.norvaza.data.interfaces.Downloadable
import io.norvaza.downloads.R
import io.norvaza.downloads.model.compose.EpisodeDownloadCompose
import io.norvaza.downloads.model.compose.MovieDownloadCompose
import io.norvaza.downloads.model.compose.SportEventDownloadCompose
import io.norvaza.downloads.model.interfaces.DownloadPlayableItem
import io.norvaza.phonecoreui.utils.showConfirmDeleteDialog
import io.norvaza.phonecoreui.utils.download.DownloadType

/**
 * The item may be null; every status check then compares null and fails, so restart is disabled
 * while resume/pause stays enabled. The activity serves as the context for permission requests,
 * the snackbar builder, the delete dialog and its string lookup.
 */
@Composable
fun PlayableItemModalSheet(
    item: DownloadPlayableItem?,
    activity: Activity,
    downloadUtilsAction: DownloadUtilsAction,
    deleteDownloadsAction: DeleteDownloadsAction,
    hideModalSheetCallback: () -> Unit
) {
    // A null item shows an empty title instead of failing.
    val title = item?.title ?: ""
    val titleTextStyle = TextStyle(
        color = colorResource(id = R.color.white),
        fontSize = dimensionResource(id = R.dimen.text_big).value.sp,
        fontWeight = FontWeight.W500
    )

    // Matches the restart row's enabled rule: white only when the status is FAILED, gray
    // otherwise.
    val restartDwlButtonTextStyle = TextStyle(
        color = if(item?.status == Downloadable.Status.FAILED) colorResource(id = R.color.white) else colorResource(id = R.color.gray_disabled),
        fontSize = dimensionResource(id = R.dimen.text_small).value.sp
    )
    // Restart is clickable only for FAILED items. On click it starts a fresh download of the same
    // item through downloadUtilsAction.download, then hides the sheet.
    val restartDwlRowModifier = Modifier
        .padding(top = dimensionResource(id = R.dimen.default_margin))
        .fillMaxWidth()
        .height(dimensionResource(id = R.dimen.clickable_area_size))
        .clickable(indication = ripple(color = colorResource(id = R.color.modal_sheet_button_ripple_color)),
            interactionSource = remember { MutableInteractionSource() },
            enabled = item?.status == Downloadable.Status.FAILED,
            onClick = {
                if(Build.VERSION.SDK_INT >= 33)
                    PermissionsUtil.requestPermission(activity, PermissionsUtil.Permission.POST_NOTIFICATIONS)

                downloadUtilsAction.download(
                    context = activity, downloadType = when(item){
                    is MovieDownloadCompose -> DownloadType.Movie(id = item.id)
                    is EpisodeDownloadCompose -> DownloadType.Episode(tvShowId = item.tvShowId, seasonNumber = item.seasonNumber, episodeNumber = item.episodeNumber)
                    else -> DownloadType.SportEvent(id = item?.id ?: "")
                }, notifyDownload = {
                    SnackBarUtils.Builder(activity)
                        .apply {
                            // The snackbar is built inside the notifyDownload callback that
                            // DownloadUtilsAction receives.
                            messageResId = R.string.toast_download_started
                            drawableResId = R.drawable.ic_download
                        }
                        .build()
                        }
                    )
                hideModalSheetCallback()
            })

    // The inverse of the restart rule: gray for FAILED or SUCCESS, white for every other status,
    // including null.
    val resumePauseDwlButtonTextStyle = TextStyle(
        color = if(item?.status == Downloadable.Status.FAILED || item?.status == Downloadable.Status.SUCCESS)
                    colorResource(id = R.color.gray_disabled)
                else
                    colorResource(id = R.color.white),
        fontSize = dimensionResource(id = R.dimen.text_small).value.sp
    )
    // One row serves as both resume and pause. A PAUSED item is resumed; any other enabled status,
    // such as an in-progress download, is paused. For example, status PAUSED leads to resume with
    // the play icon and the resume label.
    val resumePauseDwlRowModifier = Modifier
        .fillMaxWidth()
        .height(dimensionResource(id = R.dimen.clickable_area_size))
        .clickable(indication = ripple(color = colorResource(id = R.color.modal_sheet_button_ripple_color)),
            interactionSource = remember { MutableInteractionSource() },
            enabled = item?.status != Downloadable.Status.FAILED && item?.status != Downloadable.Status.SUCCESS,
            onClick = {
                if (item?.status == Downloadable.Status.PAUSED) {
                    // On API level 33 and above, notification posting needs a runtime permission.
                    // It is requested before resuming, as in the restart path, but not before
                    // pausing.
                    if(Build.VERSION.SDK_INT >= 33)
                        PermissionsUtil.requestPermission(activity, PermissionsUtil.Permission.POST_NOTIFICATIONS)

                    // The type mapping is the same as in restart. Movie and episode items build
                    // their own DownloadType, and anything else, including a null item, becomes a
                    // SportEvent with a fallback id.
                    downloadUtilsAction.resume(
                        context = activity, downloadType = when(item){
                            is MovieDownloadCompose -> DownloadType.Movie(id = item.id)
                            is EpisodeDownloadCompose -> DownloadType.Episode(tvShowId = item.tvShowId, seasonNumber = item.seasonNumber, episodeNumber = item.episodeNumber)
                            else -> DownloadType.SportEvent(id = item?.id ?: "")
                        })
                } else {
                    // Pausing reuses the same type-to-DownloadType mapping, so a change to one of
                    // these when blocks should be copied to the other two.
                    downloadUtilsAction.pause(
                        context = activity, downloadType = when(item){
                            is MovieDownloadCompose -> DownloadType.Movie(id = item.id)
                            is EpisodeDownloadCompose -> DownloadType.Episode(tvShowId = item.tvShowId, seasonNumber = item.seasonNumber, episodeNumber = item.episodeNumber)
                            else -> DownloadType.SportEvent(id = item?.id ?: "")
                        }
                    )
                }
                hideModalSheetCallback()
            })

    // The delete row is always drawn in the warning color because it has no disabled state.
    val deleteDwlButtonTextStyle = TextStyle(
                                    color = colorResource(id = R.color.light_red),
                                    fontSize = dimensionResource(id = R.dimen.text_small).value.sp
                                )
    // The delete clickable sets no enabled flag, so it accepts taps for any status. The sheet is
    // hidden right after the confirm dialog is shown, not after the user answers it. The work
    // request is enqueued only inside the dialog's confirm lambda. tvShowsIds is always empty, and
    // an item of any type other than the three matched ends up with all id lists empty.
    val deleteDwlRowModifier = Modifier
        .padding(bottom = dimensionResource(id = R.dimen.default_margin))
        .fillMaxWidth()
        .height(dimensionResource(id = R.dimen.clickable_area_size))
        .clickable(indication = ripple(color = colorResource(id = R.color.modal_sheet_button_ripple_color)),
            interactionSource = remember { MutableInteractionSource() },
            onClick = {
                showConfirmDeleteDialog(activity, activity.getString(R.string.confirm_delete_download)) {
                    // Only the id list matching the item's type is filled
                    WorkManager.getInstance(activity.applicationContext)
                        .beginWith(deleteDownloadsAction.getDeleteWorkRequest(
                            moviesIds = when(item){
                                is MovieDownloadCompose -> listOf(item.id)
                                else -> listOf()
                            },
                            tvShowsIds = listOf(),
                            episodesIds = when(item){
                                is EpisodeDownloadCompose -> listOf(item.id)
                                else -> listOf()
                            },
                            sportEventIds = when(item){
                                is SportEventDownloadCompose -> listOf(item.id)
                                else -> listOf()
                            })
                        ).enqueue()
                }
                hideModalSheetCallback()
            })

        // The title is capped at two lines and ellipsized. Its start and end padding match the row
        // icons, and a larger top margin separates it from the sheet edge.
        Text(text = title,
            modifier = Modifier.padding(start = dimensionResource(id = R.dimen.default_margin),
                                        top = dimensionResource(id = R.dimen.default_margin_big),
                                        end = dimensionResource(id = R.dimen.default_margin)),
            style = titleTextStyle,
            maxLines = 2,
            overflow = TextOverflow.Ellipsis)
        // Restart row. The modifier above carries the click handling and the top margin that
        // separates it from the title.
        Row(
            modifier = restartDwlRowModifier,
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The tint repeats the restart text color rule so the icon and label gray out
            // together.
            Icon(
                painter = painterResource(id = R.drawable.ic_restart_download),
                contentDescription = null,
                Modifier.padding(start = dimensionResource(id = R.dimen.default_margin)),
                tint = if(item?.status == Downloadable.Status.FAILED) colorResource(id = R.color.white) else colorResource(id = R.color.gray_disabled)
            )

            // The label text is fixed; only its color changes with status.
            Text(
                text = stringResource(id = R.string.button_restart_download),
                Modifier
                    .padding(start = dimensionResource(id = R.dimen.default_margin)), style = restartDwlButtonTextStyle)
        }
        // Resume/pause row. Its modifier adds no padding, so it sits directly between the restart
        // and delete rows.
        Row(
            modifier = resumePauseDwlRowModifier,
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The icon shows the action a tap will take: play for a PAUSED item, pause for any
            // other status.
            Icon(
                painter = painterResource(id = if(item?.status == Downloadable.Status.PAUSED) R.drawable.ic_play_circle else R.drawable.ic_pause_circle),
                contentDescription = null,
                Modifier.padding(start = dimensionResource(id = R.dimen.default_margin)),
                tint = if(item?.status == Downloadable.Status.FAILED || item?.status == Downloadable.Status.SUCCESS)
                            colorResource(id = R.color.gray_disabled)
                        else
                            colorResource(id = R.color.white)
            )

            // The label follows the same PAUSED check as the icon and the click handler, so all
            // three stay in agreement.
            Text(
                text =  stringResource(id = if(item?.status == Downloadable.Status.PAUSED) R.string.menu_resume else R.string.menu_pause),
                Modifier
                    .padding(start = dimensionResource(id = R.dimen.default_margin)), style = resumePauseDwlButtonTextStyle)
        }
        // Delete row. Its modifier adds the bottom margin that closes the sheet's content.
        Row(
            modifier = deleteDwlRowModifier,
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The fixed light red tint matches deleteDwlButtonTextStyle.
            Icon(
                painter = painterResource(id = R.drawable.ic_delete_outline),
                contentDescription = null,
                Modifier.padding(start = dimensionResource(id = R.dimen.default_margin)),
                tint = colorResource(id = R.color.light_red)
            )
            // The label is padded by the same default margin as the other rows, so the three
            // labels line up.
            Text(
                text = stringResource(id = R.string.delete), Modifier.padding(start = dimensionResource(id = R.dimen.default_margin)), style = deleteDwlButtonTextStyle
                )
        }
}
