/*
 * Hosts a two-tab pager whose pages come from LiveTvPagerAdapter, with tab titles set by position.
 * If a brand color exists, it tints the tab indicator and the selected tab text. Categories load
 * through HomeLiveTvViewModel: update(true) runs when view models are initialised, and
 * update(false) runs on refresh only while MainActivity's isUpdateLiveTvCategories flag is set.
 * Public helpers show or hide the offline and empty layouts based on network state, and place the
 * empty-state fragment in its container.
 */
package io.norvaza.playberry.ui.fragment.home.category

import android.view.View
import android.widget.FrameLayout
import androidx.fragment.app.viewModels
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import io.norvaza.core.utils.BrandingUtils
import io.norvaza.core.utils.NetworkUtils
import io.norvaza.core.utils.getColorFromAttr
import io.norvaza.core.viewmodel.home.HomeLiveTvViewModel
import io.norvaza.playberry.R
import io.norvaza.playberry.ui.activity.MainActivity
import io.norvaza.playberry.ui.adapter.LiveTvPagerAdapter
import io.norvaza.playberry.ui.fragment.base.AbsRefreshableFragment
import io.norvaza.playberry.ui.fragment.home.empty.EmptyLiveTvCategoriesFragment

class LiveTvFragment : AbsRefreshableFragment(R.layout.live_tv_layout) {
    companion object {
        fun create() = LiveTvFragment()
    }

    private val viewModel by viewModels<HomeLiveTvViewModel> { appViewModelFactory }

    override fun initViewModels() = viewModel.update(true)

    override fun initViews() {
        // Initialize view pager.
        requireView().findViewById<ViewPager2>(R.id.pager).apply {
            adapter = LiveTvPagerAdapter(this@LiveTvFragment)
        }

        // With no brand color set, the tab layout keeps its default indicator and text colors.
        BrandingUtils.color?.also {
            requireView().findViewById<TabLayout>(R.id.tab_layout).setSelectedTabIndicatorColor(it)
            // Unselected tabs use the theme's colorOnPrimary, and the selected tab uses the brand
            // color.
            requireView().findViewById<TabLayout>(R.id.tab_layout).setTabTextColors(
                requireContext().getColorFromAttr(R.attr.colorOnPrimary), it
            )
        }

        // Bind view pager with tab layout.
        TabLayoutMediator(
            requireView().findViewById(R.id.tab_layout),
            requireView().findViewById(R.id.pager),
            object : TabLayoutMediator.TabConfigurationStrategy {
                override fun onConfigureTab(tab: TabLayout.Tab, i: Int) {
                    // Position 0 is channels and 1 is live. Any other position gets a fixed error
                    // title.
                    tab.text = when (i) {
                        0 -> context?.getString(R.string.live_tv_channels)

                        1 -> context?.getString(R.string.live_tv_live)

                        else -> "ERR. NO SUCH TAB"
                    }
                }
            }).attach()
    }

    override fun refresh() {
        (activity as MainActivity).apply {
            if (isUpdateLiveTvCategories) {
                // The flag is cleared before updating, so later refresh calls do nothing until it
                // is set again.
                isUpdateLiveTvCategories = false
                viewModel.update(false)
            }
        }
    }

    // Manage offline layout in view.
    fun manageOfflineLayoutVisibility() {
        // Visible only while there is no network connection.
        requireView().findViewById<View>(R.id.offline_layout).visibility =
            if (NetworkUtils.isConnected(requireContext())) {
                View.GONE
            } else {
                View.VISIBLE
            }
    }

    // Manage empty layout in view.
    fun manageEmptyLayoutVisibility(data: List<*>) {
        // Shown only for an empty list while connected. Empty and offline gives GONE, so it never
        // appears together with the offline layout. A non-empty list is always GONE.
        requireView().findViewById<FrameLayout>(R.id.empty_fragment_container).visibility =
            if (data.isEmpty()) {
                if (NetworkUtils.isConnected(requireContext())) {
                    View.VISIBLE
                } else {
                    View.GONE
                }
            } else {
                View.GONE
            }
    }

    fun setupEmptyFragment() {
        // replace swaps out any fragment already in the container, so repeated calls leave a
        // single empty-state fragment. commit schedules the change rather than running it at once.
        childFragmentManager.beginTransaction().replace(tv.playberry.android.R.id.empty_fragment_container,
            EmptyLiveTvCategoriesFragment()).commit()
    }
}
