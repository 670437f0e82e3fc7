/*
 * Helpers for downloading a channel's video. One function reads a supported extension from the
 * URL, and another checks whether the sanitized file already exists in public Downloads. A third
 * starts the download, asking for the permissions that fit the Android version and showing a
 * snackbar.
 */
package io.norvaza.phonefakescreen.utils

import android.os.Build
import android.os.Environment
import io.norvaza.core.di.actions.mobile.DownloadUtilsAction
import io.norvaza.core.utils.PermissionsUtil
import io.norvaza.core.utils.SnackBarUtils
import io.norvaza.data.entity.livetv.LiveTv
import io.norvaza.phonecoreui.AbsActivity
import io.norvaza.phonecoreui.utils.download.DownloadType
import io.norvaza.phonefakescreen.R
import java.io.File

private const val MP4_EXTENSION = ".mp4"
private const val MKV_EXTENSION = ".mkv"


/**
 * This is a substring match, so "x.mp4?token=1" still counts as MP4. MP4 wins when both suffixes
 * appear, and a null URL is unsupported.
 */
fun getVideoExtension(mediaUrl: String?): FileExtension {
    return when {
        mediaUrl?.contains(MP4_EXTENSION) == true -> FileExtension.MP4
        mediaUrl?.contains(MKV_EXTENSION) == true -> FileExtension.MKV
        else -> FileExtension.UNSUPPORTED_FOR_DOWNLOADS
    }
}

fun checkFileIsAlreadyDownloaded(filename: String, fileExtension: FileExtension): Boolean {
    // Keeps only letters and digits, so "News 24!" becomes "News24". This is the same cleanup that
    // downloadFakeVideo applies to the title.
    val name = filename.filter { char -> char.isLetterOrDigit() }
    // From Android Q the extension is appended to the name, while older versions check the bare
    // name.
    val file = File(
        Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS),
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) name + fileExtension.extension else name
    )
    return file.exists()
}

fun AbsActivity.downloadFakeVideo(downloadUtilsAction: DownloadUtilsAction, item: LiveTv, extension: FileExtension) {
    // Only a supported extension with canDownloadFake true goes on to download. If both checks
    // fail, the unsupported message is shown.
    if (extension != FileExtension.UNSUPPORTED_FOR_DOWNLOADS && downloadUtilsAction.canDownloadFake) {
        // Storage permissions are requested below Q and notification permission from Tiramisu,
        // while the versions in between request nothing.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            PermissionsUtil.requestPermissions(
                this, listOf(
                    PermissionsUtil.Permission.WRITE_EXTERNAL_STORAGE,
                    PermissionsUtil.Permission.READ_EXTERNAL_STORAGE,
                )
            )
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            PermissionsUtil.requestPermission(this, PermissionsUtil.Permission.POST_NOTIFICATIONS)
        }
        // The snackbar is built inside the callback given to download, and a null mediaUrl is
        // passed as an empty string.
        downloadUtilsAction.download(
            this,
            DownloadType.FakeVideo(
                item.title.filter { char -> char.isLetterOrDigit() },
                item.mediaUrl ?: "",
            )
        ) {
            SnackBarUtils.Builder(this)
                .setMessageResId(R.string.toast_download_started_fake)
                .setDrawableResId(R.drawable.ic_download)
                .build()
        }
    } else if (extension == FileExtension.UNSUPPORTED_FOR_DOWNLOADS) {
        SnackBarUtils.Builder(this)
            .setMessageResId(R.string.toast_download_stream_video_error)
            .setDrawableResId(R.drawable.ic_download)
            .build()
    } else if (!downloadUtilsAction.canDownloadFake) {
        SnackBarUtils.Builder(this)
            .setMessageResId(R.string.toast_download_queue)
            .setDrawableResId(R.drawable.ic_download)
            .build()
    }
}
