/*
 * Shows one favorites child screen for the selected category and switches it when the user picks
 * from a spinner or when a shared view model emits a category. The current category comes from
 * saved state if there is any. Otherwise it comes from settings, with MY_TV_GUIDE turned into
 * ALL_MY_LIST. It is saved again in onSaveInstanceState. initViews sets offline visibility and
 * builds the spinner, and every switch replaces the child in coordinator_fragment_container and
 * refreshes the spinner title.
 */
package io.norvaza.playberry.ui.fragment.home.favorite

import android.os.Bundle
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import by.kirich1409.viewbindingdelegate.viewBinding
import io.norvaza.core.enums.AppCategory
import io.norvaza.core.utils.NetworkUtils
import io.norvaza.core.utils.SingleClickHandler
import io.norvaza.core.utils.isNullOrTrue
import io.norvaza.core.utils.mapStringRes
import io.norvaza.core.viewmodel.FavoriteCoordinatorViewModel
import io.norvaza.core.viewmodel.SettingsViewModel
import io.norvaza.data.enumes.MyListCategory
import io.norvaza.phonecoreui.AbsFragment
import io.norvaza.phonecoreui.extension.checkNetwork
import io.norvaza.phonecoreui.extension.isTrialAccount
import io.norvaza.phonecoreui.interfaces.ScrollableFragment
import io.norvaza.phonecoreui.model.DropdownItem
import io.norvaza.playberry.R
import io.norvaza.playberry.databinding.FragmentCategoryCoordinatorBinding
import io.norvaza.playberry.ui.activity.MainActivity
import io.norvaza.playberry.ui.fragment.base.HomeFragmentChild

class FavoriteCoordinatorFragment : AbsFragment(R.layout.fragment_category_coordinator), ScrollableFragment,
    HomeFragmentChild {

    private val settingsViewModel by viewModels<SettingsViewModel> { appViewModelFactory }
    private val favoriteCoordinatorViewModel by viewModels<FavoriteCoordinatorViewModel> { appViewModelFactory }
    private val viewBinding by viewBinding(FragmentCategoryCoordinatorBinding::bind)
    /**
     * Default value only; onCreate overwrites it before initViews reads it.
     */
    private var category = MyListCategory.ALL_MY_LIST

    /**
     * Forwards only when the first child implements ScrollableFragment; otherwise the call does
     * nothing.
     */
    override fun scrollToTop() {
        (childFragmentManager.fragments[0] as? ScrollableFragment)?.scrollToTop()
    }

    private fun getClickHandler(): SingleClickHandler? {
        // Null when the host is not MainActivity.
        return (activity as? MainActivity)?.singleClickHandler
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A saved-state value wins over settings, so recreation keeps the last spinner pick rather
        // than the stored preference.
        category = (savedInstanceState?.getSerializable(LAST_CHECKED_CATEGORY) as? MyListCategory)
            ?: settingsViewModel.myListCategory.let { savedCategory ->
                if (savedCategory == MyListCategory.MY_TV_GUIDE) {
                    MyListCategory.ALL_MY_LIST
                } else {
                    savedCategory
                }
            }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        outState.putSerializable(LAST_CHECKED_CATEGORY, category)
        super.onSaveInstanceState(outState)
    }

    override fun initViewModels() {
        // Emitted categories go through the click-throttled path rather than the spinner callback.
        favoriteCoordinatorViewModel.favoriteCategoryLiveData.observe(viewLifecycleOwner) { type ->
            onMyListCategoryClick(type)
        }
    }

    override fun initViews() {
        // Connectivity is read once per view creation; when offline, the offline layout shows and
        // the child container is hidden.
        val hasInternet = NetworkUtils.isConnected(requireContext())
        viewBinding.offlineLayout.offlineContainerLayout.isGone = hasInternet
        viewBinding.coordinatorFragmentContainer.isVisible = hasInternet
        toggleSpinnerVisibility(hasInternet)

        val items = MyListCategory.values().map { category ->
            DropdownItem(
                text = getString(category.mapStringRes()),
                isUnavailable = isTrialAccount()
            )
        }

        // The last category is not offered in the spinner
        val data = items.subList(0, items.lastIndex)
        val title = getString(category.mapStringRes())

        val isLocked = isTrialAccount()
        setupSpinner(data, title, isSpinnerUnavailable = isLocked) {
            checkNetwork()
            // Maps the picked item back by position, which works because data is a prefix of
            // values(): the third item gives values()[2].
            category = MyListCategory.values()[data.indexOf(it)]
            setupFragment(category)
            val categoryTitle = getString(category.mapStringRes())
            setSpinnerTextAndColor(categoryTitle, isTrialAccount())
        }

        // After recreation the child fragment manager restores the previous child, so adding it
        // again would only rebuild the same screen.
        if (!isAfterRecreation) {
            setupFragment(category)
        }
    }

    private fun setupFragment(category: MyListCategory) {
        val fragment = when (category) {
            MyListCategory.ALL_MY_LIST -> AllFavoriteFragment.create()
            MyListCategory.MY_MOVIES -> MovieFavoriteGridFragment.create()
            MyListCategory.MY_TV_SHOWS -> TvShowFavoriteGridFragment.create()
            MyListCategory.MY_SPORT_EVENTS -> SportEventFavoriteGridFragment.create()
            MyListCategory.MY_CHANNELS -> LiveTvFavoriteGridFragment.create()
            // Any other value, such as MY_TV_GUIDE, also gets the episodes screen.
            MyListCategory.MY_LAST_EPISODES -> TvShowFavoriteEpisodesFragment.create()
            else -> TvShowFavoriteEpisodesFragment.create()
        }

        // replace drops whatever child is present, so the container holds one child at a time.
        childFragmentManager.beginTransaction()
            .replace(R.id.coordinator_fragment_container, fragment)
            .commit()
    }

    /**
     * The parameter shadows the field, so this path leaves the category field and the value saved
     * on recreation unchanged.
     */
    private fun onMyListCategoryClick(category: MyListCategory) {
        if (getClickHandler()?.canHandleClick().isNullOrTrue()) {
            val title = getString(category.mapStringRes())
            setSpinnerTextAndColor(title, isSpinnerUnavailable = isTrialAccount())
            setupFragment(category)
        }
    }

    fun updateParentFragment(type: AppCategory) {
        updateHomeFragment(type)
    }

    companion object {
        /**
         * Bundle key under which the category is stored as a Serializable.
         */
        private const val LAST_CHECKED_CATEGORY = "LAST CHECKED CATEGORY"
        fun create() = FavoriteCoordinatorFragment()
    }
}
