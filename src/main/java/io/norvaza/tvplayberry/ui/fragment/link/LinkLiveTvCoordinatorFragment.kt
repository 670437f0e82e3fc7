/*
 * Shows live TV channels grouped by category and swaps a child fragment in a container to match
 * the chosen category. It observes the link view model's category data and builds a picker list,
 * which gains a leading "all genres" entry when there is more than one category. A list index then
 * picks either a combined list fragment or a grid for one category. The chosen index is kept in
 * lastSavedItem and written to the saved state, so it survives recreation. The fragment also
 * handles logout through a confirm dialog, and D-pad focus between the category title and the
 * logout button.
 */
package io.norvaza.tvplayberry.ui.fragment.link

import android.app.Activity
import android.content.DialogInterface
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import com.google.android.material.textview.MaterialTextView
import io.norvaza.core.statelivedata.handle
import io.norvaza.core.viewmodel.LinkViewModel
import io.norvaza.core.viewmodel.SettingsViewModel
import io.norvaza.data.entity.livetv.LiveTv
import io.norvaza.data.entity.category.base.Category
import io.norvaza.data.relation.category.LiveTvCategoryAndLiveTvs
import io.norvaza.tvplayberry.R
import io.norvaza.tvplayberry.objects.Alert
import io.norvaza.tvplayberry.objects.NavigationUtils
import io.norvaza.tvplayberry.objects.showLinkCategoryDialog
import io.norvaza.tvplayberry.ui.activity.base.AbsActivity
import io.norvaza.tvplayberry.ui.fragment.base.AbsPlayberryFragment

class LinkLiveTvCoordinatorFragment :
    AbsPlayberryFragment(R.layout.fragment_link_livetv_coordinator) {

    private val settingsViewModel: SettingsViewModel by viewModels { appViewModelFactory }
    private val viewModel: LinkViewModel by viewModels { appViewModelFactory }
    /**
     * Index into the list built by returnCategoryList, not into liveTvCategories. When the "all
     * genres" entry is present, index n > 0 maps to liveTvCategories[n - 1].
     */
    private var lastSavedItem: Int = 0
    var liveTvCategory: Category? = null
    /**
     * No-op callback handed to every child fragment created here.
     */
    private val focusCallback: (LiveTv, Boolean) -> Unit = { _, _ -> }
    /**
     * Returns false when the category title already has focus, so the caller handles back itself.
     * Otherwise it moves focus to the title and consumes the press. It calls requireView, so it
     * only works while the view exists.
     */
    var onBackPress: () -> Boolean = {
        if (requireView().findViewById<MaterialTextView>(R.id.link_livetv_categories).isFocused) {
            false
        } else {
            requireView().findViewById<MaterialTextView>(R.id.link_livetv_categories)
                .requestFocus()
            true
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        savedInstanceState?.let {
            // The restored index is range-checked later in onCategories, because the number of
            // categories may have changed.
            lastSavedItem = it.getInt(LAST_CHECKED_CATEGORY, 0)
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        outState.putInt(LAST_CHECKED_CATEGORY, lastSavedItem)
        super.onSaveInstanceState(outState)
    }

    override fun initViews() {
        setupLinkLogoutButtonFocusSearch()
        requireView().findViewById<FrameLayout>(R.id.link_logout).setOnClickListener {
            showLogOutDialog(requireActivity())
        }
    }

    override fun initViewModels() {
        viewModel.liveTvCategoryLiveData.handle(this, ::onCategories)
        viewModel.updateM3u()
    }

    private fun setupLinkLogoutButtonFocusSearch(){
        requireView().findViewById<MaterialTextView>(R.id.link_livetv_categories).setOnKeyListener{_,code,it ->

            if(it.action==KeyEvent.ACTION_DOWN && code==KeyEvent.KEYCODE_DPAD_RIGHT){
                // The logout button becomes focusable only on a D-pad right press from the title,
                // and the focus listener below makes it unfocusable again once focus leaves. This
                // way it can be reached only from the title.
                requireView().findViewById<FrameLayout>(R.id.link_logout).isFocusable=true
                requireView().findViewById<FrameLayout>(R.id.link_logout).requestFocus()
            }
                // Returning false lets the key event go on to default handling.
                false

        }
        requireView().findViewById<FrameLayout>(R.id.link_logout).onFocusChangeListener=View.OnFocusChangeListener{ _, hasFocus ->
            if(!hasFocus){
                requireView().findViewById<FrameLayout>(R.id.link_logout).isFocusable=false

            }
        }
    }
    private fun showLogOutDialog(activity: Activity) {
        // The negative button's focus is requested after show, so cancel is the initial choice.
        val button = Alert(activity)
            .setTitle(activity.getString(R.string.dialog_log_out_message))
            .setNegativeButton(activity.getString(R.string.dialog_log_out_negative), null)
            .setPositiveButton(activity.getString(R.string.dialog_log_out_positive)) { _, _ ->
                ViewModelProvider(activity as AbsActivity, activity.appViewModelFactory)
                    .get(LinkViewModel::class.java).logout()
                NavigationUtils.gotoLogin(
                    activity, settingsViewModel.m3uLink, settingsViewModel.credentials
                )
                activity.finish()
            }
            .show()
            .getButton(DialogInterface.BUTTON_NEGATIVE)
        button?.requestFocus()
    }

    private fun onCategories(liveTvCategories: List<LiveTvCategoryAndLiveTvs>) {
        // An empty list leaves the title and the child fragment as they were.
        if (liveTvCategories.isEmpty()) return

        val categories = returnCategoryList(liveTvCategories)
        val title = requireView().findViewById<MaterialTextView>(R.id.link_livetv_categories)
        // For example, a saved index of 5 with only 3 entries resets to 0.
        if (lastSavedItem !in categories.indices) lastSavedItem = 0
        title.text = categories.getOrNull(lastSavedItem)?.title
        categories.getOrNull(lastSavedItem)?.let { category ->
            updateFragment(lastSavedItem, liveTvCategories)
            liveTvCategory = category
        }

        requireView().findViewById<MaterialTextView>(R.id.link_livetv_categories).setOnClickListener {
            liveTvCategory?.let { liveTvCategory ->
                showLinkCategoryDialog(requireContext(), liveTvCategory, categories) {
                    // Picking the category already shown does nothing.
                    if (it != this.liveTvCategory) {
                        val index = categories.indexOf(it)

                        updateFragment(index, liveTvCategories)
                        this.liveTvCategory = it
                        title.text = it.title
                    }
                }
            }
        }
    }

    private fun returnCategoryList(liveTvCategories: List<LiveTvCategoryAndLiveTvs>): List<Category> {
        val title = getString(R.string.category_all_genres)
        val list = listOf(
            Category.createTitleCategory(title)
        )
        val categories = liveTvCategories.map {
            it.category.category
        }
        // With 3 categories the result has 4 entries, with "all genres" first. With 1 category it
        // is just that category.
        return if (liveTvCategories.size > SINGLE_ELEMENT) list + categories else categories
    }

    fun updateFragment(index: Int, liveTvCategories: List<LiveTvCategoryAndLiveTvs>) {
        // When the fragment isn't added, it returns without storing the index or replacing the
        // child.
        if (!isAdded) return
        lastSavedItem = index
        replaceFragment(getCategoryFragment(index, liveTvCategories))
    }

    private fun getCategoryFragment(
        index: Int,
        liveTvCategories: List<LiveTvCategoryAndLiveTvs>
    ): AbsPlayberryFragment {
        // A single category always gets its grid. Index 0 with several categories gets the
        // combined list, and any other index gets the grid for liveTvCategories[index - 1]; for
        // example, index 2 maps to the second category.
        return if (liveTvCategories.size == SINGLE_ELEMENT) {
            LinkLiveTvGridFragment.create(liveTvCategories.first(), focusCallback)
        } else if (index == 0) {
            LinkLiveTvFragment.create(liveTvCategories, focusCallback)
        } else {
            LinkLiveTvGridFragment.create(liveTvCategories[index - SINGLE_ELEMENT], focusCallback)
        }
    }

    private fun replaceFragment(fragment: Fragment) {
        childFragmentManager
            .beginTransaction()
            .replace(R.id.link_fragment_container, fragment)
            .commit()
    }

    companion object {

        fun create(): LinkLiveTvCoordinatorFragment =
            LinkLiveTvCoordinatorFragment()

        /**
         * Bundle key for the selected index.
         */
        private const val LAST_CHECKED_CATEGORY = "LAST_CHECKED_LINK_LIVE_TV_CATEGORY"

        private const val SINGLE_ELEMENT = 1
    }

}
