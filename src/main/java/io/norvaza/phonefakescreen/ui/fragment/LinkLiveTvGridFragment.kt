/*
 * Shows the channels of one live TV category as a two-column grid, and lets the user either play a
 * channel or download its video. The category arrives through create and is handed to the adapter
 * once injection has run in initViewModels. Tapping a card fills the shared
 * FakeVideosHelper.fakeVideos list with the grid's channels and opens the player at the tapped
 * position. The download button checks for an existing file first. Both actions run only when
 * ifNetworkConnected lets them through.
 */
package io.norvaza.phonefakescreen.ui.fragment

import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import by.kirich1409.viewbindingdelegate.viewBindingFragment
import io.norvaza.core.di.actions.general.FakePlayerAction
import io.norvaza.core.di.actions.mobile.DownloadUtilsAction
import io.norvaza.data.entity.livetv.LiveTv
import io.norvaza.data.entity.livetv.LiveTvPlayObject
import io.norvaza.data.relation.category.LiveTvCategoryAndLiveTvs
import io.norvaza.phonecoreui.AbsActivity
import io.norvaza.phonecoreui.AbsFragment
import io.norvaza.phonecoreui.decorations.VerticalGridItemDecoration
import io.norvaza.phonecoreui.extension.ifNetworkConnected
import io.norvaza.phonecoreui.utils.showDownloadAgainDialog
import io.norvaza.phonefakescreen.R
import io.norvaza.phonefakescreen.databinding.FragmentLinkLivetvGridCoordinatorBinding
import io.norvaza.phonefakescreen.di.FakeComponentViewModel
import io.norvaza.phonefakescreen.ui.adapter.LinkLiveTvCardViewableGridAdapter
import io.norvaza.phonefakescreen.utils.checkFileIsAlreadyDownloaded
import io.norvaza.phonefakescreen.utils.downloadFakeVideo
import io.norvaza.phonefakescreen.utils.getVideoExtension
import javax.inject.Inject

class LinkLiveTvGridFragment : AbsFragment(R.layout.fragment_link_livetv_grid_coordinator) {

    private val viewBinding by viewBindingFragment<FragmentLinkLivetvGridCoordinatorBinding>()

    private val componentViewModel by activityViewModels<FakeComponentViewModel>()

    /**
     * Set only by create; when it is null, initViewModels skips the adapter update and the grid
     * stays empty.
     */
    private var liveTvCategory: LiveTvCategoryAndLiveTvs? = null

    @Inject
    lateinit var downloadUtilsAction: DownloadUtilsAction

    @Inject
    lateinit var fakePlayerAction: FakePlayerAction

    companion object {
        /**
         * Used both as the span count of the layout manager and as the column count of the item
         * decoration, so the two must match.
         */
        private const val GRID_SIZE = 2

        fun create(liveTvCategory: LiveTvCategoryAndLiveTvs) =
            LinkLiveTvGridFragment().apply {
                this.liveTvCategory = liveTvCategory
            }
    }

    private val liveTvGridAdapter by lazy {
        // The download callback is passed here, while the card tap listener is attached later in
        // initViews.
        LinkLiveTvCardViewableGridAdapter(::onDownloadItemClick, true)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Empties the shared playlist when this fragment is destroyed, so no other screen reads
        // this grid's channels afterwards.
        FakeVideosHelper.fakeVideos.clear()
    }

    override fun initViewModels() {
        // Fills the two injected actions, which both click handlers use later.
        componentViewModel.daggerComponent.inject(this)

        liveTvCategory?.items?.let(liveTvGridAdapter::update)
    }

    override fun initViews() {
        viewBinding.recyclerView.apply {
            layoutManager = GridLayoutManager(context, GRID_SIZE)
            adapter = liveTvGridAdapter
            addItemDecoration(
                VerticalGridItemDecoration(
                    context.resources.getDimensionPixelOffset(R.dimen.default_margin),
                    GRID_SIZE
                )
            )
        }

        liveTvGridAdapter.setOnClickListener(::onItemClick)
    }

    private fun onItemClick(item: LiveTv) {
        ifNetworkConnected {
            goToPlayer(item)
        }
    }

    private fun onDownloadItemClick(item: LiveTv) {
        ifNetworkConnected<AbsActivity> { activity ->
            val ext = getVideoExtension(item.mediaUrl)
            // A file that already exists under the item's title and extension makes the user
            // confirm through a dialog before the same download starts again.
            if (checkFileIsAlreadyDownloaded(item.title, ext)) {
                showDownloadAgainDialog(activity) {
                    downloadFakeVideo(activity, downloadUtilsAction, item, ext)
                }
            } else {
                downloadFakeVideo(activity, downloadUtilsAction, item, ext)
            }
        }

    }

    private fun goToPlayer(item: LiveTv) {
        // Replace the shared fake playlist with the channels currently shown in the grid
        FakeVideosHelper.fakeVideos.clear()

        // Each entry keeps the title, image and media URL in grid order, so positions in this list
        // match positions in the adapter.
        FakeVideosHelper.fakeVideos.addAll(
            liveTvGridAdapter.data.map { Triple(it.title, it.imageUrl ?: "", it.mediaUrl ?: "") }
        )

        // The start index is the tapped item's position in the adapter data, so tapping the third
        // of four channels starts playback at index 2.
        val playObject =
            LiveTvPlayObject(liveTvGridAdapter.data, liveTvGridAdapter.data.indexOf(item))
        fakePlayerAction.playFromFakeScreen(activity as AbsActivity, playObject)
    }

}
