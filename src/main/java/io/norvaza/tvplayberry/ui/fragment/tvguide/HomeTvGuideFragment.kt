/*
 * Runs a TV guide screen for all channels, filtered by a category picker. initViewModels
 * subscribes to the category list and starts a fetch. onCategories then shows either the empty
 * layout or the content, fills the spinner with category titles and picks a selection. A spinner
 * selection clears the table and asks the view model for that category's live TV, or shows the
 * offline layout when there is no network. The selected spinner index is saved in the instance
 * state and read back into spinnerPosition, which onCategories falls back to when the spinner's
 * own selection is out of range.
 */
package io.norvaza.tvplayberry.ui.fragment.tvguide

import android.content.res.ColorStateList
import android.os.Bundle
import androidx.lifecycle.Observer
import android.view.View
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.viewModels
import com.google.android.material.textview.MaterialTextView
import io.norvaza.core.statelivedata.handle
import io.norvaza.core.utils.BrandingUtils
import io.norvaza.core.utils.NetworkUtils
import io.norvaza.core.utils.commit
import io.norvaza.core.utils.getColorFromAttr
import io.norvaza.core.utils.setAll
import io.norvaza.core.viewmodel.tvguide.TvGuideViewModel
import io.norvaza.data.entity.category.base.Category
import io.norvaza.spinner.Spinner
import io.norvaza.tablerecyclerview.TableRecyclerView
import io.norvaza.tvplayberry.R
import io.norvaza.tvplayberry.objects.DrawableUtils
import io.norvaza.tvplayberry.objects.NavigationUtils

private const val KEY_SPINNER_POSITION = "KEY_SPINNER_POSITION"

class HomeTvGuideFragment : AbsTvGuideFragment() {
    companion object {
        fun create() : HomeTvGuideFragment {
            return HomeTvGuideFragment()
        }
    }

    override val viewModel: TvGuideViewModel by viewModels { appViewModelFactory }

    /**
     * Holds the categories in the same order as the spinner titles, so a spinner position maps
     * straight to an index here.
     */
    private val categories: MutableList<Category> by lazy { ArrayList<Category>() }

    override val type = Type.ALL

    /**
     * A restored spinner index, read in onViewStateRestored. It is 0 when nothing was saved.
     */
    private var spinnerPosition = 0

    override fun initViewModels() {
        super.initViewModels()

        viewModel.categoriesLiveData.handle(
            this,
            Observer(::onCategories),
            loadingObserver = Observer { }
        )

        viewModel.updateCategories(fetch = true)
    }

    override fun initViews() {
        // Assigned before the base initViews runs, so it is already set during that call.
        spinnerView = requireView().findViewById(R.id.spinner)
        super.initViews()

        // The content stays hidden until onCategories receives a non-empty list.
        requireView().findViewById<ConstraintLayout>(R.id.content_layout).visibility = View.GONE

        requireView().findViewById<MaterialTextView>(R.id.navigate_btn).also {
            it.setOnClickListener {
                NavigationUtils.gotoSettings(requireContext())
            }

            it.setOnFocusChangeListener { _, hasFocus ->
                if (hasFocus) {
                    BrandingUtils.color?.let { primaryColor ->
                        it.backgroundTintList = ColorStateList.valueOf(primaryColor)
                    }
                } else {
                    // When focus leaves the button, the tint goes back to the theme's
                    // colorOnPrimary. This happens even if no brand color was applied on focus.
                    it.backgroundTintList = ColorStateList.valueOf(it.context.getColorFromAttr(R.attr.colorOnPrimary))
                }
            }
        }

        requireView().findViewById<Spinner>(R.id.spinner).setOnItemSelectedListener { _, position ->
            val context = requireContext()
            if (NetworkUtils.isConnected(context)) {
                // getOrNull skips positions that have no loaded category, for example when the
                // list is still empty.
                categories.getOrNull(position)?.let(::loadTvGuide)
            } else {
                requireView().findViewById<View>(R.id.offline_layout).visibility = View.VISIBLE
                requireView().findViewById<ConstraintLayout>(R.id.content_layout).visibility = View.GONE
            }
        }

        BrandingUtils.color?.let { primaryColor ->
            requireView().findViewById<Spinner>(R.id.spinner).apply {
                setSpinnerBackground(
                    DrawableUtils.getSpinnerItemBackground(
                        requireContext(), primaryColor
                    )
                )
            }
            requireView().findViewById<Spinner>(R.id.spinner).setDropDownItemBackground(primaryColor)
        }
    }

    override fun refresh() {
        super.refresh()

        if (categories.isEmpty()) {
            viewModel.updateCategories(fetch = true)
        }
    }

    private fun loadTvGuide(category: Category) {
        // Queued updates are dropped and the table is emptied before the new request, so rows from
        // the previous category are not shown under the new selection.
        updateQueue.clear()
        tvGuideAdapter.update(emptyList())
        requireView().findViewById<TableRecyclerView>(R.id.table_recycler_view).updateData()
        
        viewModel.updateLiveTv(category, fetch = true)
    }

    private fun onCategories(data: List<Category>) {
        requireView().findViewById<LinearLayout>(R.id.empty_layout).visibility = when {
            data.isEmpty() -> {
                // With no categories, focus moves to the button that opens settings.
                requireView().findViewById<MaterialTextView>(R.id.navigate_btn)?.requestFocus()
                View.VISIBLE
            }
            else -> View.GONE
        }

        requireView().findViewById<ConstraintLayout>(R.id.content_layout).visibility = when {
            data.isEmpty() -> {
                View.GONE
            }
            else -> {
                View.VISIBLE
            }
        }

        // The stored list is replaced before the spinner changes, so a selection callback looks up
        // the new categories.
        categories.setAll(data)

        requireView().findViewById<io.norvaza.spinner.Spinner>(R.id.spinner).apply {
            this.data = data.map { it.title }
            selectedItem = when {
                // Index 0 and any index past the new list count as unset, and the restored
                // position takes their place. For example, if the spinner reports 0 and
                // spinnerPosition is 3, item 3 is selected. If the spinner reports 2 and there are
                // 5 categories, 2 is kept.
                selectedItem <= 0 || selectedItem >= data.size -> {
                    spinnerPosition
                }
                else -> {
                    selectedItem
                }
            }
        }.commit {
            // Focus is requested in the commit block, after the titles and selection have been
            // set.
            requestFocus()
        }
    }

    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)

        savedInstanceState?.apply {
            // getInt returns 0 when the key is missing, which onCategories treats like an unset
            // selection.
            spinnerPosition = savedInstanceState.getInt(KEY_SPINNER_POSITION)
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // The spinner's current index is stored so that onViewStateRestored can restore it.
        outState.putInt(KEY_SPINNER_POSITION, requireView().findViewById<io.norvaza.spinner.Spinner>(R.id.spinner).selectedItem)
    }
}
