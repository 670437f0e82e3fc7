/*
 * Hosts the favorites screen: a spinner lists every MyListCategory, and choosing one swaps a
 * matching child fragment into my_list_fragment_container through the child fragment manager. For
 * the movie, TV show, sport event and channel grids, a sort button opens a single-choice dialog
 * that writes the chosen order into the child fragment. The other categories hide that button.
 * Children that report empty data through IEmptyFragment are replaced by an empty-state fragment
 * of the same category. The selected spinner position survives recreation through the saved-state
 * bundle, and each user path checks connectivity first, falling back to the offline layout.
 */
package io.norvaza.tvplayberry.ui.fragment.coordinator.favorite

import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.StateListDrawable
import android.content.res.ColorStateList
import android.os.Bundle
import android.view.KeyEvent
import android.view.View

import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels

import io.norvaza.core.error.DataErrorType
import io.norvaza.core.utils.BrandingUtils
import io.norvaza.core.utils.NetworkUtils
import io.norvaza.core.utils.mapStringRes
import io.norvaza.core.viewmodel.SettingsViewModel
import io.norvaza.data.enumes.MyListCategory
import io.norvaza.data.enumes.SortOrders
import io.norvaza.spinner.ISpinnerHandler
import io.norvaza.spinner.Spinner
import io.norvaza.tvplayberry.R
import io.norvaza.tvplayberry.objects.Alert
import io.norvaza.tvplayberry.ui.activity.base.AbsActivity
import io.norvaza.tvplayberry.ui.fragment.base.AbsFragment
import io.norvaza.tvplayberry.ui.fragment.base.AbsRefreshableFragment
import io.norvaza.tvplayberry.ui.fragment.favorite.AllFavoriteFragment
import io.norvaza.tvplayberry.ui.fragment.favorite.EmptyAllFavoriteFragment
import io.norvaza.tvplayberry.ui.fragment.favorite.EmptyFavoriteFragment
import io.norvaza.tvplayberry.ui.fragment.favorite.EmptyLiveTvFavoriteFragment
import io.norvaza.tvplayberry.ui.fragment.favorite.EmptyMovieFavoriteFragment
import io.norvaza.tvplayberry.ui.fragment.favorite.EmptySportEventFavoriteFragment
import io.norvaza.tvplayberry.ui.fragment.favorite.EmptyTvShowFavoriteFragment
import io.norvaza.tvplayberry.ui.fragment.favorite.TvShowFavoriteEpisodesFragment
import io.norvaza.tvplayberry.ui.fragment.grid.favorite.LiveTvFavoriteGridFragment
import io.norvaza.tvplayberry.ui.fragment.grid.favorite.MovieFavoriteGridFragment
import io.norvaza.tvplayberry.ui.fragment.grid.favorite.SportEventFavoriteGridFragment
import io.norvaza.tvplayberry.ui.fragment.grid.favorite.TvShowFavoriteGridFragment
import io.norvaza.tvplayberry.ui.fragment.tvguide.TvGuideFavoriteFragment
import android.widget.ImageView

/**
 * Each of these looks the view up with findViewById on every access, so nothing is cached and each
 * call walks the hierarchy below the receiver.
 */
private val View.home_detail_info: View get() = findViewById(R.id.home_detail_info)
private val View.spinner: Spinner get() = findViewById(R.id.spinner)
private val View.sort_button: ImageView get() = findViewById(R.id.sort_button)
private val View.offline_layout: View get() = findViewById(R.id.offline_layout)
private val View.my_list_fragment_container: View get() = findViewById(R.id.my_list_fragment_container)

class FavoriteCoordinatorFragment : AbsFragment(R.layout.fragment_coordinator_favorite) {

    // Created lazily with the app factory and scoped to this fragment; it is only read for the
    // stored default category when no position is known.
    private val settingsViewModel: SettingsViewModel by viewModels { appViewModelFactory }
    // Set from the same spinner view in initViews; stays null while the screen starts offline,
    // because initViews returns before assigning it.
    var homeSpinner: Spinner? = null
    // Null until a category is selected while online or a position comes back from the saved
    // bundle; it takes priority over the stored default in initViews and onSaveInstanceState.
    private var spinnerSelectedItem: Int? = null
    // True once manageType builds a content fragment and false after an empty-data callback; the
    // sort dialogs only show the loading indicator while it is true.
    private var shouldShowProgressBar = false

    override fun initViews() {
        // When offline at setup, the method shows the offline layout and an error, then returns
        // before the spinner gets data or listeners, so nothing on this screen reacts until
        // initViews runs again.
        if (!NetworkUtils.isConnected(requireContext())) {
            toggleOfflineLayout()
            (activity as AbsActivity).errorDialog?.showDataErrorAlert(
                requireContext(),
                DataErrorType.ConnectionError
            )
            return
        }
        val spinner = requireView().home_detail_info.spinner
        homeSpinner = requireView().home_detail_info.spinner
        // The branding color only restyles the dropdown and sort button when it is set; without it
        // the layout's own styling stays.
        BrandingUtils.color?.let { selectedColor ->
            spinner.setDropDownItemBackground(selectedColor)
            // StateListDrawable uses the first state set that matches, so the focused entry must
            // come first; the empty set after it matches any state and gives the dark gray stroke
            // when unfocused.
            requireView().sort_button.background = StateListDrawable().apply {
                addState(
                    intArrayOf(android.R.attr.state_focused), getColoredStrokeDrawable(
                        selectedColor
                    )
                )
                addState(
                    IntArray(0), getColoredStrokeDrawable(
                        ContextCompat.getColor(
                            requireContext(),
                            R.color.dark_gray
                        )
                    )
                )
            }
            // Same ordering rule: the icon takes the brand color when focused and white_tv
            // otherwise.
            requireView().sort_button.imageTintList = ColorStateList(
                arrayOf(
                    intArrayOf(android.R.attr.state_focused),
                    IntArray(0)
                ),
                intArrayOf(selectedColor, ContextCompat.getColor(requireContext(), R.color.white_tv))
            )
        }
        // Labels follow MyListCategory declaration order, so a spinner position is also an index
        // into values() everywhere in this class.
        spinner.data = (MyListCategory.values().map {
            getString(it.mapStringRes())
        })
        // A saved position wins; otherwise the category stored in settings is converted to its
        // index, e.g. a category declared third gives position 2.
        spinner.selectedItem = (
            spinnerSelectedItem ?: MyListCategory.values().indexOf(settingsViewModel.getMyListCategory())
        )
        // Only warns when the center key is pressed while offline.
        spinner.setOnKeyListener { view, keyCode, event ->
            if (event.action == KeyEvent.ACTION_DOWN) {
                when (event.keyCode) {
                    KeyEvent.KEYCODE_DPAD_CENTER -> {
                        if (!NetworkUtils.isConnected(requireContext())) {
                            (activity as AbsActivity).errorDialog?.showDataErrorAlert(
                                spinner.context,
                                DataErrorType.ConnectionError
                            )
                        }
                    }
                }
            }
            // Returning false leaves the key event unconsumed, so the spinner still handles the
            // press itself.
            false
        }
        spinner.setOnItemSelectedListener { view, position ->
            if (!NetworkUtils.isConnected(requireContext())) {
                toggleOfflineLayout()
                return@setOnItemSelectedListener
            }
            // isRestore comes from the base fragment; clearing it here means only the first
            // selection after restoration takes this branch.
            if (isRestore) {
                isRestore = false
                // After a restore, reuse the existing child fragment instead of recreating it
                childFragmentManager.fragments.getOrNull(0)?.let { child ->
                    MyListCategory.values().getOrNull(position)?.let { bindChild(child, it) }
                    // The recreated view has no click listener on the sort button, so it is
                    // attached to the reused child; initSortButton ignores any child that is not
                    // one of the four grid types.
                    initSortButton(child)
                }  ?: MyListCategory.values().getOrNull(position)?.let { manageType(it) }
            } else {
                MyListCategory.values().getOrNull(position)?.let { manageType(it) }
            }
            spinnerSelectedItem = position
            // Only the four grid categories have sort handlers; INVISIBLE, unlike the GONE used
            // offline, keeps the button's space in the layout.
            requireView().sort_button.visibility =
                if (MyListCategory.values()[position] in arrayOf(
                        MyListCategory.MY_MOVIES,
                        MyListCategory.MY_TV_SHOWS,
                        MyListCategory.MY_SPORT_EVENTS,
                        MyListCategory.MY_CHANNELS
                ))
                    View.VISIBLE else View.INVISIBLE
        }
    }
    // Builds a rounded rectangle filled with black_80; a null color leaves it without a stroke,
    // though both callers here pass a color.
    private fun getColoredStrokeDrawable(strokeColor: Int?): Drawable = GradientDrawable().apply {
        cornerRadius = resources.getDimension(R.dimen.corner_radius)
        strokeColor?.let {
            setStroke(resources.getDimension(R.dimen.stroke_width).toInt(), it)
        }
        setColor(ContextCompat.getColor(requireContext(), R.color.black_80))
    }

    private fun manageType(type: MyListCategory) {
        // Marks that a content fragment is loading, so sort changes may show the loading indicator
        // until an empty result clears the flag.
        shouldShowProgressBar = true
        val fragment: AbsRefreshableFragment = when (type) {
            MyListCategory.ALL_MY_LIST -> AllFavoriteFragment.create()
            // Each grid gets its sort listener before the transaction, so the button already
            // targets the new child; the other categories leave the last grid's listener in place,
            // but the selection listener hides the button for them.
            MyListCategory.MY_MOVIES -> MovieFavoriteGridFragment().also {
                initSortButton(it)
            }
            MyListCategory.MY_TV_SHOWS -> TvShowFavoriteGridFragment().also {
                initSortButton(it)
            }
            MyListCategory.MY_LAST_EPISODES -> TvShowFavoriteEpisodesFragment.create()
            MyListCategory.MY_SPORT_EVENTS -> SportEventFavoriteGridFragment().also {
                initSortButton(it)
            }
            MyListCategory.MY_CHANNELS -> LiveTvFavoriteGridFragment().also {
                initSortButton(it)
            }
            MyListCategory.MY_TV_GUIDE -> {
                // The TV guide child receives the spinner directly when created, besides any
                // ISpinnerHandler assignment made in bindChild.
                TvGuideFavoriteFragment.create(requireView().home_detail_info.spinner)
            }
        }
        // Callbacks are bound before the commit, so an empty result reported during the child's
        // first load reaches this fragment.
        bindChild(fragment, type)

        setupFragment(fragment)
    }

    // Gives a child fragment the spinner and empty-data callback: manageType's new ones and those
    // the framework restores.
    private fun bindChild(fragment: Fragment, type: MyListCategory) {
        (fragment as? ISpinnerHandler)?.spinner = view?.findViewById(R.id.spinner)
        (fragment as? IEmptyFragment)?.onEmptyData = {
            requireView().sort_button.visibility = View.INVISIBLE
            shouldShowProgressBar = false
            handleLoading(false)
            manageEmptyFragment(type)
        }
    }

    // Dispatches by runtime type; any other child leaves the current click listener on the sort
    // button untouched.
    private fun initSortButton(fragment: Fragment) {
        when (fragment) {
            is MovieFavoriteGridFragment -> initMyMoviesSortButton(fragment)
            is TvShowFavoriteGridFragment -> initMyTvShowsSortButton(fragment)
            is SportEventFavoriteGridFragment -> initMySportEventSortButton(fragment)
            is LiveTvFavoriteGridFragment -> initMyChannelsSortButton(fragment)
        }
    }

    // Replaces the sort button's click listener; each click re-checks connectivity because the
    // network can drop after the button was wired.
    private fun initMyMoviesSortButton(fragment: MovieFavoriteGridFragment) {
        requireView().sort_button.setOnClickListener {
            this.context?.let { context ->
                if (!NetworkUtils.isConnected(context)) {
                    (activity as AbsActivity).errorDialog?.showDataErrorAlert(
                        context,
                        DataErrorType.ConnectionError
                    )
                    return@setOnClickListener
                }
                // The checked item is the current order's ordinal, and the chosen index is turned
                // back into an order with SortOrders.values()[which], so the three labels must
                // stay in the enum's declaration order; picking the current order only dismisses
                // the dialog.
                Alert(context)
                    .setTitle(getString(R.string.sort_by))
                    .setSingleChoiceItems(
                        arrayOf(
                            getString(R.string.sort_alphabet),
                            getString(R.string.sort_release_date),
                            getString(R.string.sort_date_added)
                        ),
                        fragment.order.ordinal
                    ) { dialog, which ->
                        if (fragment.order.ordinal != which) {
                            // Connectivity is checked again after the pick; when offline, the
                            // screen switches to the offline layout instead of changing the order.
                            if (NetworkUtils.isConnected(context)) {
                                if (shouldShowProgressBar) {
                                    handleLoading(true)
                                }
                                // Assigning order hands the new sort to the child grid; this
                                // coordinator does no reloading itself, and the indicator is shown
                                // before the assignment.
                                fragment.order = SortOrders.values()[which]
                            } else {
                                toggleOfflineLayout()
                            }
                        }
                        dialog.dismiss()
                    }
                    .show()
            }
        }
    }

    // Same flow and label order as the movie dialog, bound to the TV show grid.
    private fun initMyTvShowsSortButton(fragment: TvShowFavoriteGridFragment) {
        requireView().sort_button.setOnClickListener {
            this.context?.let { context ->
                if (!NetworkUtils.isConnected(context)) {
                    (activity as AbsActivity).errorDialog?.showDataErrorAlert(
                        context,
                        DataErrorType.ConnectionError
                    )
                    return@setOnClickListener
                }
                Alert(context)
                    .setTitle(getString(R.string.sort_by))
                    .setSingleChoiceItems(
                        arrayOf(
                            getString(R.string.sort_alphabet),
                            getString(R.string.sort_release_date),
                            getString(R.string.sort_date_added)
                        ),
                        fragment.order.ordinal
                    ) { dialog, which ->
                        if (fragment.order.ordinal != which) {
                            if (NetworkUtils.isConnected(context)) {
                                if (shouldShowProgressBar) {
                                    handleLoading(true)
                                }
                                fragment.order = SortOrders.values()[which]
                            } else {
                                toggleOfflineLayout()
                            }
                        }
                        dialog.dismiss()
                    }
                    .show()
            }
        }
    }

    // This list has only two entries, so positions are mapped to orders explicitly instead of by
    // ordinal.
    private fun initMySportEventSortButton(fragment: SportEventFavoriteGridFragment) {
        requireView().sort_button.setOnClickListener {
            this.context?.let { context ->
                if (!NetworkUtils.isConnected(context)) {
                    (activity as AbsActivity).errorDialog?.showDataErrorAlert(
                        context,
                        DataErrorType.ConnectionError
                    )
                    return@setOnClickListener
                }
                Alert(context)
                    .setTitle(getString(R.string.sort_by))
                    .setSingleChoiceItems(
                        arrayOf(
                            getString(R.string.sort_release_date),
                            getString(R.string.sort_date_added)
                        ),
                        when (fragment.order) {
                            // Any other current order gives -1, which matches neither of the two
                            // entries, so no item starts checked.
                            SortOrders.RELEASE_DATE -> 0
                            SortOrders.DATE_ADDED -> 1
                            else -> -1
                        }
                    ) { dialog, which ->
                        when (which) {
                            0 -> {
                                // Selecting the order already in use only dismisses the dialog.
                                if (fragment.order != SortOrders.RELEASE_DATE) {
                                    if (NetworkUtils.isConnected(context)) {
                                        if (shouldShowProgressBar) {
                                            handleLoading(true)
                                        }
                                        fragment.order = SortOrders.RELEASE_DATE
                                    } else {
                                        toggleOfflineLayout()
                                    }
                                }
                            }
                            1 -> {
                                if (fragment.order != SortOrders.DATE_ADDED) {
                                    if (NetworkUtils.isConnected(context)) {
                                        if (shouldShowProgressBar) {
                                            handleLoading(true)
                                        }
                                        fragment.order = SortOrders.DATE_ADDED
                                    } else {
                                        toggleOfflineLayout()
                                    }
                                }
                            }
                        }
                        dialog.dismiss()
                    }
                    .show()
            }
        }
    }

    // Same flow as the sport event dialog, but the two choices are ALPHABET and DATE_ADDED.
    private fun initMyChannelsSortButton(fragment: LiveTvFavoriteGridFragment) {
        requireView().sort_button.setOnClickListener {
            this.context?.let { context ->
                if (!NetworkUtils.isConnected(context)) {
                    (activity as AbsActivity).errorDialog?.showDataErrorAlert(
                        context,
                        DataErrorType.ConnectionError
                    )
                    return@setOnClickListener
                }
                Alert(context)
                    .setTitle(getString(R.string.sort_by))
                    .setSingleChoiceItems(
                        arrayOf(
                            getString(R.string.sort_alphabet),
                            getString(R.string.sort_date_added)
                        ),
                        when (fragment.order) {
                            // Example: a grid sorted by RELEASE_DATE falls to -1 here, since
                            // release date is not offered for channels.
                            SortOrders.ALPHABET -> 0
                            SortOrders.DATE_ADDED -> 1
                            else -> -1
                        }
                    ) { dialog, which ->
                        when (which) {
                            0 -> {
                                if (fragment.order != SortOrders.ALPHABET) {
                                    if (NetworkUtils.isConnected(context)) {
                                        if (shouldShowProgressBar) {
                                            handleLoading(true)
                                        }
                                        fragment.order = SortOrders.ALPHABET
                                    } else {
                                        toggleOfflineLayout()
                                    }
                                }
                            }
                            1 -> {
                                if (fragment.order != SortOrders.DATE_ADDED) {
                                    if (NetworkUtils.isConnected(context)) {
                                        if (shouldShowProgressBar) {
                                            handleLoading(true)
                                        }
                                        fragment.order = SortOrders.DATE_ADDED
                                    } else {
                                        toggleOfflineLayout()
                                    }
                                }
                            }
                        }
                        dialog.dismiss()
                    }
                    .show()
            }
        }
    }

    // Sets one fixed offline state rather than flipping: the container, spinner and sort button
    // become GONE and the offline view shows; nothing in this class makes them visible again.
    fun toggleOfflineLayout() {
        requireView().offline_layout.visibility = View.VISIBLE
        requireView().my_list_fragment_container.visibility = View.GONE
        requireView().home_detail_info.spinner.visibility = View.GONE
        requireView().sort_button.visibility = View.GONE
    }

    // Required by the base class; the settings view model is read directly rather than observed.
    override fun initViewModels() {
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Bundle.getInt returns 0 for a missing key, but onSaveInstanceState always writes this
        // key.
        savedInstanceState?.let { bundle ->
            spinnerSelectedItem = bundle.getInt(KEY_SPINNER_POSITION)
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Always stores a position, falling back to the index of the stored category when nothing
        // was selected, e.g. when the screen started offline.
        outState.putInt(KEY_SPINNER_POSITION, spinnerSelectedItem ?: MyListCategory.values().indexOf(settingsViewModel.getMyListCategory()))
    }

    // Swaps in the empty-state view for a category; MY_LAST_EPISODES reuses the TV show view and
    // MY_TV_GUIDE reuses the live TV view.
    private fun manageEmptyFragment(type: MyListCategory) {
        val fragment: EmptyFavoriteFragment = when (type) {
            MyListCategory.ALL_MY_LIST -> EmptyAllFavoriteFragment()
            MyListCategory.MY_MOVIES -> EmptyMovieFavoriteFragment()
            MyListCategory.MY_TV_SHOWS -> EmptyTvShowFavoriteFragment()
            MyListCategory.MY_LAST_EPISODES -> EmptyTvShowFavoriteFragment()
            MyListCategory.MY_SPORT_EVENTS -> EmptySportEventFavoriteFragment()
            MyListCategory.MY_CHANNELS -> EmptyLiveTvFavoriteFragment()
            MyListCategory.MY_TV_GUIDE -> EmptyLiveTvFavoriteFragment()
        }
        setupFragment(fragment)
    }

    private fun setupFragment(fragment: Fragment) {
        // Once the fragment is detached, its child manager can't run transactions, so late
        // callbacks such as onEmptyData are dropped.
        if (isAdded) {
            // replace removes whatever child was in the container, which is why the restore branch
            // reads index 0; commitAllowingStateLoss lets this run after state is saved, at the
            // cost that such a change may be lost on restore.
            childFragmentManager
                .beginTransaction()
                .replace(R.id.my_list_fragment_container, fragment)
                .commitAllowingStateLoss()
        }
    }

    // Implemented by children that can find no data; the coordinator assigns onEmptyData in
    // bindChild and the child invokes it.
    interface IEmptyFragment {
        var onEmptyData: () -> Unit
    }

    companion object {
        private const val KEY_SPINNER_POSITION = "KEY_SPINNER_POSITION"
        private const val UPDATE_DATA_DELAY = 30000L

        /**
         * Factory with no arguments; all state comes from the saved bundle and settings.
         */
        fun create() = FavoriteCoordinatorFragment()
    }
}
