/*
 * Shows sport events grouped into categories, with a spinner that picks the category and a
 * vertical grid that pages the chosen category's events. The view model delivers the category list
 * to onCategories, which wires the spinner; each selection builds a fresh paging adapter through
 * initPagingAdapter and fills the header with the category's title and image. Focusing a card
 * swaps the header to that event, and once focus leaves the grid a posted check restores the
 * category header. Fragment fields carry the selection across callbacks, and the selected index
 * and search title survive recreation through the saved instance state.
 */
package io.norvaza.tvplayberry.ui.fragment.sport

import android.animation.ValueAnimator
import android.graphics.Rect
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import io.norvaza.spinner.Spinner
import android.view.ViewGroup

import androidx.fragment.app.viewModels
import androidx.paging.PositionalDataSource
import androidx.recyclerview.widget.RecyclerView

import io.norvaza.core.error.DataErrorType
import io.norvaza.core.statelivedata.handle
import io.norvaza.core.utils.NetworkUtils
import io.norvaza.core.utils.TimeUtils
import io.norvaza.core.utils.ToastUtils
import io.norvaza.core.viewmodel.home.AbsHomeViewModel
import io.norvaza.core.viewmodel.home.HomeSportEventViewModel
import io.norvaza.core.viewmodel.update.favorite.UpdateFavoriteSportEventViewModel
import io.norvaza.data.entity.SportEvent
import io.norvaza.data.entity.category.base.Category
import io.norvaza.data.interfaces.Favorable
import io.norvaza.tvplayberry.R
import io.norvaza.tvplayberry.objects.ImageUtils
import io.norvaza.tvplayberry.objects.PlayerUtils
import io.norvaza.tvplayberry.ui.activity.base.AbsActivity
import io.norvaza.tvplayberry.ui.adapter.SportEventPageHeaderAdapter
import io.norvaza.tvplayberry.ui.decorations.HeaderSportEventVerticalListItemDecoration
import io.norvaza.tvplayberry.ui.fragment.base.AbsFragment
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.leanback.widget.VerticalGridView
import com.bosphere.fadingedgelayout.FadingEdgeLayout

/**
 * Each of these accessors looks the view up again on every read and goes through requireView, so
 * reading one before the view exists or after it is destroyed throws.
 */
private val Fragment.spinner: Spinner get() = requireView().findViewById(R.id.spinner)
private val Fragment.offline_layout: View get() = requireView().findViewById(R.id.offline_layout)
private val Fragment.content_layout: View get() = requireView().findViewById(R.id.content_layout)
private val Fragment.vertical_grid_view: VerticalGridView get() = requireView().findViewById(R.id.vertical_grid_view)
private val Fragment.fel_layout: FadingEdgeLayout get() = requireView().findViewById(R.id.fel_layout)
private val Fragment.category_text: TextView get() = requireView().findViewById(R.id.category_text)
private val Fragment.category_image: ImageView get() = requireView().findViewById(R.id.category_image)
private val Fragment.title_text: TextView get() = requireView().findViewById(R.id.title_text)
private val Fragment.event_date: TextView get() = requireView().findViewById(R.id.event_date)

class SportEventFragment : AbsFragment(R.layout.fragment_sports_vod) {
    val viewModel: HomeSportEventViewModel by viewModels { appViewModelFactory }
    val favoriteViewModel: UpdateFavoriteSportEventViewModel by viewModels { appViewModelFactory }
    // Position restored from saved state, used as the spinner's fallback selection when no search
    // category applies and the current selection is not usable.
    private var spinnerPosition = 0
    // Spinner index whose category last filled the header; -1 until the first selection, and the
    // posted focus check only restores a header when this is a valid category index.
    internal var lastItem = -1
    private var searchCategory: String? = null
    internal var categories: List<AbsHomeViewModel.PagedCategory<SportEvent>>? = null
    protected lateinit var adapter: SportEventPageHeaderAdapter
    // Lets addFading set the first fade size once without animation; every later case where the
    // first item is fully visible animates instead.
    private var isInitial = true
    // Suppresses the loading indicator on the first selection, because initViews has already shown
    // it and onDataLoaded of that first adapter hides it.
    internal var firstTime = true

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
            inflater.inflate(R.layout.fragment_sports_vod, container, false)

    override fun initViewModels() {
        viewModel.categoryLiveData.handle(this, { categoryPaged ->
            onCategories(categoryPaged)
        }, loadingObserver = { })

        // Starts the load whose result arrives through categoryLiveData; the loading observer is
        // empty because loading is driven by handleLoading in this fragment.
        viewModel.update(true)
    }

    override fun initViews() {
        // Loading is shown before the network check so it stays up until the first adapter reports
        // data; when offline it is hidden again at once.
        handleLoading(true)
        if (!NetworkUtils.isConnected(requireContext())) {
            offline_layout.visibility = View.VISIBLE
            content_layout.visibility = View.GONE
            handleLoading(false)
            // The early return skips the grid decoration and fade setup, so an offline start
            // leaves the grid without them.
            return
        }
        vertical_grid_view.addItemDecoration(
                HeaderSportEventVerticalListItemDecoration(
                spaceTop = vertical_grid_view.resources.getDimensionPixelSize(R.dimen.default_margin_ultra_small),
                spaceBottom = vertical_grid_view.resources.getDimensionPixelSize(R.dimen.default_margin_ultra_high),
                spaceEnd = vertical_grid_view.resources.getDimensionPixelSize(R.dimen.default_margin)
            ))
        // Enables only the first and third fade edges; addFading later changes only those two
        // sizes.
        fel_layout?.setFadeEdges(true, false, true, false)

    }

    override fun onStart() {
        super.onStart()

        // A search category locks the screen to one category: the spinner is hidden but keeps its
        // space, and a plain label shows the title instead.
        if (searchCategory != null) {
            spinner.visibility = View.INVISIBLE
            category_text.visibility = View.VISIBLE
            category_text.text = searchCategory
        }
    }

    private fun onCategories(categoryPaged: List<AbsHomeViewModel.PagedCategory<SportEvent>>) {
        categories = categoryPaged
        spinner.data = categoryPaged.map { it.category.title }

        // Example with five categories: a search title found at index 2 selects 2, and a missing
        // title gives -1; otherwise a current selection of 3 is kept, while 0 or 7 falls back to
        // spinnerPosition, as only indices from 1 to size-1 are kept.
        spinner.selectedItem = if (searchCategory != null) {
            categoryPaged.map { it.category.title }.indexOf(searchCategory)
        } else if (spinner.selectedItem > 0 && spinner.selectedItem < categoryPaged.size) {
            spinner.selectedItem
        } else {
            spinnerPosition
        }

        // Always returns false so the spinner still handles the key; when offline, a centre press
        // also raises the connection alert.
        spinner.setOnKeyListener { _, _, event ->
            if (event.action == KeyEvent.ACTION_DOWN) {
                when (event.keyCode) {
                    KeyEvent.KEYCODE_DPAD_CENTER -> {
                        if (!NetworkUtils.isConnected(requireContext())) {
                            (activity as AbsActivity).errorDialog?.showDataErrorAlert(requireContext(), DataErrorType.ConnectionError)
                            return@setOnKeyListener false
                        }
                    }
                }
            }
            false
        }

        // Offline, the content is hidden and nothing is reloaded, so the previous adapter stays
        // attached until a later selection succeeds while connected.
        spinner.setOnItemSelectedListener { _, position ->
            if (!NetworkUtils.isConnected(requireContext())) {
                offline_layout.visibility = View.VISIBLE
                content_layout.visibility = View.GONE
                return@setOnItemSelectedListener
            }
            offline_layout.visibility = View.GONE
            content_layout.visibility = View.VISIBLE

            // Guards against -1 from a search title that matched no category and against indices
            // beyond the delivered list.
            if (position < 0 || categoryPaged.size <= position) {
                return@setOnItemSelectedListener
            }
            val isValidUrl = !categoryPaged[position].category.imageUrl.isNullOrBlank()

            category_image.visibility = if (isValidUrl) View.VISIBLE else View.GONE
            title_text.text = categoryPaged[position].category.title
            event_date.text = null
            event_date.visibility = View.GONE

            if (isValidUrl) {
                ImageUtils.loadWithTransparent(
                        requireContext(),
                        categoryPaged[position].category.imageUrl,
                        category_image
                )
            }

            // A new adapter is built on every accepted selection, even when the same index is
            // reselected.
            initPagingAdapter(categoryPaged[position].dataSource)

            // The loading indicator and refocus apply only when the index really changed;
            // onDataLoaded of the new adapter hides the indicator again.
            if (spinner.selectedItem != lastItem) {
                if (!firstTime) {
                    handleLoading(true)
                } else {
                    firstTime = false
                }

                // Focus returns to the spinner only when it is shown, which it is not in search
                // mode.
                if (spinner.visibility == View.VISIBLE) {
                    spinner.requestFocus()
                }
            }
            lastItem = spinner.selectedItem
        }
    }

    internal fun initPagingAdapter(dataSource: PositionalDataSource<SportEvent>) {
        adapter = createAdapter(dataSource).apply {
            onDataLoaded = {
                handleLoading(false)
            }
            onClick = { onItemClick(it) }
            onLongClick = { onItemLongClick(it) }
            // On focus the header shows the event's title, date and image; an event without an
            // image keeps whatever image was loaded last.
            onFocus = { event, hasFocus ->
                context?.let { context ->
                    if (hasFocus) {
                        title_text.text = event.title
                        event_date.text = TimeUtils.getTodayDateString(context, event.date)
                        event_date.visibility = View.VISIBLE
                        category_image?.let {
                            if (hasFocus && !event.imageUrl.isNullOrEmpty()) {
                                ImageUtils.loadWithTransparent(
                                    context,
                                    event.imageUrl,
                                    category_image
                                )
                            }
                        }
                    }

                    // Once focus has left the grid, show the selected category's header again
                    vertical_grid_view.post {
                        // By then BACK may have left the screen from a focused card, its view gone.
                        view ?: return@post
                        // The focused child is checked after the post because focus moving between
                        // cards first fires a loss on the old card; only when no card holds focus
                        // afterwards is the category header restored.
                        if (!hasFocus && vertical_grid_view?.focusedChild == null &&
                            (categories?.indices ?: IntRange(0, 0)).contains(lastItem)
                        ) {
                            val categoryList = categories?.get(lastItem)
                            category_image?.let {
                                title_text?.text = categoryList?.category?.title
                                event_date?.text = null
                                event_date.visibility = View.GONE

                                val isValidUrl =
                                    !categoryList?.category?.imageUrl.isNullOrBlank()
                                it.visibility = if (isValidUrl) View.VISIBLE else View.GONE
                                if (isValidUrl) {
                                    ImageUtils.loadWithTransparent(
                                        context,
                                        categoryList?.category?.imageUrl,
                                        it
                                    )
                                }
                            }
                        }
                    }
                }
            }
        }

        vertical_grid_view.adapter = adapter
        // Fade sizes are recomputed on every scroll from which end items are fully on screen.
        vertical_grid_view.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                addFading()
                super.onScrolled(recyclerView, dx, dy)
            }
        })
    }

    private fun createAdapter(pageDataSource: PositionalDataSource<SportEvent>) =
            SportEventPageHeaderAdapter(pageDataSource)

    private fun addFading() {
        // findViewByPosition returns null for items not laid out, which counts as not visible; an
        // empty adapter asks for position -1 and gets null as well.
        val first = vertical_grid_view?.layoutManager?.findViewByPosition(0)

        val itemCount = vertical_grid_view?.adapter?.run { itemCount } ?: 0
        val last =
                vertical_grid_view?.layoutManager?.findViewByPosition(itemCount - 1)

        var isFirstVisible = false
        first?.let { v ->
            val location = Rect()
            // An item counts as visible only when its on-screen rectangle is as high and wide as
            // the view itself, so a partly clipped item counts as not visible.
            isFirstVisible = v.getGlobalVisibleRect(location) &&
                    v.height == location.height() && v.width == location.width()
        }

        var isLastVisible = false
        last?.let { v ->
            val location = Rect()
            isLastVisible = v.getGlobalVisibleRect(location) &&
                    v.height == location.height() && v.width == location.width()
        }

        when {
            // Both ends fully shown means the whole list fits, so both fades are removed.
            isFirstVisible && isLastVisible -> {
                fel_layout?.setFadeSizes(
                        0,
                        0,
                        0,
                        0
                )
            }
            isFirstVisible -> {
                if (isInitial) {
                    fel_layout?.setFadeSizes(
                            0,
                            0,
                            resources.getDimensionPixelSize(R.dimen.grid_fade_top_super_small),
                            0
                    )
                    isInitial = false
                } else {
                    // Shrinks the first fade from 50 to 0 pixels over 50 ms while the third size
                    // stays fixed, so reaching the start of the list softens the fade.
                    ValueAnimator.ofInt(50, 0).apply {
                        duration = 50
                        addUpdateListener {
                            fel_layout?.setFadeSizes(
                                it.animatedValue as Int,
                                0,
                                resources.getDimensionPixelSize(R.dimen.grid_fade_top_super_small),
                                0
                            )
                        }
                    }.start()
                }
            }
            else -> {
                fel_layout?.setFadeSizes(
                        resources.getDimensionPixelSize(R.dimen.grid_fade_top_super_small),
                        0,
                        resources.getDimensionPixelSize(R.dimen.back_button_size),
                        0
                )
                // With the last item fully shown the third fade is dropped; otherwise it is sized
                // to back_button_size.
                if (isLastVisible) {
                    fel_layout?.setFadeSizes(
                            resources.getDimensionPixelSize(R.dimen.grid_fade_top_super_small),
                            0,
                            0,
                            0
                    )
                } else {
                    fel_layout?.setFadeSizes(
                            resources.getDimensionPixelSize(R.dimen.grid_fade_top_super_small),
                            0,
                            resources.getDimensionPixelSize(R.dimen.back_button_size),
                            0
                    )
                }
            }
        }
    }

    fun onItemClick(item: SportEvent) = play(item)

    // Playback is handed to PlayerUtils with the event; the fragment keeps no playback state.
    fun play(item: SportEvent) {
        PlayerUtils.play(
                context = requireContext(),
                sportEvent = item
        )
    }

    private fun onItemLongClick(item: SportEvent) {
        context?.let { context ->
            if (NetworkUtils.isConnected(context)) {
                // The cast throws ClassCastException if the event is not Favorable.
                val favorable = item as Favorable
                favoriteViewModel.toggleFavorite(item)
                // The local flag is flipped right after the request so the adapter can redraw the
                // card and the toast can report the new state at once.
                item.isFavorite = !item.isFavorite
                adapter.update(item)
                ToastUtils.showFavoriteToast(context, item)
            } else {
                (activity as AbsActivity).errorDialog?.showDataErrorAlert(context, DataErrorType.ConnectionError)
            }
        }
    }

    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)
        // A missing key reads as 0, so a bundle without it selects the first category as fallback.
        savedInstanceState?.let { bundle -> spinnerPosition = bundle.getInt(KEY_SPINNER_POSITION) }
        savedInstanceState?.let {
            // Only a stored non-null title replaces searchCategory, so a value set through create
            // stays when the bundle has none.
            it.getString(SEARCH_CATEGORY)?.let { category -> searchCategory = category }
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Saves the spinner's live index, which onViewStateRestored puts into spinnerPosition for
        // the next onCategories.
        outState.putInt(KEY_SPINNER_POSITION, spinner.selectedItem)
        outState.putString(SEARCH_CATEGORY, searchCategory)
    }

    companion object {
        private const val KEY_SPINNER_POSITION = "KEY_SPINNER_POSITION"
        private const val SEARCH_CATEGORY = "SEARCH_CATEGORY"

        /**
         * Only the category title is kept; it is set on the instance and not in arguments, so it
         * survives recreation only through onSaveInstanceState.
         */
        fun create(searchCategory: Category? = null): SportEventFragment {
            return SportEventFragment().apply {
                this.searchCategory = searchCategory?.title
            }
        }
    }
}
