/*
 * Hosts the live TV screen as a two-tab pager (channels and live) and drives the parent
 * HomeFragment's top-bar buttons for reminders and sorting. initViews sets up the pager adapter,
 * the tab titles and an optional branding colour, then configures the toolbar buttons. onResume
 * and onPause show and hide the reminder button, so it follows this screen's resumed state. The
 * sort dialog writes the chosen order to the shared view model's sort LiveData, and refresh sends
 * a category-change signal when the activity has flagged one. The selected item index survives
 * recreation through the saved state and is passed to selectItemCallback on every assignment.
 */
package io.norvaza.playberry.ui.fragment.home.livetv

import android.app.Dialog
import android.os.Bundle
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import by.kirich1409.viewbindingdelegate.viewBinding
import com.google.android.material.tabs.TabLayoutMediator
import io.norvaza.core.utils.BrandingUtils
import io.norvaza.core.utils.NetworkUtils
import io.norvaza.core.utils.getColorFromAttr
import io.norvaza.core.viewmodel.SharedLiveTvViewModel
import io.norvaza.data.enumes.SortType
import io.norvaza.phonecoreui.dialog.alert.ComposeAlertWithContent
import io.norvaza.phonecoreui.dialog.base.components.SelectableItem
import io.norvaza.phonecoreui.extension.ifNetworkConnected
import io.norvaza.phonecoreui.extension.showNetworkError
import io.norvaza.phonecoreui.AbsRefreshableFragment
import io.norvaza.phonecoreui.interfaces.ScrollableFragment
import io.norvaza.playberry.R
import io.norvaza.playberry.databinding.LiveTvLayoutBinding
import io.norvaza.playberry.ui.activity.MainActivity
import io.norvaza.playberry.ui.adapter.LiveTvPagerAdapter
import io.norvaza.playberry.ui.fragment.base.NetworkDisconnectedCallback
import io.norvaza.playberry.ui.fragment.home.HomeFragment
import io.norvaza.playberry.ui.fragment.home.empty.EmptyCategoriesFragment
import io.norvaza.playberry.utils.objects.NavigationUtils

class LiveTvFragment : AbsRefreshableFragment(R.layout.live_tv_layout), NetworkDisconnectedCallback,
    ScrollableFragment {

    private val sharedViewModel by viewModels<SharedLiveTvViewModel> { appViewModelFactory }

    /**
     * The cast assumes this fragment is always nested inside a HomeFragment, so reading this
     * property under any other parent throws.
     */
    private val parent: HomeFragment
        get() = parentFragment as HomeFragment

    val viewBinding by viewBinding(LiveTvLayoutBinding::bind)

    var selectItemCallback: (Int) -> Unit = {}

    /**
     * The setter calls selectItemCallback on every assignment, including the restore in onCreate.
     */
    var generalSelectedItem = 0
        set(value) {
            field = value
            selectItemCallback(value)
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Falls back to 0 when there is no saved state.
        generalSelectedItem = savedInstanceState?.getInt(GENERAL_SELECTED_ITEM) ?: 0
    }

    override fun initViews() {
        viewBinding.pager.adapter = LiveTvPagerAdapter(this)
        // The branding colour is optional, and when it is null the theme's default indicator and
        // tab text colours stay in place.
        BrandingUtils.color?.let { color ->
            viewBinding.tabLayout.setSelectedTabIndicatorColor(color)
            viewBinding.tabLayout.setTabTextColors(
                requireContext().getColorFromAttr(R.attr.colorOnPrimary),
                color
            )
        }
        // Tab titles are mapped by position: 0 is channels and 1 is live. Any further page the
        // adapter produced would show the placeholder text.
        TabLayoutMediator(viewBinding.tabLayout, viewBinding.pager) { tab, position ->
            tab.text = when (position) {
                0 -> context?.getString(R.string.live_tv_channels)
                1 -> context?.getString(R.string.live_tv_live)
                else -> "ERR. NO SUCH TAB"
            }
        }.attach()
        // INVISIBLE is false, so the tab strip is set to GONE right after it is attached to the
        // pager.
        viewBinding.tabLayout.isVisible = INVISIBLE
        initToolbarButtons()
    }

    override fun onResume() {
        super.onResume()
        // Paired with onPause so the reminder button is only shown while this screen is resumed.
        setReminderButtonVisibility(VISIBLE)
    }

    private fun initToolbarButtons() {
        parent.toggleSpinnerVisibility(INVISIBLE)
        parent.initTopBarFirstButton(R.drawable.ic_bell_fill, VISIBLE) {
            ifNetworkConnected { NavigationUtils.gotoReminders(it) }
        }
        parent.initTopBarSecondButton(R.drawable.ic_sort) {
            ifNetworkConnected { context ->
                var dialog: Dialog? = null
                dialog = ComposeAlertWithContent(
                    context,
                    getString(R.string.sort_by),
                    true,
                    {
                        Column(
                            modifier = Modifier.verticalScroll(rememberScrollState()),
                            verticalArrangement = Arrangement.Top,
                            horizontalAlignment = Alignment.Start
                        ) {
                            // Index 0 sorts ascending, index 1 sorts descending
                            arrayOf(
                                getString(R.string.sort_alphabet),
                                getString(R.string.sort_alphabet_reversed)
                            ).forEachIndexed { index, text ->
                                val selectedItemNumber = when (sharedViewModel.sortType) {
                                    SortType.ASC -> 0
                                    SortType.DESC -> 1
                                    else -> -1
                                }
                                SelectableItem(item = text, isSelected = selectedItemNumber == index) {
                                    when (index) {
                                        // Writes only when the choice differs from the current
                                        // order, so picking the active option emits nothing. The
                                        // dialog is dismissed in both cases.
                                        0 -> if (sharedViewModel.sortType != SortType.ASC) {
                                            sharedViewModel.sortTypeLiveData.value = SortType.ASC
                                        }
                                        1 -> if (sharedViewModel.sortType != SortType.DESC) {
                                            sharedViewModel.sortTypeLiveData.value = SortType.DESC
                                        }
                                    }
                                    dialog?.dismiss()
                                }
                            }
                        }
                    }
                )
                dialog.show()
            }
        }
    }

    override fun onPause() {
        super.onPause()
        setReminderButtonVisibility(INVISIBLE)
    }

    private fun setReminderButtonVisibility(isVisible: Boolean) {
        parent.toggleFirstButtonVisibility(isVisible)
    }

    fun showSortButton(){
        requireContext().apply {
            // Offline, the sort button is hidden whatever the tab. Online, it shows on tab 0 and
            // is hidden on tab 1 through hideSortButton.
            if (NetworkUtils.isConnected(this)) {
                if (viewBinding.tabLayout.selectedTabPosition == 0) {
                    parent.toggleSecondButtonVisibility(VISIBLE)
                } else {
                    hideSortButton()
                }
            } else {
                parent.toggleSecondButtonVisibility(INVISIBLE)
            }
        }
    }

    fun hideSortButton(isEmptyCategory: Boolean = false){
        // Hides the button when the caller reports an empty category or the live tab is selected;
        // otherwise the button keeps its current visibility.
        if (isEmptyCategory || viewBinding.tabLayout.selectedTabPosition == 1){
            parent.toggleSecondButtonVisibility(INVISIBLE)
        }
    }

    override fun refresh() {
        val mainActivity = activity as MainActivity
        if (mainActivity.isUpdateCategories) {
            // The flag is cleared before emitting, so each update request produces exactly one
            // category-change signal.
            mainActivity.isUpdateCategories = false
            sharedViewModel.categorySetChangeLiveData.value = Unit
        }
    }

    override fun initViewModels() {}

    override fun onSaveInstanceState(outState: Bundle) {
        // The key is written before calling super, so it is part of the bundle the framework
        // saves.
        outState.putInt(GENERAL_SELECTED_ITEM, generalSelectedItem)
        super.onSaveInstanceState(outState)
    }

    fun manageOfflineLayoutVisibility() {
        viewBinding.offlineLayout.offlineContainerLayout.isVisible = !NetworkUtils.isConnected(requireContext())
    }

    fun manageEmptyLayoutVisibility(data: List<Any>) {
        // The empty placeholder appears only for an empty list while online, so it does not
        // overlap the offline layout.
        viewBinding.emptyFragmentContainer.isVisible = data.isEmpty() && NetworkUtils.isConnected(requireContext())
    }

    fun setupEmptyFragment() {
        childFragmentManager.beginTransaction()
            .replace(R.id.empty_fragment_container, EmptyCategoriesFragment()).commit()
    }

    override fun setNetworkDisconnect() = showNetworkError()

    /**
     * Assumes the child fragment list order matches pager positions. An out-of-range index or a
     * fragment that is not an AbsCategoryFragment makes this a no-op.
     */
    override fun scrollToTop() {
        (childFragmentManager.fragments.getOrNull(viewBinding.pager.currentItem) as? AbsCategoryFragment)?.scrollToTop()
    }

    companion object {

        private const val GENERAL_SELECTED_ITEM = "GENERAL_SELECTED_ITEM"
        /**
         * Boolean aliases passed to the parent's visibility toggles.
         */
        private const val VISIBLE = true
        private const val INVISIBLE = false

        fun create() = LiveTvFragment()
    }
}
