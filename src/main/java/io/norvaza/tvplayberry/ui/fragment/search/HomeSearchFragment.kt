/*
 * Runs a TV search screen with a search bar, a hint list, category buttons and a child fragment
 * container. The container switches between a category view and a result view. Text changes swap
 * the hint list between saved history and live hints. A submitted keyword is validated, recorded
 * in history and moves the screen to the result state, and setState then rebuilds the child
 * through updateFragment. History arrives from SearchHistoryViewModel through onHistory. The
 * selected category and the keyword survive recreation through onSaveInstanceState and onCreate,
 * and initViews runs only after the view exists, because nearly every member reads views through
 * requireView.
 */
package io.norvaza.tvplayberry.ui.fragment.search

import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.speech.SpeechRecognizer
import android.text.SpannableStringBuilder
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import com.bosphere.fadingedgelayout.FadingEdgeLayout
import io.norvaza.core.error.DataErrorType
import io.norvaza.core.statelivedata.handle
import io.norvaza.core.utils.NetworkUtils
import io.norvaza.core.utils.ToastUtils
import io.norvaza.core.utils.commit
import io.norvaza.core.utils.launchWithDelay
import io.norvaza.core.utils.validateSearch
import io.norvaza.core.viewmodel.search.SearchHistoryViewModel
import io.norvaza.data.entity.livetv.LiveTv
import io.norvaza.data.entity.livetv.LiveTvPlayObject
import io.norvaza.data.entity.movie.Movie
import io.norvaza.data.entity.SearchRequest
import io.norvaza.data.entity.SportEvent
import io.norvaza.data.entity.tvshow.TvShow
import io.norvaza.data.enumes.SearchType
import io.norvaza.data.interfaces.Identifiable
import io.norvaza.tvplayberry.R
import io.norvaza.tvplayberry.objects.DrawableUtils
import io.norvaza.tvplayberry.objects.NavigationUtils
import io.norvaza.tvplayberry.objects.PlayerUtils
import io.norvaza.tvplayberry.objects.showClearSearchCategoryHistoryDialog
import io.norvaza.tvplayberry.objects.showInvalidSearchQuery
import io.norvaza.tvplayberry.ui.adapter.hint.SearchHintHistoryListAdapter
import io.norvaza.tvplayberry.ui.adapter.hint.SearchHintListAdapter
import io.norvaza.tvplayberry.ui.checkNetwork
import io.norvaza.tvplayberry.ui.fragment.base.AbsFragment
import io.norvaza.tvplayberry.ui.fragment.base.FadingFragment
import io.norvaza.tvplayberry.ui.widget.CategoryButtons
import io.norvaza.tvplayberry.ui.widget.SearchBar
import io.norvaza.tvplayberry.ui.widget.VoiceSearch

class HomeSearchFragment : AbsFragment(R.layout.fragment_search), FadingFragment {

    /**
     * Current child as ISearchFragment, used to forward keywords and searches; it is null when the
     * replacement does not implement that interface.
     */
    private var childFragment: ISearchFragment? = null

    /**
     * Focused view captured in onPause and given focus back in onResume, then cleared so it is
     * restored only once.
     */
    private var lastFocusedElement: View? = null

    /**
     * Keyword restored from saved state; it is read only once, to prefill the search bar in
     * initViews.
     */
    private var searchField: String? = null

    /**
     * Selected category; it is null until restored or first chosen, so most readers fall back to
     * MOVIE.
     */
    private var searchType: SearchType? = null

    private val historyViewModel: SearchHistoryViewModel by viewModels(factoryProducer = ::appViewModelFactory)

    private val searchHintListAdapter by lazy { SearchHintListAdapter() }

    private val searchHintHistoryAdapter by lazy { SearchHintHistoryListAdapter() }

    override var isInitial = true

    /**
     * CATEGORY shows the category child, and RESULT shows the result child for the current
     * keyword.
     */
    private var state = State.CATEGORY

    /**
     * Rebuilds the child for the current category so it matches the new state; while searchType is
     * null only the field changes.
     */
    private fun setState(value: State) {
        state = value
        searchType?.let(::updateFragment)
    }

    /**
     * Reads the bar on every call rather than caching, and gives an empty string when the text is
     * null.
     */
    private fun getKeyword(): String = requireView().findViewById<SearchBar>(R.id.search_bar).text ?: ""

    private val voiceSearch: VoiceSearch by lazy { VoiceSearch(requireContext(), this) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        savedInstanceState?.run {
            // The safe cast leaves searchType null when the stored value is missing or of another
            // type.
            searchType = getSerializable(KEY_SEARCH_CATEGORY) as? SearchType
            searchField = getString(KEY_SEARCH_FIELD)
        }
    }

    override fun initViewModels() {
        // History lists go to onHistory, and loading events are ignored through an empty observer.
        historyViewModel.searchHistoryData.handle(
            this,
            Observer(::onHistory),
            loadingObserver = Observer { }
        )
    }

    override fun initViews() {
        // When offline only the offline layout is shown, and none of the listeners, adapters or
        // child fragments below are set up.
        if (!NetworkUtils.isConnected(requireContext())) {
            requireView().findViewById<View>(R.id.offline_layout).visibility = View.VISIBLE
            requireView().findViewById<ConstraintLayout>(R.id.content_layout).visibility = View.GONE

            checkNetwork()
        } else {
            requireView().findViewById<RecyclerView>(R.id.hints_container).isFocusable = false
            setupFading(
                context = requireContext(),
                view = requireView().findViewById(R.id.hints_container),
                layout = requireView().findViewById(R.id.fel_layout)
            )

            requireView().findViewById<SearchBar>(R.id.search_bar).apply {
                text = searchField

                onEditorAction = {
                    performSearch()
                }

                // A blank query reloads history for the current category and shows the history
                // adapter, while any other text is forwarded to the child and shows the live hint
                // adapter.
                onTextChanged = { query ->
                    requireView().findViewById<RecyclerView>(R.id.hints_container).adapter =
                        if (query?.isBlank() == true) {
                            historyViewModel.update(searchType ?: SearchType.MOVIE)
                            searchHintHistoryAdapter
                        } else {
                            childFragment?.updateKeyword(query.toString())
                            searchHintListAdapter
                        }
                }
            }

            requireView().findViewById<FrameLayout>(R.id.micro_container).apply {
                background = DrawableUtils.getFocusFrame(requireContext())
                // Focus on the microphone frame only recolours the icon, and a click starts voice
                // recognition.
                setOnFocusChangeListener { _, hasFocus ->
                    requireView().findViewById<ImageView>(R.id.micro).setColorFilter(
                        DrawableUtils.getControlFocusColor(requireContext(), hasFocus)
                    )
                }

                setOnClickListener {
                    startVoiceSearch()
                }
            }

            requireView().findViewById<FrameLayout>(R.id.clear_category_search_history).apply {
                background = DrawableUtils.getFocusFrame(requireContext())
                setOnFocusChangeListener { _, hasFocus ->
                    requireView().findViewById<ImageView>(R.id.clear_search_icon).setColorFilter(
                        DrawableUtils.getControlFocusColor(requireContext(), hasFocus)
                    )
                }
                setOnClickListener {
                    // Clearing runs only after the dialog confirms and only when a category is
                    // selected, so with a null searchType nothing is cleared and no toast appears.
                    showClearSearchCategoryHistoryDialog(it.context) {
                        searchType?.let { type ->
                            historyViewModel.clearSearchHistory(type)
                            ToastUtils.showQuickToast(requireContext(), R.string.category_search_history_cleared)
                        }
                    }
                }
            }

            requireView().findViewById<CategoryButtons>(R.id.button_layout).apply {
                registerListeners()
                // A category button switches the child directly, and the toggle callback rewrites
                // the bar hint through the formatted search_hint string.
                onButtonClick = ::updateFragment
                onToggle = {
                    requireView().findViewById<SearchBar>(R.id.search_bar).hint = (
                        getString(R.string.search_hint, it)
                    )
                }
            }

            searchHintListAdapter.apply {
                nextFocusEndId = tv.playberry.android.R.id.recycler_view
                nextFocusUpId = tv.playberry.android.R.id.movies_button
                // Hint clicks route by the item's runtime type, and a LiveTv item is played as a
                // one-item list starting at index 0; any other Identifiable is ignored.
                onClick = { index ->
                    context?.run {
                        val item = searchHintListAdapter.data[index]

                        when (item) {
                            is Movie -> NavigationUtils.gotoMovie(this, item)
                            is TvShow -> NavigationUtils.gotoTvShow(this, item)
                            is SportEvent -> NavigationUtils.gotoSportEventPlayer(this, item)
                            is LiveTv -> PlayerUtils.play(
                                this,
                                LiveTvPlayObject(listOf(item), 0),
                                true
                            )
                            else -> {
                                // Nothing to do here
                            }
                        }
                    }
                }
            }

            searchHintHistoryAdapter.apply {
                nextFocusEndId = tv.playberry.android.R.id.recycler_view
                nextFocusUpId = tv.playberry.android.R.id.movies_button

                // Choosing a history entry puts its keyword in the bar and searches exactly as a
                // typed submit would.
                onClick = { index ->
                    val searchRequest = searchHintHistoryAdapter.data[index]
                    requireView().findViewById<SearchBar>(R.id.search_bar).text = searchRequest.searchKeyword
                    performSearch()
                }

                // Long press removes the entry from the list after DELETE_HISTORY_ITEM_DELAY, then
                // schedules the database delete after UPDATE_HISTORY_DB_DELAY. The toast is shown
                // right after scheduling, before that delete has run.
                onLongClick = { searchRequest ->
                    this@HomeSearchFragment.launchWithDelay(DELETE_HISTORY_ITEM_DELAY) {
                        searchHintHistoryAdapter.removeItem(searchRequest)
                        this@HomeSearchFragment.launchWithDelay(
                            UPDATE_HISTORY_DB_DELAY
                        ) {
                            historyViewModel.deleteSearchRequest(searchRequest)
                        }
                        ToastUtils.showQuickToast(
                            requireContext(),
                            R.string.search_request_delted
                        )
                    }
                }
            }

            // History is the starting adapter, because the bar is treated as empty until text
            // arrives.
            requireView().findViewById<RecyclerView>(R.id.hints_container).adapter = searchHintHistoryAdapter

            // A restored non-blank keyword reopens the result view; otherwise the category view
            // opens for the saved category or MOVIE.
            if (getKeyword().isNotBlank()) {
                setState(State.RESULT)
            } else {
                updateFragment(searchType ?: SearchType.MOVIE)
            }
        }
    }

    private fun updateFragment(type: SearchType) {
        // Saving runs before searchType changes, so the keyword is recorded under the previous
        // category. For example, "abc" typed under MOVIE and then a switch to another category
        // stores "abc" as a MOVIE request.
        saveSearchRequest()

        searchType = type

        val fragment =
            if (state == State.CATEGORY) {
                // Only the category view reloads history for the new type; the result view is
                // built from the live keyword instead.
                historyViewModel.update(type)
                getCategorySearchFragment(type)
            } else {
                getResultSearchFragment(type, getKeyword())
            }

        replaceFragment(fragment)
        // The button highlight follows the type even when replaceFragment keeps the existing
        // child.
        requireView().findViewById<CategoryButtons>(R.id.button_layout).toggleSelectedButton(type)
    }

    private fun replaceFragment(fragment: AbsFragment) {
        // A child of the same class is kept and the freshly built fragment is dropped, so
        // switching category within one state does not recreate it.
        if (childFragment?.javaClass == fragment.javaClass) return

        childFragment = fragment as? ISearchFragment

        // Keep focus out of the container until the new fragment is committed
        requireView().findViewById<FrameLayout>(R.id.fragment_container)
            .descendantFocusability = ViewGroup.FOCUS_BLOCK_DESCENDANTS

        // commit is asynchronous, so the new child is not attached when this method returns.
        childFragmentManager
            .beginTransaction()
            .replace(
                tv.playberry.android.R.id.fragment_container,
                fragment
            )
            .commit()

        requireView().findViewById<FrameLayout>(R.id.fragment_container).commit {
            descendantFocusability = ViewGroup.FOCUS_AFTER_DESCENDANTS
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.run {
            // The live bar text is stored, not searchField, so edits made after start are kept for
            // onCreate.
            putSerializable(KEY_SEARCH_CATEGORY, searchType)
            putString(KEY_SEARCH_FIELD, getKeyword())
        }
    }

    private fun performSearch() {
        // The argument is computed before setState runs, so the delayed forward and the history
        // save happen before the child is rebuilt.
        setState(
            if (getKeyword().validateSearch()) {
                // Already in RESULT, replaceFragment keeps the existing result child, so the
                // keyword is handed to it after 100 ms; the view check skips this if the view has
                // been destroyed meanwhile.
                if (state == State.RESULT) {
                    // Hand the keyword to the current result fragment after a short delay
                    Handler(Looper.getMainLooper()).postDelayed({
                        if (view != null) childFragment?.search(getKeyword())
                    }, 100)
                }

                saveSearchRequest()

                State.RESULT
            } else {
                // An invalid keyword shows a notice and falls back to the category view.
                showInvalidSearchQuery(requireContext())

                State.CATEGORY
            }
        )
    }

    private fun saveSearchRequest() {
        // Only keywords that pass validateSearch are stored, tagged with the current category or
        // MOVIE.
        if (getKeyword().validateSearch()) {
            historyViewModel.saveSearchRequest(
                SearchRequest.fromNow(getKeyword(), searchType ?: SearchType.MOVIE)
            )
        }
    }

    /**
     * Replaces the live hint list; generic so it accepts any Identifiable list, which the click
     * handler above then dispatches by type.
     */
    fun <T : Identifiable> setHints(data: List<T>) {
        searchHintListAdapter.updateSoftly(data)
    }

    private fun onHistory(data: List<SearchRequest>) {
        // The clear-history control is focusable and shown as selectable only when this category
        // has saved requests.
        val isOption = data.isNotEmpty()
        requireView().findViewById<FrameLayout>(R.id.clear_category_search_history)
            .isFocusable = isOption
        requireView().findViewById<ImageView>(R.id.clear_search_icon)
            .setColorFilter(DrawableUtils.getControlSelectableColor(requireContext(), isOption))
        searchHintHistoryAdapter.updateSoftly(data)
    }

    private fun startVoiceSearch() {
        // Offline reports a connection error before any recognizer is touched.
        if (!NetworkUtils.isConnected(requireContext())) {
            handleCheckedError(DataErrorType.ConnectionError)
            return
        }
        if (SpeechRecognizer.isRecognitionAvailable(context)) {
            // Recognized text is written into the bar, the selection is updated, and the text is
            // then searched like a submit.
            voiceSearch.startSpeechRecognition {
                requireView().findViewById<SearchBar>(R.id.search_bar)?.setText(SpannableStringBuilder(it))
                requireView().findViewById<SearchBar>(R.id.search_bar).updateSelection()
                performSearch()
            }
        } else {
            // Devices without speech recognition only get a toast, and no search is started.
            ToastUtils.showContinuousToast(requireContext(), R.string.search_voice_not_supported)
        }
    }

    override fun onResume() {
        super.onResume()
        // Focus is restored only when this fragment is at the top of the stack, and it stays
        // pending otherwise.
        if (stackPosition == AbsFragment.StackPosition.TOP) {
            lastFocusedElement?.requestFocus()
            lastFocusedElement = null
        }
    }

    override fun onPause() {
        super.onPause()
        // An existing pending focus is not overwritten, so repeated pauses keep the first captured
        // view.
        if (lastFocusedElement == null) {
            lastFocusedElement = activity?.currentFocus
        }
    }

    override fun setupFading(context: Context, view: RecyclerView?, layout: FadingEdgeLayout?) =
        super.setupFading(context, view, layout)

    private enum class State {
        CATEGORY, RESULT
    }

    companion object {
        private const val KEY_SEARCH_CATEGORY = "KEY_SEARCH_CATEGORY"
        private const val KEY_SEARCH_FIELD = "KEY_SEARCH_FIELD"

        private const val DELETE_HISTORY_ITEM_DELAY = 300L
        private const val UPDATE_HISTORY_DB_DELAY = 50L

        /**
         * No arguments are passed, so any state comes only from the saved instance bundle.
         */
        fun create() = HomeSearchFragment()
    }
}
