/*
 * Lets the user type a search keyword, shows their search history while the field is focused, and
 * turns the tabbed pager from category pages into result pages once a valid keyword is submitted.
 * The keyword lives in searchKeywordLiveData: a keyboard search action, a history click or a
 * restored bundle posts to it, and the onSearch observer validates the value and sets state to
 * RESULT. That setter rebuilds the pager adapter and the tab mediator. Keyboard visibility comes
 * from a KeyboardListener, is kept in lastKeyboardState and is saved in the bundle, so onResume
 * can reopen the keyboard.
 */
package io.norvaza.playberry.ui.fragment.search

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.ImageView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.google.android.material.textfield.TextInputEditText
import io.norvaza.core.error.DataErrorType
import io.norvaza.core.statelivedata.handle
import io.norvaza.core.utils.BrandingUtils
import io.norvaza.core.utils.NetworkUtils
import io.norvaza.core.utils.ToastUtils
import io.norvaza.core.utils.launchWithDelay
import io.norvaza.core.utils.validateSearch
import io.norvaza.core.viewmodel.search.SearchHistoryViewModel
import io.norvaza.core.viewmodel.search.SearchSharedViewModel
import io.norvaza.data.entity.SearchRequest
import io.norvaza.data.enumes.SearchType
import io.norvaza.playberry.R
import io.norvaza.playberry.ui.activity.MainActivity
import io.norvaza.playberry.ui.adapter.SearchCategoryPagerAdapter
import io.norvaza.playberry.ui.adapter.SearchHistoryAdapter
import io.norvaza.playberry.ui.adapter.SearchResultPagerAdapter
import io.norvaza.playberry.ui.decorations.CustomDividerItemDecoration
import io.norvaza.playberry.ui.fragment.base.AbsFragment
import io.norvaza.playberry.ui.fragment.base.AbsRefreshableFragment
import io.norvaza.playberry.ui.fragment.base.MainFragment
import io.norvaza.playberry.ui.ifNetworkDisconnected
import io.norvaza.playberry.ui.widget.ClearSearchHistoryItem
import io.norvaza.playberry.ui.widget.ToolbarView
import io.norvaza.playberry.utils.KeyboardListener
import io.norvaza.playberry.utils.objects.DrawableUtils
import io.norvaza.phonecoreui.utils.showClearSearchHistoryDialog
import io.norvaza.phonecoreui.utils.showInvalidKeyword

class SearchFragment : AbsRefreshableFragment(R.layout.fragment_search), MainFragment {

    /**
     * Picks which pager adapter fills the ViewPager; the only assignment in this class moves it
     * from CATEGORY to RESULT.
     */
    internal enum class State {
        CATEGORY, RESULT;
    }

    companion object {
        /**
         * Milliseconds onResume waits before reopening the keyboard.
         */
        private const val KEYBOARD_SHOW_DELAY = 500L
        /**
         * Bundle keys for the keyword and the keyboard state, written in onSaveInstanceState and
         * read in onCreate.
         */
        private const val SEARCH_KEYWORD = "search_keyword"
        private const val KEYBOARD_STATE = "keyboard_state"
        fun create() = SearchFragment()
    }

    /**
     * viewModels without an owner producer scopes both view models to this fragment, so they
     * outlive configuration changes but not the fragment.
     */
    internal val viewModel: SearchSharedViewModel by viewModels { appViewModelFactory }
    internal val historyViewModel: SearchHistoryViewModel by viewModels { appViewModelFactory }

    /**
     * Last keyboard visibility reported while this fragment was on top of the stack; restored from
     * the bundle, or taken from MainActivity on first creation.
     */
    private var lastKeyboardState = false
    private var state = State.CATEGORY
        private set(value) {
            // Rebuilding only on a real change means a second valid search keeps the current pager
            // and tabs.
            if (value != field) {
                field = value
                initAdapter()
            }
        }

    /**
     * Lazy, so the adapter exists on first use; its callbacks delete a single entry and resize the
     * history views by item count.
     */
    private val historyAdapter by lazy {
        SearchHistoryAdapter(::onDeleteSearchQuery, ::setAllHistoryVisibility)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val keyword = savedInstanceState?.getString(SEARCH_KEYWORD)
        // A surviving view model already holds the keyword, so the bundle value is used only when
        // the view model is empty; postValue delivers it asynchronously to onSearch.
        if (viewModel.searchKeywordLiveData.value == null && keyword != null) {
            viewModel.searchKeywordLiveData.postValue(keyword)
        }
        lastKeyboardState = if (savedInstanceState != null)
            savedInstanceState.getBoolean(KEYBOARD_STATE) else
            (activity as MainActivity).isSearchOpen()
    }

    override fun initViewModels() {
        viewModel.apply {
            // keyboardEvent lets other screens open or close the keyboard through toggleKeyboard.
            keyboardEvent.observe(this@SearchFragment, ::toggleKeyboard)
            searchKeywordLiveData.observe(this@SearchFragment, ::onSearch)
        }
        historyViewModel.apply {
            // Error and loading observers are empty, so a failed history load leaves the list
            // unchanged.
            searchHistoryData.handle(
                this@SearchFragment,
                historyAdapter::update,
                Observer<DataErrorType> { },
                Observer<Boolean> { }
            )
        }
    }

    override fun initViews() {
        ifNetworkDisconnected {
            requireView().findViewById<View>(R.id.offline_layout).visibility = View.VISIBLE
        }
        // Runs after layout, so the pager height is fixed before any adapter is attached.
        recalibrateViewPager()
        requireView().findViewById<ToolbarView>(R.id.toolbar).apply {
            setStartText(R.string.button_search)
            setStartTextVisibility(true)
            setEndTextVisibility(false)
            setLogoVisibility(false)
            setFirstButtonVisibility(false)
            setSecondButtonVisibility(false)
            setSectionVisibility(false)
            setSpinnerVisibility(false)
            setBackVisibility(false)
        }
        // With no branding colour, the tab indicator and icon tints keep their layout defaults.
        BrandingUtils.color?.let { brandingColor ->
            requireView().findViewById<TabLayout>(R.id.tab_layout).run {
                setSelectedTabIndicatorColor(brandingColor)
                setTabIconTint(
                    DrawableUtils.getSelectedColor(
                        selectedColor = brandingColor,
                        unselectedColor = ContextCompat.getColor(requireContext(), R.color.white)
                    )
                )
            }
        }
        // state starts as CATEGORY, so the first adapter set up here is the category pager.
        initAdapter()
        requireView().findViewById<ViewPager2>(R.id.view_pager).registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                this@SearchFragment.ifNetworkDisconnected {
                    requireView().findViewById<View>(R.id.offline_layout).visibility = View.VISIBLE
                    toggleKeyboard(false)
                }
                // position indexes SearchType.values(), so the pager must not have more pages than
                // SearchType has entries; the hint names the type of the current page.
                requireView().findViewById<TextInputEditText>(R.id.search_field)?.hint = getString(
                    R.string.search_hint,
                    getString(
                        SearchType.values()[position].getHintResId()
                    )
                )
            }
        })
        requireView().findViewById<TextInputEditText>(R.id.search_field).apply {
            addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    // Editing the text after a valid search drops the stored keyword
                    viewModel.searchKeywordLiveData.apply {
                        // Posting an empty keyword runs onSearch again, but an invalid keyword
                        // leaves state unchanged.
                        if (value.validateSearch() && s?.toString() != value) {
                            postValue("")
                        }
                    }
                    // Keeps the cursor at the end after every change, including text set by code.
                    requireView().findViewById<TextInputEditText>(R.id.search_field).setSelection(s?.length ?: 0)
                    requireView().findViewById<ImageView>(R.id.clear_button).visibility =
                        if (s.isNullOrEmpty()) View.GONE else View.VISIBLE
                }

                override fun afterTextChanged(s: Editable?) = Unit
            })
            setOnEditorActionListener { _, actionId, _ ->
                if (actionId == EditorInfo.IME_ACTION_SEARCH)  {
                    val searchField = requireView().findViewById<TextInputEditText>(R.id.search_field).text?.toString()
                    // Null text counts as invalid and shows the invalid-keyword message.
                    if (searchField?.validateSearch() == true) {
                        viewModel.searchKeywordLiveData.postValue(searchField)
                    } else {
                        context?.let { showInvalidKeyword(it) }
                    }
                }
                true
            }
            // Focus shows or hides the whole history container; the rows inside it stay hidden
            // while the adapter is empty.
            onFocusChangeListener = View.OnFocusChangeListener { _, hasFocus ->
                setAllHistoryVisibility(historyAdapter.itemCount)
                requireView().findViewById<LinearLayoutCompat>(R.id.history_container).visibility = if (hasFocus)
                    View.VISIBLE else View.GONE
            }
            setOnClickListener { setAllHistoryVisibility(historyAdapter.itemCount) }
        }
        requireView().findViewById<ImageView>(R.id.clear_button).setOnClickListener {
            // Emptying the text hides the clear button through the watcher, and the keyboard
            // reopens for a new query.
            requireView().findViewById<TextInputEditText>(R.id.search_field).setText("")
            toggleKeyboard(true)
        }
        requireView().findViewById<ClearSearchHistoryItem>(R.id.clear_all_history).setOnClearListener { clearView ->
            clearView.context.showClearSearchHistoryDialog {
                // Only history for the SearchType of the current page is cleared, e.g. page 1
                // clears SearchType.values()[1].
                historyViewModel.clearSearchHistory(SearchType.values()[requireView().findViewById<ViewPager2>(R.id.view_pager).currentItem])
                ToastUtils.showQuickToast(clearView.context, clearView.context.getString(R.string.clear_search_category_history_alert))
            }
        }
        historyAdapter.setOnClickListener(::onHistoryClick)
        requireView().findViewById<RecyclerView>(R.id.history_recycler_view).apply {
            layoutManager = LinearLayoutManager(requireContext())
            adapter = historyAdapter
            // Divider drawn between history rows, inset by the default margin.
            addItemDecoration(
                CustomDividerItemDecoration(
                    divider = resources.getDrawable(R.drawable.divider_decoration),
                    dpMargin = resources.getDimensionPixelSize(R.dimen.default_margin)
                )
            )
        }
        // Listens while the fragment is at least STARTED; the root view comes from MainActivity
        // and is null under any other activity.
        KeyboardListener(
            lifecycleOwner = this,
            lifecycleStates = Lifecycle.State.STARTED,
            rootViewProvider = { (activity as? MainActivity)?.findViewById(R.id.root_view) },
            keyboardListener = { isShowing ->
                if (stackPosition == AbsFragment.StackPosition.TOP) {
                    lastKeyboardState = isShowing
                    requireView().findViewById<TextInputEditText>(R.id.search_field).apply {
                        if (isShowing) requestFocus() else clearFocus()
                    }
                    setAllHistoryVisibility(historyAdapter.itemCount)
                    requireView().findViewById<LinearLayoutCompat>(R.id.history_container).visibility = if (isShowing)
                        View.VISIBLE else View.GONE
                }
            }
        )
        // Tapping empty space on the fragment root hides the keyboard.
        view?.setOnClickListener {
            toggleKeyboard(false)
        }
    }

    override fun onResume() {
        super.onResume()
        // When offline, the keyboard is not restored.
        if (manageOfflineLayout()) return
        // Reopens the keyboard only if it was showing when last on top and results are not shown;
        // the delay gives the view time to settle after resuming.
        if (stackPosition == AbsFragment.StackPosition.TOP && lastKeyboardState && state != State.RESULT) {
            launchWithDelay(KEYBOARD_SHOW_DELAY) {
                toggleKeyboard(true)
            }
        }
    }

    override fun refresh() {
        manageOfflineLayout()
        // Forwards refresh to the most recently added child fragment, and only if it is
        // refreshable.
        childFragmentManager.fragments.lastOrNull()?.let { lastFragment ->
            (lastFragment as? AbsRefreshableFragment)?.refresh()
        }
    }

    /**
     * Returns true when offline. Tabs and search bar become INVISIBLE rather than GONE, so they
     * keep their layout space under the offline view.
     */
    private fun manageOfflineLayout(): Boolean {
        val connected = NetworkUtils.isConnected(requireContext())
        requireView().findViewById<View>(R.id.offline_layout).visibility = if (connected) View.GONE else View.VISIBLE
        val contentVisibility = if (connected) View.VISIBLE else View.INVISIBLE
        requireView().findViewById<TabLayout>(R.id.tab_layout).visibility = contentVisibility
        requireView().findViewById<LinearLayoutCompat>(R.id.search_bar).visibility = contentVisibility
        return !connected
    }

    override fun onPause() {
        super.onPause()
        toggleKeyboard(false)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // A null keyword is not saved, so onCreate then finds no SEARCH_KEYWORD.
        viewModel.searchKeywordLiveData.value?.let {
            outState.putString(SEARCH_KEYWORD, it)
        }
        outState.putBoolean(KEYBOARD_STATE, lastKeyboardState)
        super.onSaveInstanceState(outState)
    }

    private fun recalibrateViewPager() {
        // After the first layout pass, the measured height is pinned into layoutParams;
        // reassigning layoutParams makes the view lay out again with that fixed height.
        requireView().findViewById<ViewPager2>(R.id.view_pager).post {
            requireView().findViewById<ViewPager2>(R.id.view_pager)?.apply {
                layoutParams?.height = height
                layoutParams = layoutParams
            }
        }
    }

    private fun initAdapter() {
        setupViewPager()
        setupTabLayout()
    }

    private fun setupViewPager() {
        // Keeps the page index across the adapter swap, e.g. being on category page 2 opens
        // results on page 2.
        val currentState = requireView().findViewById<ViewPager2>(R.id.view_pager).currentItem
        requireView().findViewById<ViewPager2>(R.id.view_pager).apply {
            adapter = when (state) {
                State.RESULT -> SearchResultPagerAdapter(this@SearchFragment)
                State.CATEGORY -> SearchCategoryPagerAdapter(this@SearchFragment)
            }
        }
        requireView().findViewById<ViewPager2>(R.id.view_pager).setCurrentItem(currentState, false)
    }

    private fun setupTabLayout() {
        // A new mediator is attached on every rebuild so the tabs follow the new adapter; icons
        // come from SearchType by position.
        TabLayoutMediator(
            requireView().findViewById<TabLayout>(R.id.tab_layout),
            requireView().findViewById<ViewPager2>(R.id.view_pager)
        ) { tab, position ->
            tab.setIcon(SearchType.values()[position].getIconResId())
        }.attach()
    }

    private fun onSearch(keyword: String) {
        ifNetworkDisconnected {
            requireView().findViewById<View>(R.id.offline_layout).visibility = View.VISIBLE
        }
        // Only a valid keyword hides the keyboard and switches to results; invalid or empty values
        // just update the offline view.
        if (keyword.validateSearch()) {
            toggleKeyboard(false)
            state = State.RESULT
        }
    }

    /**
     * Deletes the entry through the view model; the toast is skipped when the fragment is detached
     * and has no context.
     */
    internal fun onDeleteSearchQuery(searchRequest: SearchRequest): Unit = with(historyViewModel) {
        deleteSearchRequest(searchRequest)
        context?.let {
            ToastUtils.showQuickToast(it, it.getString(R.string.search_query_delete))
        }
    }

    /**
     * A count of zero hides the clear-all row, divider and list, e.g. after clearing the last
     * entry; the history container itself is handled by focus and keyboard callbacks.
     */
    internal fun setAllHistoryVisibility(searchQueries: Int) {
        val visibility = if (searchQueries == 0) View.GONE else View.VISIBLE
        requireView().findViewById<ClearSearchHistoryItem>(R.id.clear_all_history)?.visibility = visibility
        requireView().findViewById<View>(R.id.history_divider)?.visibility = visibility
        requireView().findViewById<RecyclerView>(R.id.history_recycler_view)?.visibility = visibility
    }

    private fun onHistoryClick(keyword: SearchRequest) {
        // setText runs the text watcher, which may post an empty keyword first; because postValue
        // dispatches only the latest pending value, the keyword posted next is the one onSearch
        // receives.
        requireView().findViewById<TextInputEditText>(R.id.search_field).setText(keyword.searchKeyword)
        viewModel.searchKeywordLiveData.postValue(keyword.searchKeyword)
    }

    /**
     * Does nothing once the fragment has no context. Showing focuses the search field first;
     * hiding uses the window token of the fragment root.
     */
    fun toggleKeyboard(isActive: Boolean) {
        context?.let {
            ContextCompat.getSystemService(it, InputMethodManager::class.java)?.apply {
                if (isActive) {
                    requireView().findViewById<TextInputEditText>(R.id.search_field).apply {
                        requestFocus()
                        showSoftInput(this, InputMethodManager.SHOW_IMPLICIT)
                    }
                } else {
                    hideSoftInputFromWindow(view?.windowToken, 0)
                }
            }
        }
    }
}
