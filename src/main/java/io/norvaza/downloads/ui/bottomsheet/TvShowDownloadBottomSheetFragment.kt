/*
 * Builds a bottom sheet of bulk actions for a TV show's episode downloads: get more episodes,
 * pause or resume all, and delete. The companion `create` fills the episode list and two
 * callbacks. `initViews` reads that list once, when the view is created, to set the title, labels,
 * colours and enabled states. Pause/resume sends the matching episode ids to
 * `StartupDownloadService`, while the other two buttons run the supplied callbacks, and each
 * button then dismisses the sheet. While its view exists, the fragment is registered as an
 * observer on its parent fragment's lifecycle.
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
import by.kirich1409.viewbindingdelegate.viewBinding
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import io.norvaza.core.utils.NetworkUtils
import io.norvaza.core.utils.PermissionsUtil
import io.norvaza.data.interfaces.Downloadable
import io.norvaza.downloads.R
import io.norvaza.downloads.databinding.DownloadBottomSheetLayoutBinding
import io.norvaza.downloads.model.compose.EpisodeDownloadCompose
import io.norvaza.downloads.service.StartupDownloadService
import io.norvaza.phonecoreui.utils.download.DownloadType

class TvShowDownloadBottomSheetFragment :
    BottomSheetDialogFragment(),
    LifecycleObserver {

    private val viewBinding: DownloadBottomSheetLayoutBinding by viewBinding(DownloadBottomSheetLayoutBinding::bind)
    /**
     * Filled only by `create` and not stored in the fragment arguments, so it holds only what
     * `create` passed to this instance.
     */
    private val episodes: MutableList<EpisodeDownloadCompose> = ArrayList()
    private var moreEpisodesAction: () -> Unit = { }
    private var onDeleteButtonClick: () -> Unit = { }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.download_bottom_sheet_layout, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews()
        // Registered here and removed in onDestroyView, so the parent's lifecycle only holds this
        // observer while the view exists.
        this.parentFragment?.lifecycle?.addObserver(this)
    }

    override fun onDestroyView() {
        // Removed before super so the parent's lifecycle stops referencing this fragment once its
        // view is torn down.
        this.parentFragment?.lifecycle?.removeObserver(this)
        super.onDestroyView()
    }

    private fun initViews() {
        viewBinding.titleText.text = episodes.firstOrNull()?.tvShowTitle
        // The restart button is reused as the "more episodes" action and is enabled only while a
        // network is connected; connectivity is read again below for its colour.
        viewBinding.restart.isEnabled = NetworkUtils.isConnected(requireContext())
        viewBinding.restart.setCompoundDrawablesRelativeWithIntrinsicBounds(
            R.drawable.ic_subscriptions,
            0,
            0,
            0
        )
        viewBinding.restart.text = resources.getString(R.string.button_more_episodes)
        val primaryTextColor = ContextCompat.getColor(
            requireContext(),
            if (NetworkUtils.isConnected(requireContext())) {
                R.color.white
            } else {
                R.color.gray_disabled
            }
        )
        viewBinding.restart.setTextColor(primaryTextColor)
        TextViewCompat.setCompoundDrawableTintList(
            viewBinding.restart,
            ColorStateList.valueOf(primaryTextColor)
        )
        viewBinding.restart.setOnClickListener {
            moreEpisodesAction()
            dismiss()
        }

        // True when no episode is active. For example, [PAUSED, SUCCESS] gives the resume label,
        // while [PAUSED, PENDING] gives pause.
        val showResume = episodes.none {
            it.status == Downloadable.Status.IN_PROGRESS || it.status == Downloadable.Status.PENDING
        }
        setResumePauseButton(isPaused = showResume)

        viewBinding.pauseResume.setOnClickListener { view ->
            activity?.let { activity ->
                if (
                    episodes.any {
                        it.status == Downloadable.Status.IN_PROGRESS ||
                            it.status == Downloadable.Status.PENDING
                    }
                ) {
                    val contentIds = episodes
                        .filter {
                            it.status == Downloadable.Status.IN_PROGRESS ||
                                it.status == Downloadable.Status.PENDING
                        }
                        .map { it.id }
                    StartupDownloadService.pause(activity, DownloadType.Episodes(contentIds))
                    dismiss()
                    return@setOnClickListener
                }

                // On Android 13 (API 33) and above, posting notifications needs a runtime
                // permission, so it is requested before the resume.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    PermissionsUtil.requestPermission(activity, PermissionsUtil.Permission.POST_NOTIFICATIONS)
                }
                // Only PAUSED episodes are resumed. For example, [PAUSED id1, FAILED id2] resumes
                // [id1], and with no paused episodes an empty id list is passed.
                val contentIds = episodes
                    .filter {
                        it.status == Downloadable.Status.PAUSED
                    }
                    .map { it.id }
                StartupDownloadService.resume(activity, DownloadType.Episodes(contentIds))
            }
            // Runs even when the activity is null, so the sheet still closes.
            dismiss()
        }

        viewBinding.delete.setOnClickListener {
            deleteEpisodes()
        }

        // Disabled when every episode is SUCCESS or FAILED; an empty list also disables it,
        // because `all` is true on no elements.
        val enabled = !episodes.all {
            it.status == Downloadable.Status.SUCCESS ||
                it.status == Downloadable.Status.FAILED
        }
        viewBinding.pauseResume.isEnabled = enabled
        TextViewCompat.setCompoundDrawableTintList(viewBinding.pauseResume, ColorStateList.valueOf(
            ContextCompat.getColor(
                requireContext(),
                if (enabled) R.color.white else R.color.gray_disabled
            )
        ))
        viewBinding.pauseResume.setTextColor(
            ContextCompat.getColor(
                requireContext(),
                if (enabled) R.color.white else R.color.gray_disabled
            )
        )
    }

    private fun deleteEpisodes() {
        onDeleteButtonClick()
        dismiss()
    }

    /**
     * isPaused true shows the resume text with the play icon; false shows pause with the pause
     * icon.
     */
    private fun setResumePauseButton(isPaused: Boolean) {
        viewBinding.pauseResume.text = resources.getString(
            if (isPaused) R.string.menu_resume_all else R.string.menu_pause_all
        )

        viewBinding.pauseResume.setCompoundDrawablesRelativeWithIntrinsicBounds(
            if (isPaused) R.drawable.ic_play_circle else R.drawable.ic_pause_circle,
            0,
            0,
            0
        )
    }

    companion object {
        fun create(
            episodes: List<EpisodeDownloadCompose>,
            moreEpisodesAction: () -> Unit,
            onDeleteButtonClick: () -> Unit
        ): TvShowDownloadBottomSheetFragment {
            // The fields are set on the new instance before it is returned and shown, so
            // `initViews` sees them.
            return TvShowDownloadBottomSheetFragment().apply {
                this.episodes.addAll(episodes)
                this.moreEpisodesAction = moreEpisodesAction
                this.onDeleteButtonClick = onDeleteButtonClick
            }
        }
    }
}
