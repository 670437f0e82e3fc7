/*
 * Shows a bottom sheet of actions for one download or a group of downloads: restart (or "more
 * episodes"), pause/resume and delete. The companion `create` builds the fragment, stores the
 * item, the optional list and the callbacks, and returns null while the static `isOpened` flag is
 * set; dismissing or cancelling the sheet clears that flag. When the view is created, `initViews`
 * labels and enables the buttons. It uses the item's own status, or for other items the combined
 * status of `downloadedList`. The fragment also observes its parent fragment's lifecycle so it
 * closes when the parent pauses. The default pause, resume and restart callbacks send an
 * ActionType through `DownloadUtils.enqueue` for a Movie or TvShow.Episode.
 */
package io.norvaza.playberry.ui.dialog

import android.content.Context
import android.content.DialogInterface
import android.content.res.ColorStateList
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent

import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.android.material.button.MaterialButton
import com.google.android.material.textview.MaterialTextView

import io.norvaza.core.utils.getColorFromAttr
import io.norvaza.data.entity.Movie
import io.norvaza.data.entity.TvShow
import io.norvaza.data.interfaces.Downloadable
import io.norvaza.data.interfaces.Identifiable
import io.norvaza.playberry.R
import io.norvaza.playberry.background.StartupDownloadService.ActionType
import io.norvaza.phonecoreui.AbsActivity
import io.norvaza.playberry.utils.objects.DownloadUtils
import io.norvaza.playberry.utils.objects.showConfirmDeleteDialog

class DownloadBottomSheetFragment : BottomSheetDialogFragment(), LifecycleObserver {
    /**
     * Read only when `item` is not a Downloadable; if it is null, `isPaused` becomes false and the
     * restart and pause button states are left as they are.
     */
    private var downloadedList: List<Downloadable>? = null
    /**
     * Does nothing by default; `create` always replaces it with `onDelete`.
     */
    private var deleteCallback: (Identifiable) -> Unit = {}
    /**
     * Both default callbacks call `resumePauseDownload`, which picks PAUSE or RESUME from the
     * item's current status, not from which button label is showing.
     */
    internal var pauseCallback: () -> Unit = { resumePauseDownload() }
    internal var resumeCallback: () -> Unit = { resumePauseDownload() }
    private var restartCallback: () -> Unit = {
        enqueue(ActionType.DOWNLOAD)
        dismiss()
    }
    /**
     * Decides on click whether `resumeCallback` or `pauseCallback` runs; set through
     * `setResumePause`.
     */
    internal var isPaused = false
    /**
     * Must be set before the view is created, because `initViews` reads it, and deletion
     * dereferences it with `!!`.
     */
    internal var item: Identifiable? = null

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.download_actions_layout, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews()
        // Lets the parent's ON_PAUSE close the sheet through `onFragmentStop`; nothing is observed
        // when there is no parent fragment, and `onDestroyView` removes the observer.
        this.parentFragment?.lifecycle?.addObserver(this)
    }

    private fun initViews() {
        requireView().findViewById<MaterialTextView>(R.id.title_text).text = item?.title
        // A single download starts with restart disabled, and `setMenuItemState(true)` re-enables
        // it for FAILED. Any other item turns the button into a "more episodes" entry.
        if (item is Downloadable) {
            requireView().findViewById<MaterialButton>(R.id.restart).isEnabled = false
            requireView().findViewById<MaterialButton>(R.id.restart)
                    .setTextColor(resources.getColor(R.color.gray_disabled))
        } else {
            requireView().findViewById<MaterialButton>(R.id.restart)
                    .setIconResource(R.drawable.ic_subscriptions)
            requireView().findViewById<MaterialButton>(R.id.restart).iconTint =
                    ColorStateList.valueOf(requireContext().getColorFromAttr(R.attr.colorControlNormal))
            requireView().findViewById<MaterialButton>(R.id.restart).setText(R.string.button_more_episodes)
            requireView().findViewById<MaterialButton>(R.id.restart)
                    .setTextColor(resources.getColor(R.color.white))
        }

        // The callback runs only when an item is set, but the sheet is dismissed in every case.
        requireView().findViewById<MaterialButton>(R.id.restart).setOnClickListener {
            if (item != null) {
                restartCallback()
            }
            dismiss()
        }
        requireView().findViewById<MaterialButton>(R.id.pause_resume).setOnClickListener {
            if (item != null) {
                if (isPaused) {
                    resumeCallback()
                } else {
                    pauseCallback()
                }
            }
            // Closes the sheet CLOSE_DELAY_TIME (200 ms) after the click instead of at once.
            it.postDelayed({ dismiss() }, CLOSE_DELAY_TIME)
        }
        requireView().findViewById<MaterialButton>(R.id.delete).setOnClickListener {
            deleteDownload()
        }
        when (item) {
            is Downloadable -> {
                // FAILED enables restart and disables pause/resume; IN_PROGRESS or PENDING shows
                // the pause label; SUCCESS disables both buttons; PAUSED shows the resume label;
                // any other status keeps the layout defaults.
                when ((item as Downloadable).status) {
                    Downloadable.Status.FAILED -> setMenuItemState(true)

                    Downloadable.Status.IN_PROGRESS, Downloadable.Status.PENDING -> setResumePause(false)

                    Downloadable.Status.SUCCESS -> setMenuItemState(false)

                    Downloadable.Status.PAUSED -> setResumePause(true)
                    else -> {}
                }
            }

            else -> {
                with(downloadedList) {
                    // The group counts as paused when every entry is PAUSED, FAILED or SUCCESS.
                    // For example, [PAUSED, SUCCESS] gives true and [PAUSED, IN_PROGRESS] gives
                    // false. An empty list gives true, since `all` holds on no elements.
                    isPaused =
                            this?.all { it.status == Downloadable.Status.PAUSED || it.status == Downloadable.Status.FAILED || it.status == Downloadable.Status.SUCCESS }
                                    ?: false
                    setResumePause(isPaused)
                    val isAllFailed = this?.all { it.status == Downloadable.Status.FAILED } ?: false
                    val isAllSuccess =
                            this?.all { it.status == Downloadable.Status.SUCCESS } ?: false

                    // For an empty list both flags are true and the failed branch wins. A mixed
                    // list such as [FAILED, SUCCESS] matches neither branch, so it stays enabled
                    // with the resume label. For a non-Downloadable item, `setMenuItemState` only
                    // changes the pause/resume button.
                    when {
                        isAllFailed -> {
                            setMenuItemState(true)
                        }

                        isAllSuccess -> {
                            setMenuItemState(false)
                        }
                    }
                }
            }
        }
    }

    /**
     * Does nothing unless the host activity is an AbsActivity, and only Movie and TvShow.Episode
     * items are enqueued; other item types send no action.
     */
    private fun enqueue(action: ActionType) {
        (activity as? AbsActivity)?.let {
            val movie = item as? Movie
            val episode = item as? TvShow.Episode
            if (movie != null) {
                DownloadUtils.enqueue(it, movie, action)
            }
            if (episode != null) {
                DownloadUtils.enqueue(it, episode, action)
            }
        }
    }

    private fun resumePauseDownload() {
        // Example: IN_PROGRESS or PENDING gives PAUSE, while PAUSED, FAILED, any other status or a
        // non-Downloadable item gives RESUME.
        val action = when ((item as? Downloadable)?.status) {
            Downloadable.Status.IN_PROGRESS -> ActionType.PAUSE
            Downloadable.Status.PENDING -> ActionType.PAUSE
            else -> ActionType.RESUME
        }
        enqueue(action)
    }

    private fun deleteDownload() {
        // A Downloadable asks for confirmation first. Inside it, the DELETE action is skipped for
        // FAILED items, yet the delete callback still runs. Other items call the callback at once;
        // `item!!` throws if no item was set.
        if (item is Downloadable) {
            showConfirmDeleteDialog(
                    requireActivity(),
                    resources.getString(R.string.confirm_delete_download)
            ) {
                if ((item as? Downloadable)?.status != Downloadable.Status.FAILED) {
                    enqueue(ActionType.DELETE)
                }
                deleteCallback(item!!)
                dismiss()
            }
        } else {
            deleteCallback(item!!)
            dismiss()
        }
    }

    /**
     * `restartState` only toggles restart for single downloads; pause/resume is disabled whatever
     * the argument is.
     */
    private fun setMenuItemState(restartState: Boolean) {
        if (item is Downloadable) {
            requireView().findViewById<MaterialButton>(R.id.restart).iconTint = ColorStateList.valueOf(
                    ContextCompat.getColor(
                            requireContext(),
                            if (restartState) R.color.white else R.color.gray_disabled
                    )
            )
            requireView().findViewById<MaterialButton>(R.id.restart).isEnabled = restartState
            requireView().findViewById<MaterialButton>(R.id.restart)
                    .setTextColor(resources.getColor(if (!restartState) R.color.gray_disabled else R.color.white))
        }

        requireView().findViewById<MaterialButton>(R.id.pause_resume).iconTint = ColorStateList.valueOf(
                ContextCompat.getColor(
                        requireContext(),
                        R.color.gray_disabled
                )
        )
        requireView().findViewById<MaterialButton>(R.id.pause_resume).isEnabled = false
        requireView().findViewById<MaterialButton>(R.id.pause_resume)
                .setTextColor(resources.getColor(R.color.gray_disabled))
    }


    private fun setResumePause(isPaused: Boolean) {
        // Stores the flag so the next pause/resume click picks the opposite callback.
        this.isPaused = isPaused
        requireView().findViewById<MaterialButton>(R.id.pause_resume)
                .setIconResource(if (isPaused) R.drawable.ic_play_circle else R.drawable.ic_pause_circle)

        requireView().findViewById<MaterialButton>(R.id.pause_resume).text =
                resources.getString(if (isPaused) R.string.resume else R.string.menu_pause)
    }

    override fun onDestroyView() {
        // Stops observing the parent before the view goes away, so a later parent pause does not
        // reach this fragment.
        this.parentFragment?.lifecycle?.removeObserver(this)
        super.onDestroyView()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    fun onFragmentStop() {
        // Uses the state-loss variant so dismissing does not fail if the host state has already
        // been saved.
        dismissAllowingStateLoss()
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Clearing the flag lets `create` build the next sheet.
        isOpened = false
    }

    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        isOpened = false
    }

    companion object {
        /**
         * Shared by every instance in the process, so at most one sheet built by `create` is open
         * at a time.
         */
        var isOpened: Boolean = false

        /**
         * Null `onPause`, `onResume` or `onRestart` keeps the built-in enqueue behaviour, while
         * `onDelete` is always installed.
         */
        fun create(
                downloadable: Identifiable,
                downloadedList: List<Downloadable>? = null,
                onDelete: (Identifiable) -> Unit,
                onPause: (() -> Unit)? = null,
                onResume: (() -> Unit)? = null,
                onRestart: (() -> Unit)? = null,
        ): DownloadBottomSheetFragment? {
            if (isOpened) {
                return null
            }
            return DownloadBottomSheetFragment()
                    .apply {
                        isOpened = true
                        item = downloadable
                        this.downloadedList = downloadedList
                        deleteCallback = onDelete
                        if (onPause != null) {
                            pauseCallback = onPause
                        }
                        if (onResume != null) {
                            resumeCallback = onResume
                        }
                        if (onRestart != null) {
                            restartCallback = onRestart
                        }
                    }
        }

        /**
         * Delay in milliseconds, used with `postDelayed` after the pause/resume click.
         */
        private const val CLOSE_DELAY_TIME = 200L
    }
}
