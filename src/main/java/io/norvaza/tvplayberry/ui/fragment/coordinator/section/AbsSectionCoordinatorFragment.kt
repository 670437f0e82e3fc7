/*
 * Base for screens that list categories of items that are both Identifiable and Favorable, taken
 * from a subclass-supplied AbsHomeViewModel. When the view models are set up, it subscribes to the
 * category data and requests an update. Each category list refills the activity's spinner with an
 * all-genres entry followed by the category titles. The spinner is hidden when a fixed category is
 * stored in the arguments. Child screens replace the coordinator container only while the activity
 * is resumed, and the spinner selection survives recreation through the saved instance state.
 */
package io.norvaza.tvplayberry.ui.fragment.coordinator.section

import android.os.Bundle
import android.view.View
import androidx.annotation.LayoutRes
import androidx.core.os.bundleOf
import androidx.lifecycle.Lifecycle
import io.norvaza.core.statelivedata.handle
import io.norvaza.core.viewmodel.home.AbsHomeViewModel
import io.norvaza.core.viewmodel.home.AbsHomeViewModel.PagedCategory
import io.norvaza.data.entity.category.base.Category
import io.norvaza.data.interfaces.Favorable
import io.norvaza.data.interfaces.Identifiable
import io.norvaza.spinner.Spinner
import io.norvaza.tvplayberry.R
import io.norvaza.tvplayberry.ui.activity.base.AbsActivity
import io.norvaza.tvplayberry.ui.fragment.base.AbsFragment

abstract class AbsSectionCoordinatorFragment<T>(@LayoutRes contentLayoutId: Int) : AbsFragment(contentLayoutId)
    where T : Identifiable, T : Favorable {

    // Kept in the arguments, so a screen that the system recreates keeps its fixed category.
    protected var createCategory: Category?
        get() = arguments?.getSerializable(KEY_CREATE_CATEGORY) as? Category
        set(value) { arguments = bundleOf(KEY_CREATE_CATEGORY to value) }
    /**
     * Index into the spinner list. The default 0 is the all-genres entry.
     */
    protected var spinnerPosition = 0

    companion object {
        private const val KEY_SPINNER_POSITION = "KEY_SPINNER_POSITION"
        private const val KEY_CREATE_CATEGORY = "KEY_CREATE_CATEGORY"
    }

    override fun initViewModels() {
        val viewModel = this.viewModel
        viewModel.categoryLiveData.handle(this, {
            onCategories(it)
        })
        // Requested after the observer is attached, so the resulting category list reaches
        // onCategories.
        viewModel.update(true)
    }

    protected fun replaceFragment(fragment: AbsFragment) {
        val liveDataLifecycle = requireActivity().lifecycle
        // A request made while the activity is below RESUMED is dropped, so the caller must ask
        // again. This also keeps commit from running after the state has been saved.
        if (liveDataLifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) {
            childFragmentManager.beginTransaction().replace(R.id.coordinator_fragment_container, fragment).commit()
        }
    }

    protected open fun onCategories(data: List<PagedCategory<T>>) {
        // For categories Drama and Comedy, the list becomes [all genres, Drama, Comedy], so
        // spinner index n matches data[n - 1] for n ≥ 1.
        val categoriesList = ArrayList<String>()
        categoriesList.add(getString(R.string.category_all_genres))
        data.forEach {
            categoriesList.add(it.category.title)
        }
        val spinner = (activity as? AbsActivity)?.findViewById<Spinner>(tv.playberry.android.R.id.spinner)
        // INVISIBLE hides the spinner but keeps its layout space when a fixed category is set.
        spinner?.visibility = if (createCategory != null) View.INVISIBLE else View.VISIBLE
        spinner?.data = categoriesList
    }

    protected abstract val viewModel: AbsHomeViewModel<T>

    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)

        // Null on first creation, so spinnerPosition keeps its default.
        if (savedInstanceState != null) {
            spinnerPosition = savedInstanceState.getInt(KEY_SPINNER_POSITION)
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        val spinner = view!!.findViewById<Spinner>(R.id.spinner)
        // Stored as the selected index and read back into spinnerPosition in onViewStateRestored.
        outState.putInt(KEY_SPINNER_POSITION, spinner.selectedItem)
    }
}
