/*
 * Shows live TV entries grouped by category in a vertical list and lets the user play them or
 * download their videos. The categories given to create are kept in a field and passed to the
 * section adapter in initViewModels, after dependency injection. initViews attaches that adapter
 * and wires the item and category click callbacks. Both play paths build a LiveTvPlayObject for
 * the injected player action, but only the category path fills the shared FakeVideosHelper list,
 * which onDestroy clears.
 */
package io.norvaza.phonefakescreen.ui.fragment

import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import by.kirich1409.viewbindingdelegate.viewBinding
import io.norvaza.core.di.actions.general.FakePlayerAction
import io.norvaza.core.di.actions.mobile.DownloadUtilsAction
import io.norvaza.data.entity.livetv.LiveTv
import io.norvaza.data.entity.livetv.LiveTvPlayObject
import io.norvaza.data.relation.category.LiveTvCategoryAndLiveTvs
import io.norvaza.phonecoreui.AbsActivity
import io.norvaza.phonecoreui.AbsFragment
import io.norvaza.phonecoreui.decorations.VerticalListItemDecoration
import io.norvaza.phonecoreui.extension.ifNetworkConnected
import io.norvaza.phonecoreui.utils.showDownloadAgainDialog
import io.norvaza.phonefakescreen.R
import io.norvaza.phonefakescreen.databinding.FragmentLinkLivetvBinding
import io.norvaza.phonefakescreen.di.FakeComponentViewModel
import io.norvaza.phonefakescreen.ui.adapter.LinkLiveTvSectionListAdapter
import io.norvaza.phonefakescreen.utils.checkFileIsAlreadyDownloaded
import io.norvaza.phonefakescreen.utils.downloadFakeVideo
import io.norvaza.phonefakescreen.utils.getVideoExtension
import javax.inject.Inject

class LinkLiveTvFragment : AbsFragment(R.layout.fragment_link_livetv) {

    @Inject
    lateinit var fakePlayerAction: FakePlayerAction

    @Inject
    lateinit var downloadUtilsAction: DownloadUtilsAction

    private val componentViewModel by activityViewModels<FakeComponentViewModel>()

    private val viewBinding: FragmentLinkLivetvBinding by viewBinding(FragmentLinkLivetvBinding::bind)

    /**
     * The download callback is bound when the adapter is built. The item and category click
     * handlers are attached later, in initViews.
     */
    private val liveTvSectionAdapter by lazy {
        LinkLiveTvSectionListAdapter(::onDownloadItemClick)
    }

    /**
     * Only create sets this; if the fragment is built any other way it stays null and the adapter
     * gets no data from here.
     */
    private var categories: List<LiveTvCategoryAndLiveTvs>? = null

    override fun onDestroy() {
        super.onDestroy()
        // Empties the shared list filled by the category play path, so its entries do not outlive
        // this screen.
        FakeVideosHelper.fakeVideos.clear()
    }

    override fun initViewModels() {
        // Must run before any handler that uses fakePlayerAction or downloadUtilsAction.
        componentViewModel.daggerComponent.inject(this)
        categories?.also(liveTvSectionAdapter::update)
    }

    override fun initViews() = viewBinding.recyclerView.run {
        layoutManager = LinearLayoutManager(context)
        adapter = liveTvSectionAdapter
        addItemDecoration(
            VerticalListItemDecoration(
                context.resources.getDimensionPixelSize(R.dimen.default_margin_big)
            )
        )
        liveTvSectionAdapter.setOnItemClick(::onItemClick)
        liveTvSectionAdapter.setOnCategoryItemClick(::onCategoryItemClick)
    }

    private fun onItemClick(liveTv: LiveTv) {
        ifNetworkConnected {
            goToPlayer(liveTv)
        }
    }

    private fun onCategoryItemClick(liveTvsAndIndex: Pair<List<LiveTv>, Int>) {
        goToPlayer(liveTvsAndIndex.first, liveTvsAndIndex.second)
    }

    private fun onDownloadItemClick(liveTv: LiveTv) {
        ifNetworkConnected { activity ->
            val extension = getVideoExtension(liveTv.mediaUrl)

            // If a file with this title and URL-derived extension already exists, the user must
            // confirm in a dialog before it is downloaded again.
            if (checkFileIsAlreadyDownloaded(liveTv.title, extension).not()) {
                downloadFakeVideo(activity, downloadUtilsAction, liveTv, extension)
            } else {
                showDownloadAgainDialog(activity) {
                    downloadFakeVideo(activity, downloadUtilsAction, liveTv, extension)
                }
            }
        }
    }

    /**
     * Wraps the single item in a one-element list at index 0 and leaves the shared video list
     * untouched.
     */
    private fun goToPlayer(liveTv: LiveTv) {
        val playObject = LiveTvPlayObject(
            listOf(liveTv),
            0
        )
        fakePlayerAction.playFromFakeScreen(activity as AbsActivity, playObject)
    }

    private fun goToPlayer(liveTvs: List<LiveTv>, index: Int) {
        // The list is cleared first so it holds only this category, with null image or media URLs
        // turned into empty strings.
        FakeVideosHelper.fakeVideos.apply {
            clear()
            addAll(liveTvs.map { Triple(it.title, it.imageUrl.orEmpty(), it.mediaUrl.orEmpty()) })
        }
        val playObject = LiveTvPlayObject(
            liveTvs,
            index
        )
        fakePlayerAction.playFromFakeScreen(activity as AbsActivity, playObject)
    }

    companion object {
        fun create(categories: List<LiveTvCategoryAndLiveTvs>) = LinkLiveTvFragment().apply {
            this.categories = categories
        }
    }
}
