/*
 * Shows a fetched changelog as swipeable pages with a tab indicator, a page counter and a skip
 * button whose visibility depends on the current page. Once the fragment reaches CREATED it
 * collects the activity-scoped changelog state. Each success state goes to setupView, which splits
 * the response into pages through the changelog view model and installs an adapter, a page-change
 * callback and a tab mediator. The adapter picks a description or feature page for each item, and
 * the callback refreshes the counter and the skip button on every selection. Two flags from the
 * arguments are passed unchanged to feature pages.
 */
package io.norvaza.phonechangelog.ui.fragment

import android.os.Bundle
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import by.kirich1409.viewbindingdelegate.viewBinding
import com.google.android.material.tabs.TabLayoutMediator
import io.norvaza.core.delegate.base.HandlerStateDelegate
import io.norvaza.core.delegate.implementation.HandlerStateDelegateImpl
import io.norvaza.core.utils.UpdateUtils
import io.norvaza.core.utils.collectLatestWithRepeat
import io.norvaza.core.viewmodel.ChangelogViewModel
import io.norvaza.core.viewmodel.UpdateViewModel
import io.norvaza.data.response.changelog.ChangelogResponse
import io.norvaza.data.response.changelog.DescriptionResponse
import io.norvaza.phonechangelog.R
import io.norvaza.phonechangelog.databinding.PagerFragmentChangelogBinding
import io.norvaza.phonechangelog.ui.fragment.base.BaseChangelogFragment
import io.norvaza.phonecoreui.utils.AppUtils
import kotlinx.coroutines.flow.collectLatest

/**
 * handleState comes from HandlerStateDelegateImpl, which routes each state to the matching action.
 */
class PagerChangelogFragment : BaseChangelogFragment(R.layout.pager_fragment_changelog),
    HandlerStateDelegate by HandlerStateDelegateImpl() {
    private val viewBinding: PagerFragmentChangelogBinding by viewBinding(
        PagerFragmentChangelogBinding::bind
    )

    /**
     * Activity-scoped, so this view model and the one below share state with other fragments of
     * the same activity; both are built by the factory from the base class.
     */
    private val changelogViewModel: ChangelogViewModel by activityViewModels(
        factoryProducer = { appViewModelFactory }
    )

    private val updateViewModel: UpdateViewModel by activityViewModels(
        factoryProducer = { appViewModelFactory }
    )

    /**
     * Read from the arguments on every access rather than cached; missing arguments or a missing
     * key yield false.
     */
    private val isNewChangelog: Boolean get() = arguments?.getBoolean(IS_NEW_CHANGELOG_ARG) ?: false
    private val goFromRecentChangelogs: Boolean get() = arguments?.getBoolean(GO_FROM_RECENT_CHANGELOGS_ARG) ?: false

    override fun initViewModels() {
        // collectLatest drops work for an older state when a newer state arrives. The activity's
        // init state triggers the fetch, and each success rebuilds the adapter.
        collectLatestWithRepeat(Lifecycle.State.CREATED) {
            changelogViewModel.changelogFlow.collectLatest { state ->
                handleState(
                    state = state,
                    // ChangelogActivity fetches the changelog it was opened for; a page restored first loads no other.
                    initAction = {},
                    successAction = { response: ChangelogResponse -> setupView(response) },
                    loadingAction = {},
                    error = {}
                )
            }
        }
    }

    override fun initViews() {}

    /**
     * Runs inside with(response), so allFeaturesDescription below is a property of the response.
     */
    private fun setupView(response: ChangelogResponse) = with(response) {
        val countHeaders = FEATURE_COUNT
        // FEATURE_COUNT (1) is passed as the header count that getAllPages uses when splitting the
        // response into pages.
        val fragmentPages = changelogViewModel.getAllPages(response, countHeaders)
        val releaseDate = allFeaturesDescription.releaseDate
        viewBinding.viewPager.adapter = object : FragmentStateAdapter(
            this@PagerChangelogFragment
        ) {
            override fun getItemCount(): Int = fragmentPages.size

            // FragmentStateAdapter calls this lazily as pages come into view, so the launch and
            // update checks are evaluated then, not when the adapter is built.
            override fun createFragment(position: Int): Fragment {
                // The infix `or` and `and` do not short-circuit, so both checks run even for pages
                // that are not last. Example: with 4 pages only position 3 can get a button, and
                // only on an initial launch or after an update.
                val isLastPageShown = (settingsViewModel.isInitialLaunch() or
                        updateViewModel.wasUpdated(changelogViewModel.versionName)) and
                        isLastPage(position)
                // The page's type decides the fragment: description items get their position, and
                // other items get the release date and the navigation flags.
                return if (fragmentPages[position] is DescriptionResponse) {
                    DescriptionChangelogFragment.create(
                        position = position,
                        showButton = isLastPageShown,
                        version = changelogViewModel.changelogVersion
                    )
                } else {
                    FeatureChangelogFragment.create(
                        version = changelogViewModel.changelogVersion,
                        showButton = isLastPageShown,
                        releaseDate = releaseDate,
                        goFromRecentChangelogs = goFromRecentChangelogs,
                        isNewChangelog = isNewChangelog
                    )
                }
            }
        }
        viewBinding.viewPager.apply {
            registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                // This also fires for the first page once the adapter is set, so the counter and
                // skip button are set without a swipe.
                override fun onPageSelected(position: Int) {
                    setPagerCounter(position, fragmentPages.size)
                    handleSkipButton(position)
                }
            })
        }
        // No tab text is set here, so the tabs act as a page indicator. The ripple foreground is
        // assigned on a tab's first click.
        TabLayoutMediator(viewBinding.tabLayout, viewBinding.viewPager) { tab, _ ->
            tab.view.setOnClickListener {
                it.foreground = ContextCompat.getDrawable(
                    requireContext(),
                    R.drawable.tab_layout_ripple
                )
            }
        }.attach()
    }

    // On the last page of a first-launch or post-update changelog the skip button
    // is shown only for a market install whose version differs from the changelog's.
    private fun handleSkipButton(position: Int) = with(changelogViewModel) {
        val versionCompare =
            UpdateUtils.versionCompare(v1 = versionName, v2 = changelogVersion)
        // Any non-zero result from versionCompare counts as a changed version.
        val versionChanged = versionCompare != EQUAL
        val isSkipButtonVisible = settingsViewModel.isInitialLaunch() or
                updateViewModel.wasUpdated(versionName)
        // Example: on the last page of an initial launch the button shows only for a market
        // install with a differing version; on any earlier page it is VISIBLE.
        val isButtonVisible = if (!isLastPage(position) || !isSkipButtonVisible) {
            VISIBLE
        } else {
            AppUtils.verifyInstallFromMarket(applicationId) and versionChanged
        }
        // With no callback set, the visibility is not reported.
        changelogCallback?.setSkipButtonVisibility(isButtonVisible)
    }

    /**
     * Without an adapter, itemCount is null and the comparison is false, so no page counts as
     * last.
     */
    private fun isLastPage(position: Int) = position == viewBinding.viewPager.adapter?.itemCount?.minus(
        1
    )

    /**
     * position is zero-based, so the first of 5 pages formats the string with "1" and "5".
     */
    private fun setPagerCounter(position: Int, count: Int) {
        with(viewBinding.counterViewPager) {
            text = resources.getString(
                R.string.changelog_page_counter,
                position.plus(1).toString(), count.toString()
            )
        }
    }

    companion object {

        /**
         * These flags are kept in the fragment's arguments, so a pager the system recreates keeps
         * them. Both default to false.
         */
        fun create(
            isNewChangelog: Boolean = false, goFromRecentChangelogs: Boolean = false
        ): PagerChangelogFragment {
            val pagerChangelogFragment = PagerChangelogFragment()
            pagerChangelogFragment.arguments = Bundle().apply {
                putBoolean(IS_NEW_CHANGELOG_ARG, isNewChangelog)
                putBoolean(GO_FROM_RECENT_CHANGELOGS_ARG, goFromRecentChangelogs)
            }
            return pagerChangelogFragment
        }

        private const val IS_NEW_CHANGELOG_ARG = "IS_NEW_CHANGELOG"
        private const val GO_FROM_RECENT_CHANGELOGS_ARG = "GO_FROM_RECENT_CHANGELOGS"

        private const val FEATURE_COUNT = 1
        private const val VISIBLE = true
        private const val INVISIBLE = false
        private const val EQUAL = 0
    }
}
