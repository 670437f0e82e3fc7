/*
 * Coordinates the live TV link screen. It observes live TV categories from the view model, turns
 * them into a dropdown, and swaps a child fragment into the container for the chosen entry. The
 * chosen dropdown index is kept in lastSavedItem and saved across recreation, so the same entry is
 * reselected when categories arrive again. Picking a new entry only takes effect while the network
 * is connected. The logout button logs out through the view model, then opens login and finishes
 * the activity.
 */
package io.norvaza.playberry.ui.fragment.link

import android.os.Bundle
import android.widget.ImageView
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import com.google.android.material.textview.MaterialTextView
import io.norvaza.core.statelivedata.handle
import io.norvaza.core.viewmodel.LinkViewModel
import io.norvaza.data.entity.category.LiveTvCategory
import io.norvaza.playberry.R
import io.norvaza.playberry.entity.DropdownItem
import io.norvaza.playberry.ui.activity.base.AbsActivity
import io.norvaza.playberry.ui.fragment.base.AbsPlayberryFragment
import io.norvaza.playberry.ui.ifNetworkConnected
import io.norvaza.playberry.utils.objects.NavigationUtils
import io.norvaza.playberry.utils.objects.showLinkDropdownTypeDialog

class LinkLiveTvCoordinatorFragment : AbsPlayberryFragment(R.layout.fragment_link_livetv_category_coordinator) {
    /**
     * This is a dropdown index, not a category index: with more than one category, 0 means the
     * all-genres entry.
     */
    private var lastSavedItem: Int = 0
    private val viewModel: LinkViewModel by viewModels { appViewModelFactory }
    internal var liveTvCategory: DropdownItem? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // It is restored before categories are observed, so onCategories can reselect the same
        // entry.
        if (savedInstanceState != null) {
            lastSavedItem = savedInstanceState.getInt(LAST_CHECKED_CATEGORY, 0)
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        outState.putInt(LAST_CHECKED_CATEGORY, lastSavedItem)
        super.onSaveInstanceState(outState)
    }

    override fun initViewModels() {
        viewModel.liveTvCategoryLiveData.handle(this, ::onCategories)
        viewModel.updateM3u()
    }

    override fun initViews() {
        requireView().findViewById<ImageView>(R.id.logout_button).setOnClickListener {
            ViewModelProvider(this, appViewModelFactory).get(LinkViewModel::class.java).logout()
            goToLogin()
        }
    }

    private fun goToLogin() {
        (context as? AbsActivity)?.let {
            NavigationUtils.gotoLogin(it)
            it.finish()
        }
    }

    private fun onCategories(categories: List<LiveTvCategory>) {
        if (categories.isNotEmpty()) {
            val dropdownCategories = categories.toDropdownCategory()
            val view = requireView().findViewById<MaterialTextView>(R.id.link_livetv_categories)
            // A stale index falls back to the first item; for example, lastSavedItem 4 with three
            // dropdown items picks item 0.
            val selectedCategory = dropdownCategories.getOrNull(lastSavedItem) ?: dropdownCategories.firstOrNull()
            view.text = selectedCategory?.text

            selectedCategory?.let {
                updateFragment(lastSavedItem, categories)
                liveTvCategory = it
            }

            // The listener reads liveTvCategory at click time, so the dialog opens with the latest
            // selection.
            view.setOnClickListener {
                liveTvCategory?.let { value: DropdownItem ->
                    requireContext().showLinkDropdownTypeDialog(value, dropdownCategories) { dropdownItem ->
                        ifNetworkConnected {
                            // The picked item's position in the dropdown list becomes the index
                            // that getCategoryFragment maps to a category.
                            updateFragment(dropdownCategories.indexOf(dropdownItem), categories)
                            liveTvCategory = dropdownItem
                            view.text = dropdownItem.text
                        }
                    }
                }
            }
        }
    }

    // The "all genres" entry is only offered when there is more than one category.
    private fun List<LiveTvCategory>.toDropdownCategory(): List<DropdownItem> {
        val listOfDropdown = listOf(DropdownItem(getString(R.string.category_all_genres)))

        val mappingCategories = map {
            DropdownItem(text = it.category.category.title)
        }

        // For example, two categories give [all genres, A, B], while one category gives just [A].
        return if (size > SINGLE_ELEMENT) {
            listOfDropdown + mappingCategories
        } else {
            mappingCategories
        }
    }

    internal fun updateFragment(index: Int, categories: List<LiveTvCategory>) {
        // This keeps child fragment transactions from running once the fragment is no longer
        // added.
        if (!isAdded) {
            return
        }

        // When isAfterRecreation is true, neither the saved index nor the child fragment is
        // changed.
        if (!isAfterRecreation) {
            lastSavedItem = index
            replaceFragment(getCategoryFragment(index, categories))
        }
    }

    // Index 0 is the "all genres" entry, so category indices are shifted by one.
    private fun getCategoryFragment(index: Int, categories: List<LiveTvCategory>) = if (categories.size == SINGLE_ELEMENT) {
        // With one category there is no all-genres entry, so any index shows that category's grid.
        LinkLiveTvGridFragment.create(categories.first())
    } else if (index == 0) {
        LinkLiveTvFragment.create(categories)
    } else {
        // For example, with dropdown [all, A, B], index 2 gives categories[1], which is B.
        LinkLiveTvGridFragment.create(categories[index - 1])
    }

    private fun replaceFragment(fragment: Fragment) {
        // The replace is committed asynchronously and removes whatever child currently sits in the
        // container.
        childFragmentManager
                .beginTransaction()
                .replace(R.id.link_fragment_container, fragment)
                .commit()
    }

    companion object {
        /**
         * This is the bundle key under which lastSavedItem is saved and restored.
         */
        private const val LAST_CHECKED_CATEGORY = "LAST_CHECKED_LINK_LIVE_TV_CATEGORY"
        private const val SINGLE_ELEMENT = 1
        fun create(): LinkLiveTvCoordinatorFragment {
            return LinkLiveTvCoordinatorFragment()
        }
    }
}
