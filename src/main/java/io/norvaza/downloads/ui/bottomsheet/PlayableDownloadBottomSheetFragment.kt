/*
 * Shows a bottom sheet of actions for one downloaded or downloading playable item: restart, pause
 * or resume, and delete. The item and the two action objects are set only through create, and
 * every click handler skips its work while they are null. initViews fills the title, wires the
 * listeners and then uses the item's status to pick which buttons are enabled and how they are
 * labelled. Restart and pause/resume turn the item into a DownloadType with toType and pass it to
 * DownloadUtilsAction. Delete asks for confirmation first and then enqueues a WorkManager request
 * from DeleteDownloadsAction. Each action that runs ends by dismissing the sheet.
 */
package io.norvaza.downloads.ui.bottomsheet

import android.content.res.ColorStateList
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.widget.TextViewCompat
import androidx.lifecycle.LifecycleObserver
import androidx.work.WorkManager
import by.kirich1409.viewbindingdelegate.viewBinding
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import io.norvaza.core.di.actions.mobile.DeleteDownloadsAction
import io.norvaza.core.di.actions.mobile.DownloadUtilsAction
import io.norvaza.core.utils.PermissionsUtil
import io.norvaza.data.interfaces.Downloadable
import io.norvaza.downloads.R
import io.norvaza.downloads.databinding.DownloadBottomSheetLayoutBinding
import io.norvaza.downloads.model.compose.EpisodeDownloadCompose
import io.norvaza.downloads.model.compose.MovieDownloadCompose
import io.norvaza.downloads.model.compose.SportEventDownloadCompose
import io.norvaza.downloads.model.interfaces.DownloadPlayableItem
import io.norvaza.phonecoreui.utils.showConfirmDeleteDialog
import io.norvaza.phonecoreui.utils.download.DownloadType

class PlayableDownloadBottomSheetFragment : BottomSheetDialogFragment(), LifecycleObserver {

    /**
     * Binds to the root view returned by onCreateView, so that view must be inflated from the
     * matching download_bottom_sheet_layout.
     */
    private val viewBinding by viewBinding(DownloadBottomSheetLayoutBinding::bind)

    private var item: DownloadPlayableItem? = null
    private var downloadUtilsAction: DownloadUtilsAction? = null
    private var deleteDownloadsAction: DeleteDownloadsAction? = null

    companion object {
        /**
         * Builds the sheet with all its state in memory instead of fragment arguments, so nothing
         * here is written to a Bundle.
         */
        fun create(
            playableDownload: DownloadPlayableItem,
            downloadUtilsAction: DownloadUtilsAction,
            deleteDownloadsAction: DeleteDownloadsAction
        ): PlayableDownloadBottomSheetFragment {
            val fragment = PlayableDownloadBottomSheetFragment()

            fragment.item = playableDownload
            fragment.downloadUtilsAction = downloadUtilsAction
            fragment.deleteDownloadsAction = deleteDownloadsAction

            return fragment
        }
    }

    /**
     * Inflates the layout itself so that the viewBinding delegate can bind it later.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = inflater.inflate(R.layout.download_bottom_sheet_layout, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        initViews()

        // Adds the sheet as an observer of the parent fragment's lifecycle. onDestroyView removes
        // it again, so the parent no longer holds the sheet once its view is gone.
        parentFragment?.lifecycle?.addObserver(this)
    }

    override fun onDestroyView() {
        parentFragment?.lifecycle?.removeObserver(this)
        super.onDestroyView()
    }

    private fun initViews() {
        viewBinding.titleText.text = item?.title

        // Restart starts disabled. Only the FAILED branch below enables it, through
        // setRestartButton(true).
        viewBinding.restart.isEnabled = false
        viewBinding.restart.setTextColor(ContextCompat.getColor(requireContext(), R.color.gray_disabled))

        viewBinding.restart.setCompoundDrawablesRelativeWithIntrinsicBounds(
            R.drawable.ic_restart_download,
            0,
            0,
            0
        )
        viewBinding.restart.setTextColor(ContextCompat.getColor(requireContext(), R.color.gray_disabled))
        viewBinding.restart.setOnClickListener {
            // The sheet is dismissed only when an item is set, unlike pause/resume, which always
            // dismisses.
            item?.let { downloadItem ->
                activity?.let { activity ->
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        // On Android 13 and later, asks for notification permission before
                        // starting. The download call does not wait for the user's answer.
                        PermissionsUtil.requestPermission(activity, PermissionsUtil.Permission.POST_NOTIFICATIONS)
                    }
                    downloadUtilsAction?.download(
                        activity, downloadItem.toType()
                    )
                }
                dismiss()
            }
        }

        // The default pause icon and white text stay in place when the status matches no branch
        // below.
        viewBinding.pauseResume.setCompoundDrawablesRelativeWithIntrinsicBounds(
            R.drawable.ic_pause_circle,
            0,
            0,
            0
        )
        viewBinding.pauseResume.setTextColor(ContextCompat.getColor(requireContext(), R.color.white))
        viewBinding.pauseResume.setOnClickListener {
            activity?.let { activity ->
                item?.let { downloadItem ->
                    if (downloadItem.status == Downloadable.Status.PAUSED) {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                            PermissionsUtil.requestPermission(activity, PermissionsUtil.Permission.POST_NOTIFICATIONS)
                        }
                        downloadUtilsAction?.resume(
                            activity,
                            downloadItem.toType()
                        )
                    } else {
                        downloadUtilsAction?.pause(
                            activity,
                            downloadItem.toType()
                        )
                    }
                }
            }

            dismiss()
        }
        viewBinding.delete.setOnClickListener {
            deleteDownload()
        }
        // Example: SUCCESS calls setRestartButton(false), which disables both buttons. FAILED
        // enables only restart. PAUSED shows Resume with a play icon. A null status changes
        // nothing.
        when (item?.status) {
            Downloadable.Status.IN_PROGRESS,
            Downloadable.Status.PENDING -> setResumePauseButton(false)
            Downloadable.Status.FAILED -> setRestartButton(true)
            Downloadable.Status.PAUSED -> setResumePauseButton(true)
            Downloadable.Status.SUCCESS -> setRestartButton(false)
            else -> {}
        }
    }

    // Maps the item to the download type the download actions expect.
    private fun DownloadPlayableItem.toType(): DownloadType = when (this) {
        is MovieDownloadCompose -> DownloadType.Movie(id)
        is EpisodeDownloadCompose -> DownloadType.Episode(tvShowId, seasonNumber, episodeNumber)
        else -> DownloadType.SportEvent(id)
    }

    private fun deleteDownload() {
        activity?.let {
            // The callback runs after the user confirms. It reads activity again because the sheet
            // may have been detached while the dialog was open.
            showConfirmDeleteDialog(
                it,
                resources.getString(R.string.confirm_delete_download)
            ) {
                activity?.let { activity ->
                    item?.let { downloadItem ->
                        val workManager: WorkManager = WorkManager.getInstance(activity.applicationContext)
                        // Puts the item's id into the one list that matches its subtype, and the
                        // second list is always empty. For an episode with id 7 the call becomes
                        // (empty, empty, [7], empty). When the request is null, nothing is
                        // enqueued.
                        deleteDownloadsAction?.getDeleteWorkRequest(
                            if (downloadItem is MovieDownloadCompose) listOf(downloadItem.id) else emptyList(),
                            emptyList(),
                            if (downloadItem is EpisodeDownloadCompose) listOf(downloadItem.id) else emptyList(),
                            if (downloadItem is SportEventDownloadCompose) listOf(downloadItem.id) else emptyList()
                        )?.let {
                            workManager.beginWith(it).enqueue()
                        }
                    }
                }

                dismiss()
            }
        }
    }

    /**
     * true enables restart and tints its text and icon white, while false greys them out. In both
     * cases pause/resume is disabled and grey, because restarting and pausing never apply at the
     * same time.
     */
    private fun setRestartButton(restartState: Boolean) {
        TextViewCompat.setCompoundDrawableTintList(
            viewBinding.restart,
            ColorStateList.valueOf(
                ContextCompat.getColor(
                    requireContext(),
                    if (restartState) R.color.white else R.color.gray_disabled
                )
            )
        )
        viewBinding.restart.isEnabled = restartState
        viewBinding.restart.setTextColor(
            ContextCompat.getColor(
                requireContext(),
                if (restartState) R.color.white else R.color.gray_disabled
            )
        )
        TextViewCompat.setCompoundDrawableTintList(
            viewBinding.pauseResume,
            ColorStateList.valueOf(ContextCompat.getColor(requireContext(), R.color.gray_disabled))
        )
        viewBinding.pauseResume.isEnabled = false
        viewBinding.pauseResume.setTextColor(ContextCompat.getColor(requireContext(), R.color.gray_disabled))
    }

    /**
     * Changes only the label and icon. The enabled state and colours set in initViews stay as they
     * are, so the button stays clickable.
     */
    private fun setResumePauseButton(isPaused: Boolean) {
        val title = if (isPaused) R.string.menu_resume else R.string.menu_pause
        val drawable = if (isPaused) R.drawable.ic_play_circle else R.drawable.ic_pause_circle
        viewBinding.pauseResume.text = resources.getString(title)
        viewBinding.pauseResume.setCompoundDrawablesRelativeWithIntrinsicBounds(
            drawable,
            0,
            0,
            0
        )
    }
}
