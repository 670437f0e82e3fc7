/*
 * Shows sport events in a paged list with sticky section headers under a toolbar category spinner,
 * filling in the hooks that AbsCategoryFragment calls. initViews checks connectivity once and
 * shows either the offline or the online layout, hiding the spinner when offline. Whenever an
 * adapter is created or initialised, the RecyclerView gets a new StickyLayoutManager tied to that
 * adapter, so headers stay pinned. Clicks hand the event to PlayerUtils for playback, and both
 * view models come lazily from the viewModels delegate using appViewModelFactory.
 */
package io.norvaza.playberry.ui.fragment.home.category

import android.view.View
import android.widget.FrameLayout
import androidx.fragment.app.viewModels
import androidx.paging.PositionalDataSource
import androidx.recyclerview.widget.RecyclerView
import com.brandongogetap.stickyheaders.StickyLayoutManager
import com.brandongogetap.stickyheaders.exposed.StickyHeaderHandler
import io.norvaza.core.utils.NetworkUtils
import io.norvaza.core.viewmodel.home.AbsHomeViewModel
import io.norvaza.core.viewmodel.home.HomeSportEventViewModel
import io.norvaza.core.viewmodel.update.favorite.UpdateFavoriteSportEventViewModel
import io.norvaza.data.entity.SportEvent
import io.norvaza.playberry.R
import io.norvaza.playberry.ui.activity.base.AbsActivity
import io.norvaza.playberry.ui.adapter.SportEventPageHeaderAdapter
import io.norvaza.playberry.ui.decorations.VerticalListItemDecoration
import io.norvaza.playberry.ui.fragment.base.HomeFragmentChild
import io.norvaza.playberry.ui.widget.Spinner
import io.norvaza.playberry.utils.objects.PlayerUtils

class SportEventFragment : AbsCategoryFragment<SportEvent>(R.layout.fragment_sportevent), HomeFragmentChild {
    /**
     * Looked up on every access, so it always reads from the toolbar currently held by the
     * fragment.
     */
    override val spinnerReference: Spinner
        get() = toolbar.findViewById(R.id.toolbar_spinner)

    /**
     * Hands the base class a reference to the inherited manageBlackout, so it can toggle blackout
     * while the spinner changes.
     */
    override val manageBlackoutSpinner: (Boolean) -> Unit
        get() = this::manageBlackout

    override fun initViews() {
        // Read once; the offline and online layouts get opposite visibilities from this single
        // value.
        val isConnected = NetworkUtils.isConnected(requireContext())
        requireView().findViewById<View>(R.id.offline_layout).visibility =
            if (isConnected) View.GONE else View.VISIBLE
        requireView().findViewById<FrameLayout>(R.id.online_layout).visibility =
            if (isConnected) View.VISIBLE else View.GONE
        toolbar.setSpinnerVisibility(isConnected)
        requireView().findViewById<RecyclerView>(R.id.recycler_view).apply {
            // The normal padding dimension, truncated to whole pixels, becomes the spacing passed
            // to the list decoration.
            val space = resources.getDimension(R.dimen.padding_normal).toInt()
            addItemDecoration(VerticalListItemDecoration(space))
        }
    }

    override fun createAdapter(dataSource: PositionalDataSource<SportEvent>): SportEventPageHeaderAdapter {
        val adapter = SportEventPageHeaderAdapter(
            dataSource,
            30
        )

        // The layout manager takes the adapter as its header handler, so it must be given the same
        // instance that is returned.
        requireView().findViewById<RecyclerView>(R.id.recycler_view).layoutManager =
            StickyLayoutManager(context, adapter)

        return adapter
    }

    override fun onItemClick(item: SportEvent) {
        // The cast requires the host activity to be an AbsActivity, otherwise it throws
        // ClassCastException.
        PlayerUtils.play(activity as AbsActivity, item)
    }

    private var shouldShowLogos = false

    override fun onCategorySelected(pagedCategory: AbsHomeViewModel.PagedCategory<SportEvent>) {
        shouldShowLogos = pagedCategory.category.id == ALL_SPORTS_CATEGORY_ID

        super.onCategorySelected(pagedCategory)
    }

    override fun initAdapter(category: AbsHomeViewModel.PagedCategory<SportEvent>) {
        super.initAdapter(category)

        // Placed after super.initAdapter so it wraps the adapter the base class holds at that
        // point; the cast throws if that adapter is not a StickyHeaderHandler.
        requireView().findViewById<RecyclerView>(R.id.recycler_view).layoutManager =
            StickyLayoutManager(context, itemAdapter as StickyHeaderHandler)
    }

    /**
     * Created lazily on first access and scoped to this fragment.
     */
    private val sportEventViewModel: HomeSportEventViewModel by viewModels { appViewModelFactory }

    /**
     * Overrides the base property so shared category logic works against the sport-event view
     * model.
     */
    override val viewModel: HomeSportEventViewModel
        get() = sportEventViewModel

    private val favoriteSportEventViewModel: UpdateFavoriteSportEventViewModel by viewModels { appViewModelFactory }

    override val favoriteViewModel: UpdateFavoriteSportEventViewModel
        get() = favoriteSportEventViewModel


    companion object {
        private const val ALL_SPORTS_CATEGORY_ID = "1001"

        fun create(): SportEventFragment {
            return SportEventFragment()
        }
    }
}
