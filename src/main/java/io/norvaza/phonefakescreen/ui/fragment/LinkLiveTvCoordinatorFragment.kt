/*
 * Shows a live TV category picker and swaps a child fragment below it to match the chosen
 * category. initViewModels injects dependencies, observes the view model's category list and calls
 * updateM3u; each result reaches onCategories, which builds the dropdown entries, restores the
 * saved choice and calls updateFragment. The chosen index lives in lastSavedItem and survives
 * recreation through the saved-state bundle. getCategoryFragment maps that index to a child, where
 * index 0 means the combined list whenever an "all genres" entry leads the dropdown.
 */
package io.norvaza.phonefakescreen.ui.fragment

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import by.kirich1409.viewbindingdelegate.viewBinding
import io.norvaza.core.di.actions.mobile.DownloadUtilsAction
import io.norvaza.core.statelivedata.handle
import io.norvaza.core.viewmodel.LinkViewModel
import io.norvaza.data.relation.category.LiveTvCategoryAndLiveTvs
import io.norvaza.phonecoreui.AbsActivity
import io.norvaza.phonecoreui.AbsFragment
import io.norvaza.phonecoreui.extension.ifNetworkConnected
import io.norvaza.phonecoreui.model.DropdownItem
import io.norvaza.phonefakescreen.R
import io.norvaza.phonefakescreen.databinding.FragmentLinkLivetvCategoryCoordinatorBinding
import io.norvaza.phonefakescreen.di.FakeComponentViewModel
import io.norvaza.phonefakescreen.objects.showLinkDropdownTypeDialog
import javax.inject.Inject

class LinkLiveTvCoordinatorFragment : AbsFragment(R.layout.fragment_link_livetv_category_coordinator) {
    companion object {
        private const val SINGLE_ELEMENT = 1
        private const val LAST_CHECKED_CATEGORY = "LAST_CHECKED_LINK_LIVE_TV_CATEGORY"

        fun create(m3uFilePath: String? = null) = LinkLiveTvCoordinatorFragment().apply {
            this.m3uFilePath = m3uFilePath
        }
    }

    @Inject
    lateinit var downloadUtilsAction: DownloadUtilsAction

    private val viewBinding by viewBinding(FragmentLinkLivetvCategoryCoordinatorBinding::bind)
    private val viewModel by viewModels<LinkViewModel> { appViewModelFactory }
    private val componentViewModel by activityViewModels<FakeComponentViewModel>()

    /**
     * Index into the dropdown list, not the category list; written to the bundle under
     * LAST_CHECKED_CATEGORY and read back in onCreate.
     */
    private var lastSavedItem = 0
    private var m3uFilePath: String? = null

    internal var liveTvCategory: DropdownItem? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        savedInstanceState?.apply {
            lastSavedItem = getInt(LAST_CHECKED_CATEGORY, 0)
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        outState.putInt(LAST_CHECKED_CATEGORY, lastSavedItem)
        super.onSaveInstanceState(outState)
    }

    override fun initViewModels() {
        componentViewModel.daggerComponent.inject(this)
        viewModel.apply {
            // On failure the error is reported and an empty list is passed on, so the screen hides
            // the picker and shows the empty placeholder.
            liveTvCategoryLiveData.handle(this@LinkLiveTvCoordinatorFragment, {
                onCategories(it)
            }, {
                handleError(it)
                onCategories(listOf())
            })
            updateM3u()
        }
    }

    override fun initViews() {
        viewBinding.logoutButton.setOnClickListener {
            ViewModelProvider(this, appViewModelFactory).get(LinkViewModel::class.java).logout()
            downloadUtilsAction.deleteUnfinishedDownloads(context)
            goToLogin()
        }
    }

    private fun goToLogin() {
        (context as? AbsActivity)?.apply {
            this@LinkLiveTvCoordinatorFragment.goToLoginAction.get().navigate(this)
            finish()
        }
    }

    private fun onCategories(liveTvCategories: List<LiveTvCategoryAndLiveTvs>) {
        if (liveTvCategories.isNotEmpty()) {
            val dataSource = toDropdownCategory(liveTvCategories)
            // A saved index past the end, for example 3 when only two entries exist, falls back to
            // the first entry for the label.
            val selectedCategory = dataSource.getOrNull(lastSavedItem) ?: dataSource.firstOrNull()
            viewBinding.linkLivetvCategories.text = selectedCategory?.text
            selectedCategory?.apply {
                updateFragment(lastSavedItem, liveTvCategories)
                liveTvCategory = this
            }
            viewBinding.linkLivetvCategories.setOnClickListener {
                liveTvCategory?.run {
                    // A pick from the dialog is applied only while the network is connected. Its
                    // position is found with indexOf on the dropdown list, so it follows the same
                    // indexing as lastSavedItem.
                    showLinkDropdownTypeDialog(requireContext(), this, dataSource) { dropdownItem ->
                        ifNetworkConnected {
                            updateFragment(dataSource.indexOf(dropdownItem), liveTvCategories)
                            liveTvCategory = dropdownItem
                            viewBinding.linkLivetvCategories.text = dropdownItem.text
                        }
                    }
                }
            }
        } else {
            // With no categories the picker is hidden and the empty fragment fills the container.
            viewBinding.linkLivetvCategories.visibility = View.GONE
            replaceFragment(EmptyFakeFragment.create())
        }
    }

    private fun toDropdownCategory(categories: List<LiveTvCategoryAndLiveTvs>): List<DropdownItem> {
        val categoryAll = listOf(
                DropdownItem(getString(R.string.category_all_genres))
        )
        val dataSource = categories.map { DropdownItem(it.category.category.title) }

        // The "all genres" entry is prepended only when there is more than one category. Three
        // categories give four entries, and one category gives just its own entry.
        return if (categories.size > SINGLE_ELEMENT) categoryAll.plus(dataSource)
        else dataSource
    }

    internal fun updateFragment(idx: Int, liveTvCategories: List<LiveTvCategoryAndLiveTvs>) {
        // Returns early when the fragment is not attached to its host.
        if (!isAdded) return

        // When isAfterRecreation reports true, neither the saved index nor the child fragment
        // changes.
        if (!isAfterRecreation()) {
            lastSavedItem = idx
            replaceFragment(getCategoryFragment(idx, liveTvCategories))
        }
    }

    /**
     * A single category always gets its grid. Otherwise index 0 is the combined list and index i
     * shows category i-1, so index 2 of a three-category list shows the second category.
     */
    private fun getCategoryFragment(idx: Int, liveTvCategories: List<LiveTvCategoryAndLiveTvs>): AbsFragment {
        return when {
            liveTvCategories.size == 1 -> LinkLiveTvGridFragment.create(liveTvCategories.first())
            idx == 0 -> LinkLiveTvFragment.create(liveTvCategories)
            else -> LinkLiveTvGridFragment.create(liveTvCategories[idx - 1])
        }
    }

    private fun replaceFragment(fragment: Fragment) {
        // Replaces whatever child sits in link_fragment_container. commit schedules the
        // transaction, so the swap happens after this method returns.
        childFragmentManager.beginTransaction().replace(R.id.link_fragment_container, fragment).commit()
    }
}
