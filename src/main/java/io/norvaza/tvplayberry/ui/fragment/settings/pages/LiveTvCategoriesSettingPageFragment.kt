package io.norvaza.tvplayberry.ui.fragment.settings.pages

import androidx.lifecycle.Observer
import io.norvaza.tvplayberry.ui.activity.MainActivity
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.recyclerview.widget.SimpleItemAnimator
import io.norvaza.core.statelivedata.handle
import io.norvaza.data.entity.category.base.Category
import io.norvaza.tvplayberry.R
import io.norvaza.tvplayberry.ui.fragment.settings.misc.NewSelectCategoryAdapter
import io.norvaza.tvplayberry.ui.fragment.settings.misc.PageId
import io.norvaza.tvplayberry.ui.fragment.settings.pages.base.AbsSettingsPageFragment
import io.norvaza.tvplayberry.ui.widget.SmoothVerticalGridView
import kotlin.LazyThreadSafetyMode

/** Category attribution page for Live TV content.
 * In brief, it defines, whether this category will be displayed in the home screen.
 */
class LiveTvCategoriesSettingPageFragment :
    AbsSettingsPageFragment(R.layout.fragment_live_tv_categories_setting_page) {

    /**
     * Position 0 and category ID -1 together identify the synthetic "Select All" row. No real
     * category may use either.
     */
    companion object {

        /** Delay value for the scrollDelay method. */
        private const val SCROLL_DELAY = 50L

        /** Adapter position of the select all item. */
        const val SELECT_ALL_ADAPTER_POSITION = 0

        /** Category ID of the select all category. */
        private const val SELECT_ALL_INDEX = -1
    }

    override val currentPageId = PageId.LIVE_TV_CATEGORIES

    /** All loaded categories of Live TV content. */
    private val liveTvCategories: MutableList<Category> = mutableListOf()

    /** Adapter of a categories list. */
    private val selectCategoryAdapter by lazy(LazyThreadSafetyMode.NONE) {
        NewSelectCategoryAdapter().also { adapter ->
            adapter.onClickListener = { onChecked(it) ; }
            adapter.onClickFirstListener = { toggleAll() ; }
        adapter.onFocusColor = { _, id -> onFocusColor(brandingColor, id) }
        }
    }

    override fun initViewModels() {
        viewModel.liveTvCategoryLiveData.handle(this,
                Observer(::onCategories),
                loadingObserver = Observer { }
        )

        // The request is sent after the observer is attached, so its result reaches onCategories.
        viewModel.fetchLiveTvCategories()
    }

    override fun initViews() {
        super.initViews()

        val smoothVerticalGridView = view!!.findViewById<SmoothVerticalGridView>(R.id.categories_recycler)

        smoothVerticalGridView.scrollDelay = SCROLL_DELAY
        smoothVerticalGridView.adapter = selectCategoryAdapter

        (smoothVerticalGridView.itemAnimator as? SimpleItemAnimator)?.apply {
            // Without change animations, toggling a checkbox rebinds the row in place instead of
            // cross-fading it.
            supportsChangeAnimations = false
        }
    }

    override fun onPageSelected() {
        view!!.findViewById<LinearLayoutCompat>(R.id.content_live_tv_categories)?.requestFocus()
    }

    override fun onPageUnselected() {
        view!!.findViewById<LinearLayoutCompat>(R.id.content_live_tv_categories)?.clearFocus()
    }

    private fun onCategories(values: List<Category>) {
        // Only this list is saved, so the synthetic "Select All" entry never reaches the view
        // model.
        liveTvCategories.addAll(values)

        val decoratedList = mutableListOf<Category>()
        // The "Select All" entry is always prepended. This keeps the adapter list non-empty and
        // puts the toggle at SELECT_ALL_ADAPTER_POSITION.
        decoratedList.add(Category(SELECT_ALL_INDEX.toString(), getString(R.string.select_all),
            SELECT_ALL_INDEX, isEnabled = false))
        decoratedList.addAll(values)

        selectCategoryAdapter.update(decoratedList)
        manageFirstButtonState()
    }

    /**
     * Callback of a click on the button of a category.
     * It toggles whether the category is enabled.
     */
    private fun onChecked(item: Category) {
        item.isEnabled = !item.isEnabled

        manageFirstButtonState()
        saveCategories()
    }

    /**
     * Callback of a click on the "Select All" button.
     * It disables all categories if all of them are enabled, otherwise enables them all.
     */
    private fun toggleAll() {
        // The check includes the "Select All" row itself. Its state mirrors the others, so the
        // outcome is the same.
        if (selectCategoryAdapter.data.all { it.isEnabled }) {
            selectCategoryAdapter.data.forEach { it.isEnabled = false }
        } else {
            selectCategoryAdapter.data.forEach { it.isEnabled = true }
        }
        // Every row is refreshed, including "Select All".
        selectCategoryAdapter.notifyItemRangeChanged(0, selectCategoryAdapter.data.size) ;
        saveCategories()
    }

    private fun saveCategories() {
        viewModel.updateLiveTvCategories(liveTvCategories)
        (activity as? MainActivity)?.isUpdateLiveTvCategories = true
    }

    /** Marks the select all item as enabled only when every other category is enabled. */
    private fun manageFirstButtonState() {
        val categories = selectCategoryAdapter.data

        // first() throws on an empty list, so this must run only after onCategories. With no real
        // categories, all() on the empty sublist is true, so "Select All" shows as enabled.
        categories.first().isEnabled = categories.subList(1, categories.size).all { it.isEnabled }

        selectCategoryAdapter.notifyItemChanged(SELECT_ALL_ADAPTER_POSITION)
    }
}
