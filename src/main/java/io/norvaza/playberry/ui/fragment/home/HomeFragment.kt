/*
 * Hosts the home screen: a Compose top bar drawn into the toolbar view, plus a child container
 * that is swapped between section fragments. The selected AppCategory is the shared state. It is
 * restored in onCreate or else taken from settings in initViewModels, then initViews reads it to
 * set the section title and load the first child, so initViews relies on one of those having set
 * it. Child fragments drive the top bar's buttons and spinner through the public methods, which
 * only forward to GeneralHomeViewModel, whose screenState the top bar collects. On each resume a
 * cast listener is registered that tears down every cast wrapper and player service when the
 * session ends.
 */
package io.norvaza.playberry.ui.fragment.home

import android.os.Bundle
import androidx.annotation.DrawableRes
import androidx.compose.runtime.getValue
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.media3.cast.SessionAvailabilityListener
import by.kirich1409.viewbindingdelegate.viewBinding
import io.norvaza.core.enums.AppCategory
import io.norvaza.core.utils.SingleClickHandler
import io.norvaza.core.utils.isNullOrTrue
import io.norvaza.core.viewmodel.SettingsViewModel
import io.norvaza.phonecoreui.AbsFragment
import io.norvaza.phonecoreui.extension.isTrialAccount
import io.norvaza.phonecoreui.interfaces.MainFragment
import io.norvaza.phonecoreui.model.DropdownItem
import io.norvaza.phonefakeplayer.service.FakePlayerService
import io.norvaza.phonefakeplayer.utils.FakeCastWrapper
import io.norvaza.phoneliveplayer.service.LivePlayerService
import io.norvaza.phoneliveplayer.utils.LiveCastWrapper
import io.norvaza.phonemovieplayer.service.MoviePlayerService
import io.norvaza.phonemovieplayer.utils.MovieCastWrapper
import io.norvaza.phonesportplayer.service.SportPlayerService
import io.norvaza.phonesportplayer.utils.SportCastWrapper
import io.norvaza.phonetvshowplayer.service.TvShowPlayerService
import io.norvaza.phonetvshowplayer.utils.TvShowCastWrapper
import io.norvaza.playberry.R
import io.norvaza.playberry.databinding.FragmentHomeBinding
import io.norvaza.playberry.ui.activity.MainActivity
import io.norvaza.playberry.ui.fragment.home.coordinator.MovieCoordinatorFragment
import io.norvaza.playberry.ui.fragment.home.coordinator.TvShowCoordinatorFragment
import io.norvaza.playberry.ui.fragment.home.favorite.FavoriteCoordinatorFragment
import io.norvaza.playberry.ui.fragment.home.livetv.LiveTvFragment
import io.norvaza.playberry.ui.fragment.home.recent.RecentFragment
import io.norvaza.playberry.ui.fragment.home.sport.SportEventFragment
import io.norvaza.playberry.ui.viewmodel.GeneralHomeViewModel
import io.norvaza.playberry.ui.widget.TopBar
import io.norvaza.playberry.utils.manager.CastPlayerManager
import io.norvaza.playberry.utils.objects.showHomeTypeDialog

class HomeFragment : AbsFragment(R.layout.fragment_home), MainFragment {

    /**
     * Scoped to this fragment, so its screenState lives as long as the home screen.
     */
    private val viewModel: GeneralHomeViewModel by viewModels()
    private val settingsViewModel: SettingsViewModel by viewModels { appViewModelFactory }
    /**
     * Written in onCreate, initViewModels and on every section switch; reading it before any of
     * these throws UninitializedPropertyAccessException.
     */
    lateinit var appCategory: AppCategory

    /**
     * The lazy value is cached on first access, so if the context is null at that moment this
     * stays null for the fragment's lifetime.
     */
    private val castPlayerManager: CastPlayerManager? by lazy { context?.let { CastPlayerManager.getInstance(it) } }

    val viewBinding: FragmentHomeBinding by viewBinding(FragmentHomeBinding::bind)

    /**
     * Missing arguments give false, as does a missing key.
     */
    private val showLiveTvFragment: Boolean by lazy {
        arguments?.getBoolean(ARG_SHOW_LIVE_TV, false) ?: false
    }

    /**
     * Looked up on every access, so it is null whenever the host is not MainActivity.
     */
    private val clickHandler: SingleClickHandler?
        get() = (activity as? MainActivity)?.singleClickHandler

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        (savedInstanceState?.getSerializable(APP_CATEGORY_KEY) as? AppCategory)?.let {
            appCategory = it
        }
    }

    override fun initViewModels() {
        // Only fills the category when onCreate did not restore one, so a restored section is
        // never overwritten by settings.
        if (!::appCategory.isInitialized) {
            appCategory = settingsViewModel.appCategory.let {
                // A stored TV_GUIDE opens Movies instead.
                if (it == AppCategory.TV_GUIDE) AppCategory.MOVIES else it
            }
        }
    }

    override fun initViews() {
        // Set before composing so the first frame already shows the section title.
        val initialTitle = getString(appCategory.shortTitleResId)
        viewModel.updateSectionButtonText(initialTitle)

        viewBinding.apply {
            toolbar.apply {
                // The composition lives until the fragment's view is destroyed, not just until its
                // view is detached.
                setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
                setContent {
                    // Each new screenState recomposes TopBar, and collection pauses while the
                    // lifecycle is below STARTED.
                    val state by viewModel.screenState.collectAsStateWithLifecycle()

                    TopBar(
                        sectionButtonText = state.sectionButtonText,
                        sectionButtonTextColorRes = state.sectionTextColorRes,
                        onSectionButtonClick = {
                            if ((clickHandler?.canHandleClick()).isNullOrTrue()) {
                                // The dialog's callback gets the chosen category and switches the
                                // child through the same path as updateFromFavorite.
                                showHomeTypeDialog(requireContext(), appCategory, isTrialAccount()) {
                                    this@HomeFragment.updateFragment(it)
                                }
                            }
                        },
                        showTrialButton = isTrialAccount(),
                        showFirstButton = state.firstButtonVisibility,
                        firstButtonRes = state.firstButtonIconRes,
                        onFirstButtonClick = {
                            if ((clickHandler?.canHandleClick()).isNullOrTrue()) {
                                // Invokes the lambda from the state snapshot of the latest
                                // recomposition, so a new initTopBarFirstButton call takes effect
                                // after the next state emission.
                                state.firstButtonClick()
                            }
                        },
                        showSecondButton = state.secondButtonVisibility,
                        secondButtonRes = state.secondButtonIconRes,
                        onSecondButtonClick = state.secondButtonClick,
                        showSpinner = state.spinnerVisibility,
                        showSpinnerIcon = state.showSpinnerIcon,
                        categoryItems = state.categoryItems,
                        categoryText = state.categoryText,
                        categorySpinnerEnabled = state.categorySpinnerEnabled,
                        isSpinnerUnavailable = state.isSpinnerUnavailable,
                        overlapSpinner = state.overlapSpinner,
                        onCategoryItemSelected = state.onCategoryItemSelected
                    )
                }
            }
            // The Live TV argument only applies on a first start. For example, after
            // create(showLiveTv = true) and a rotation, isAfterRecreation is true and the restored
            // appCategory is used instead.
            if (showLiveTvFragment && !isAfterRecreation) {
                updateFragment(AppCategory.LIVE_TV, isInit = true)
            } else {
                updateFragment(appCategory, isInit = true)
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Hidden on every resume, so a child that needs it must show it again through
        // initTopBarFirstButton or toggleFirstButtonVisibility.
        viewModel.updateFirstButtonVisibility(visible = false)
        // A new listener object is handed over on each resume.
        castPlayerManager?.setSessionListener(object : SessionAvailabilityListener {
            override fun onCastSessionAvailable() {
            }

            // Releases all five cast wrappers and kills all five player services regardless of
            // which section is showing.
            override fun onCastSessionUnavailable() {
                viewModel.updateFirstButtonVisibility(visible = false)
                MovieCastWrapper.release()
                TvShowCastWrapper.release()
                SportCastWrapper.release()
                LiveCastWrapper.release()
                FakeCastWrapper.release()
                MoviePlayerService.killComponent()
                TvShowPlayerService.killComponent()
                SportPlayerService.killComponent()
                LivePlayerService.killComponent()
                FakePlayerService.killComponent()
            }
        })
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // Lets onCreate restore the current section after recreation.
        outState.putSerializable(APP_CATEGORY_KEY, appCategory)
        super.onSaveInstanceState(outState)
    }

    /**
     * Entry point for child fragments, for example favorites, to switch the home section.
     */
    fun updateFromFavorite(type: AppCategory) = updateFragment(type)

    fun initTopBarFirstButton(@DrawableRes imageRes: Int, onSafe: Boolean = false, onButtonClick: () -> Unit) {
        // Always shows the button. onSafe does not reach the view model.
        viewModel.updateFirstButton(true, imageRes, onButtonClick)
    }

    fun initTopBarSecondButton(@DrawableRes imageRes: Int, onButtonClick: () -> Unit) {
        viewModel.updateSecondButton(true, imageRes, onButtonClick)
    }

    fun toggleFirstButtonVisibility(isVisible: Boolean) {
        viewModel.updateFirstButtonVisibility(isVisible)
    }

    fun toggleSecondButtonVisibility(isVisible: Boolean) {
        viewModel.updateSecondButtonVisibility(isVisible)
    }

    fun toggleSpinnerVisibility(isVisible: Boolean) {
        viewModel.updateSpinnerVisibility(isVisible)
    }

    /**
     * Calling it with no arguments clears the items and text and resets the selection callback to
     * a no-op.
     */
    fun setupSpinner(
        categoryItems: List<DropdownItem> = emptyList(),
        categoryText: String = "",
        categorySpinnerEnabled: Boolean = true,
        isSpinnerUnavailable: Boolean = false,
        overlapSpinner: Boolean = false,
        showSpinnerIcon: Boolean = true,
        onCategoryItemSelected: (DropdownItem) -> Unit = {}
    ) {
        // Argument order here differs from this method's parameters: showSpinnerIcon goes last,
        // after the callback.
        viewModel.updateCategorySpinner(
            categoryItems,
            categoryText,
            categorySpinnerEnabled,
            isSpinnerUnavailable,
            overlapSpinner,
            onCategoryItemSelected,
            showSpinnerIcon
        )
    }

    /**
     * Leaves the items, the callback and the enabled state as they were.
     */
    fun setSpinnerTextAndAvailability(categoryText: String, isSpinnerUnavailable: Boolean) {
        viewModel.updateCategoryText(categoryText)
        viewModel.updateSpinnerUnavailable(isSpinnerUnavailable)
    }

    private fun updateFragment(type: AppCategory, isInit: Boolean = false) {
        // Guards against calls arriving from the dialog or children after detachment, where
        // getString and childFragmentManager would fail.
        if (!isAdded) return
        appCategory = type

        // Hidden on each switch, so the incoming child must set up its own second button.
        viewModel.updateSecondButtonVisibility(visible = false)

        val buttonTitle = getString(appCategory.shortTitleResId)
        viewModel.updateSectionButtonText(buttonTitle)
        // Trial accounts see the title in yellow for SPORTS_VOD, MY_LIST and RECENT, and in white
        // for every other section.
        val sectionTextColorRes = if (
            isTrialAccount() &&
            (type == AppCategory.SPORTS_VOD || type == AppCategory.MY_LIST || type == AppCategory.RECENT)
        ) {
            R.color.trial_account_yellow
        } else {
            R.color.white
        }
        viewModel.updateSectionTextColorRes(sectionTextColorRes)
        // Skips the replace only when both flags are set: the first load after recreation keeps
        // the child restored by childFragmentManager. A user switch (isInit false) or a fresh
        // start (isAfterRecreation false) always builds a new child.
        if (isInit.not() || isAfterRecreation.not()) {
            val fragment: AbsFragment = when (type) {
                AppCategory.MOVIES -> MovieCoordinatorFragment.create()
                AppCategory.TV_SHOWS -> TvShowCoordinatorFragment.create()
                AppCategory.SPORTS_VOD -> SportEventFragment.create()
                AppCategory.LIVE_TV -> LiveTvFragment.create()
                AppCategory.MY_LIST -> FavoriteCoordinatorFragment.create()
                AppCategory.RECENT -> RecentFragment.create()
                else -> RecentFragment.create()
            }

            replaceFragment(fragment)
        }
    }

    private fun replaceFragment(fragment: Fragment) {
        // Not added to the back stack, so Back does not return to the previous section. commit
        // runs asynchronously after this returns.
        childFragmentManager.beginTransaction()
            .replace(R.id.home_fragment_container, fragment).commit()
    }

    companion object {
        private const val ARG_SHOW_LIVE_TV = "ARG_SHOW_LIVE_TV"
        private const val APP_CATEGORY_KEY = "APP_CATEGORY_KEY"

        /**
         * The only argument is the Live TV flag, and it is read lazily by showLiveTvFragment.
         */
        fun create(showLiveTv: Boolean = false) = HomeFragment().apply {
            arguments = Bundle().apply {
                putBoolean(ARG_SHOW_LIVE_TV, showLiveTv)
            }
        }
    }

}
