/*
 * Hosts the settings screen as a horizontal ViewPager2 of settings pages driven by the remote's
 * D-pad. Key events reach onKeyEvent, which turns right or centre into the next position and left
 * or back into the previous one. It moves the pager only when the pager is idle, the target is in
 * range and, for forward moves, the target page already holds content. Content and back requests
 * arrive as LiveData events from the activity-scoped SettingsEventViewModel and go to the
 * ContainerPageFragment at the matching index of childFragmentManager.fragments. Pages other than
 * the current one have their focus blocked, and the activity's sidebar is made focusable only from
 * the first page.
 */
package io.norvaza.tvplayberry.ui.fragment.settings

import android.view.KeyEvent
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import io.norvaza.core.error.DataErrorType
import io.norvaza.core.utils.DirectionUtils
import io.norvaza.core.utils.NetworkUtils
import io.norvaza.tvplayberry.R
import io.norvaza.tvplayberry.ui.activity.MainActivity
import io.norvaza.tvplayberry.ui.activity.base.AbsActivity
import io.norvaza.tvplayberry.ui.adapter.SettingsPagerAdapter
import io.norvaza.tvplayberry.ui.fragment.base.AbsFragment
import io.norvaza.tvplayberry.ui.fragment.settings.misc.OffsetPageTransformer
import io.norvaza.tvplayberry.ui.fragment.settings.misc.PageId
import io.norvaza.tvplayberry.ui.fragment.settings.misc.SettingsNavigationGraph
import io.norvaza.tvplayberry.ui.fragment.settings.pages.base.AbsSettingsPageFragment
import io.norvaza.tvplayberry.ui.fragment.settings.pages.base.ContainerPageFragment
import io.norvaza.tvplayberry.viewmodel.SettingsEventViewModel
import android.view.View
import androidx.fragment.app.Fragment

/**
 * Both accessors look the pager up on every access; the Fragment form calls requireView and so
 * throws once the view is gone.
 */
private val View.view_pager: ViewPager2 get() = findViewById(R.id.view_pager)
private val Fragment.view_pager: ViewPager2 get() = requireView().findViewById(R.id.view_pager)

class SettingsFragment : AbsFragment(
    contentLayoutId = R.layout.fragment_settings
) {

    companion object {
        fun create(): SettingsFragment {
            return SettingsFragment()
        }

        const val FOCUSED_COLOR_ALPHA = 143 // || 0x8F alpha for colors

        private const val FIRST_PAGE = 0
        private const val DISABLE_ANIMATION_TIME = 550L
        private const val INTERNAL_VIEW_PAGER_RECYCLER_VIEW_NAME = "mRecyclerView"
    }

    // Scoped to the activity, so its page and back events can be posted from outside this fragment
    // and observed here.
    internal val eventViewModel by activityViewModels<SettingsEventViewModel>()
    private val navigationGraph: SettingsNavigationGraph by lazy {
        ProfileAndSettingsNavigationGraph()
    }

    // While false, right or centre keys never advance the pager (see isNextPageNotFocusable).
    var isNextPageFocusable: Boolean = true

    // While false, setContentPage ignores pageEvent; onKeyEvent clears it once the pager is idle
    // and sets it back only when the key requests no page change.
    private var shouldSetContentByVerticalMove = true
    internal var shouldSetContentByHorizontalMove = false

    private val onPageChangeCallback = SettingsFragmentPageChangeCallback(this)

    override fun initViewModels() {
        eventViewModel.navigationGraph = navigationGraph
        eventViewModel.pageEvent.observe(this, ::setContentPage)
        eventViewModel.backPageEvent.observe(this, ::onBackPage)
    }


    private val pagesAdapter by lazy(LazyThreadSafetyMode.NONE) {
        SettingsPagerAdapter(this)
    }

    override fun initViews() {
        // A missing connection only shows an alert; the pager is still set up.
        val isNetworkAvailable = NetworkUtils.isConnected(context = requireContext())

        if (!isNetworkAvailable) {
            (activity as AbsActivity).errorDialog
                ?.showDataErrorAlert(requireContext(), DataErrorType.ConnectionError)
        }

        disableViewPagerFocusability()

        requireView().view_pager.apply {
            isFocusable = false
            isFocusableInTouchMode = false
            // Lets neighbouring pages, shifted by OffsetPageTransformer, draw outside the pager's
            // padding and bounds.
            clipToPadding = false
            clipChildren = false

            // Keeps the pages beside the current one created, so isPageLoaded and focus blocking
            // can find them in childFragmentManager.
            offscreenPageLimit = 1
            adapter = pagesAdapter

            registerOnPageChangeCallback(onPageChangeCallback)

            val offSet = resources.getDimensionPixelOffset(R.dimen.settings_page_margin)
            val offsetTransformer = OffsetPageTransformer(offSet)

            setPageTransformer(offsetTransformer)
        }

        blockFocusOnNotCurrentPages()
    }

    override fun onStop() {
        super.onStop()
        (activity as? MainActivity)?.sidebarFocusability = true
    }

    override fun onDestroyView() {
        // Unregistered while the view still exists, so the pager drops its reference to the
        // callback and, through it, to this fragment.
        requireView().view_pager.unregisterOnPageChangeCallback(onPageChangeCallback)
        super.onDestroyView()
    }


    private fun blockFocusOnNotCurrentPages() {
        // Relies on the order of childFragmentManager.fragments matching pager positions; every
        // page but the current one has its focus blocked. Pages restored with a recreated activity
        // have no view yet while this one is created; they are skipped, as on a first start.
        childFragmentManager.fragments
            .filterNotNull()
            .filterIsInstance<AbsSettingsPageFragment>()
            .forEachIndexed { index, fragment ->
                if (index != requireView().view_pager.currentItem && fragment.view != null) fragment.blockFocus()
            }
    }


    // clears the content of the container page at the given position
    internal fun setEmptyPage(position: Int) {
        (childFragmentManager.fragments.getOrNull(position) as? ContainerPageFragment)?.removeContent()
    }

    // A page counts as loaded once its own child fragments include one that is not a
    // ContainerPageFragment; an index with no fragment gives false.
    private fun isPageLoaded(currentPosition: Int) =
        childFragmentManager.fragments.getOrNull(currentPosition)
            ?.childFragmentManager?.fragments?.find { it !is ContainerPageFragment } != null

    // Unlike setContentPage, applies the content whatever shouldSetContentByVerticalMove holds.
    internal fun setPage(pageId: PageId) {
        blockFocusOnNotCurrentPages()
        setPageContent(pageId)
    }

    private fun setContentPage(pageId: PageId) {
        if (shouldSetContentByVerticalMove) {
            blockFocusOnNotCurrentPages()
            setPageContent(pageId)
        }
    }

    private fun onBackPage(event: Unit) {
        // Returns quietly if the view is gone, since the event can arrive outside the view's
        // lifetime.
        val viewPager = view?.view_pager ?: return
        val prevPage = getPrevPage(viewPager.currentItem)

        // From page 0 the previous page is -1, outside the range, so back does nothing.
        if (prevPage in IntRange(0, pagesAdapter.itemCount)) {
            requireView().view_pager.setCurrentItem(prevPage, true)
        }
    }

    // pageId.pageNumber doubles as the index in childFragmentManager.fragments; anything other
    // than a ContainerPageFragment there is ignored.
    private fun setPageContent(pageId: PageId) {
        (childFragmentManager.fragments.getOrNull(pageId.pageNumber) as? ContainerPageFragment)?.setContent(pageId)
    }

    fun onKeyEvent(event: KeyEvent): Boolean {
        // The target is worked out before the idle check, from the current item: with currentItem
        // 2, right gives 3 and back gives 1.
        val transitionPageId = handlePageTransition(event)
        // Returning true consumes the key, so input is swallowed while the pager is scrolling.
        val currentPageId = view_pager?.currentItem ?: return true

        view_pager?.apply {
            if (scrollState != ViewPager2.SCROLL_STATE_IDLE) {  // must be in ViewPager2.SCROLL_STATE_IDLE
                return true
            }
            shouldSetContentByVerticalMove = false

            if (currentPageId == transitionPageId) {  // no page change requested
                shouldSetContentByVerticalMove = true
                shouldSetContentByHorizontalMove = false
                return false
            }

            (activity as? MainActivity)
                ?.sidebarFocusability = view_pager?.currentItem == FIRST_PAGE

            // The sidebar flag set just above uses the position before the move, so the sidebar
            // becomes focusable only for keys pressed on page 0.
            if (transitionPageId in IntRange(0, pagesAdapter.itemCount)) {
                // Returning false without moving leaves the key to other handlers; forward moves
                // also wait until the target page holds content.
                if (isNextPageNotFocusable(event)) return false

                if (isForwardMove(event) && isPageLoaded(transitionPageId).not()) return false

                view_pager.setCurrentItem(transitionPageId, true)
            }
        }
        return false
    }

    // Compares the direction mapped by DirectionUtils for the event's key, not the raw key code.
    private fun isNextPageNotFocusable(event: KeyEvent) =
        (DirectionUtils.getDPadDirection(context, event.keyCode) == KeyEvent.KEYCODE_DPAD_RIGHT || DirectionUtils.getDPadDirection(
            context,
            event.keyCode
        ) == KeyEvent.KEYCODE_DPAD_CENTER)
                && isNextPageFocusable.not()

    // Right and left are matched against DirectionUtils' mapping of those keys, while centre and
    // back use raw codes; any other key yields the current item, which onKeyEvent treats as no
    // page change.
    private fun handlePageTransition(event: KeyEvent): Int {
        return when {
            event.keyCode == DirectionUtils.getDPadDirection(
                context,
                KeyEvent.KEYCODE_DPAD_RIGHT
            ) -> getNextPage(view_pager.currentItem)

            event.keyCode == DirectionUtils.getDPadDirection(
                context,
                KeyEvent.KEYCODE_DPAD_LEFT
            ) -> getPrevPage(view_pager.currentItem)

            event.keyCode == KeyEvent.KEYCODE_DPAD_CENTER -> getNextPage(view_pager.currentItem)

            event.keyCode == KeyEvent.KEYCODE_BACK -> getPrevPage(view_pager.currentItem)

            else -> view_pager.currentItem
        }

    }

    private fun isForwardMove(event: KeyEvent) =
        DirectionUtils.getDPadDirection(context, event.keyCode) == KeyEvent.KEYCODE_DPAD_RIGHT
                || event.keyCode == KeyEvent.KEYCODE_DPAD_CENTER

    // No bounds check here; callers compare the result with the adapter's range.
    private fun getNextPage(currentPage: Int) = currentPage + 1

    private fun getPrevPage(currentPage: Int) = currentPage - 1

    // makes the ViewPager2's internal RecyclerView non-focusable via reflection
    private fun disableViewPagerFocusability() {
        // Looks up the private field by name; if ViewPager2 has no such field, getDeclaredField
        // throws and initViews fails.
        val field = view_pager.javaClass.getDeclaredField(INTERNAL_VIEW_PAGER_RECYCLER_VIEW_NAME)
        field.isAccessible = true

        (field.get(view_pager) as? RecyclerView)?.apply {
            // Only applied when the field holds a RecyclerView; otherwise nothing changes.
            isFocusable = false
            isFocusableInTouchMode = false
        }

    }

}
