/*
 * Hosts the search screen as Compose content inside an inflated layout and routes the screen's
 * clicks, long clicks, loading and error callbacks back into the fragment. A Dagger component,
 * cached in the companion object, injects the fields in onAttach and also builds the
 * SearchViewModel that drives the screen. Two flows are collected while the view is started: one
 * copies sport event downloads into a local list, and the other forwards connection changes to the
 * view model. That local list is read by both the click handler and the sport event bottom sheet,
 * which merge cached download data with the server's event. The bottom sheet opens and closes only
 * through the view model's modal sheet state.
 */
package io.norvaza.phonesearch.ui

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.lifecycleScope
import io.norvaza.core.di.actions.mobile.DownloadSportEventAction
import io.norvaza.core.di.actions.mobile.GoToDetailsAction
import io.norvaza.core.di.actions.mobile.GoToSearchCategoryAction
import io.norvaza.core.di.actions.mobile.PlaySportEventAction
import io.norvaza.core.di.depsproviders.ApplicationMobileProvider
import io.norvaza.core.di.depsproviders.MobileApplication
import io.norvaza.core.di.viewmodel.SavedStateViewModelFactory
import io.norvaza.core.interfaces.GetSingleClickerInstance
import io.norvaza.core.utils.NetworkChecker
import io.norvaza.core.utils.NetworkUtils
import io.norvaza.core.utils.SingleClickHandler
import io.norvaza.core.utils.SnackBarUtils
import io.norvaza.core.utils.isNullOrTrue
import io.norvaza.core.utils.setAll
import io.norvaza.core.utils.showDeleteSnackBar
import io.norvaza.core.utils.showFavoriteSnackBar
import io.norvaza.data.entity.SportEvent
import io.norvaza.data.entity.download.sport.SportEventDownload
import io.norvaza.data.entity.livetv.LiveTv
import io.norvaza.data.entity.movie.Movie
import io.norvaza.data.entity.tvshow.TvShow
import io.norvaza.data.getSportEventForBottomSheet
import io.norvaza.data.interfaces.Identifiable
import io.norvaza.phonecoreui.AbsRefreshableFragment
import io.norvaza.phonecoreui.dialog.SportEventModalSheet
import io.norvaza.phonecoreui.extension.ifNetworkConnected
import io.norvaza.phonecoreui.extension.isTrialAccount
import io.norvaza.phonecoreui.interfaces.CardTouchHandler
import io.norvaza.phonecoreui.interfaces.MainFragment
import io.norvaza.phonecoreui.interfaces.ScrollableFragment
import io.norvaza.phonecoreui.interfaces.SearchTabFragment
import io.norvaza.phonecoreui.utils.showForSubscribersOnlyDialog
import io.norvaza.phonecoreui.utils.showInvalidKeyword
import io.norvaza.phonesearch.R
import io.norvaza.phonesearch.di.DaggerSearchScreenComponent
import io.norvaza.phonesearch.di.SearchScreenComponent
import io.norvaza.phonesearch.ui.screen.SearchScreen
import io.norvaza.phonesearch.viewmodel.SearchViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

/**
 * Uses the layout id both as the super constructor argument and for its own inflation in
 * onCreateView.
 */
class SearchFragment : AbsRefreshableFragment(R.layout.fragment_new_search),
    MainFragment,
    CardTouchHandler,
    SearchTabFragment,
    ScrollableFragment {

    /**
     * These lateinit fields are filled by inject(this) in onAttach, so reading any of them earlier
     * throws.
     */
    @Inject
    lateinit var downloadSportEventAction: DownloadSportEventAction

    @Inject
    lateinit var goToDetailsAction: GoToDetailsAction

    @Inject
    lateinit var goToSearchCategoryAction: GoToSearchCategoryAction

    @Inject
    lateinit var networkChecker: NetworkChecker

    @Inject
    lateinit var playSportEventAction: PlaySportEventAction

    // Kept in the arguments, so a fragment that the system recreates keeps the age.
    private val profileAge: Int? get() = arguments?.getSerializable(PROFILE_AGE_KEY) as? Int

    /**
     * Created lazily on first access. It builds through the same cached component that onAttach
     * uses, and the factory lambda's argument is handed straight to create.
     */
    private val searchViewModel: SearchViewModel by viewModels {
        SavedStateViewModelFactory(this) {
            getSearchScreenComponent((requireActivity().application as MobileApplication).applicationProvider).searchViewModelFactory().create(it)
        }
    }

    /**
     * This is looked up again on every read. It is null when the host activity is not a
     * GetSingleClickerInstance, and the click checks pass that null into isNullOrTrue.
     */
    private val clickHandler: SingleClickHandler?
        get() = (activity as? GetSingleClickerInstance)?.singleClickHandler

    /**
     * Both coordinates start at -1f until something sets them, and they are passed unchanged as
     * touchX and touchY to every details navigation.
     */
    override var touchXCoordinate: Float = -1f
    override var touchYCoordinate: Float = -1f

    /**
     * Stays empty until the first emission, so a lookup by id before then finds nothing and
     * getSportEventForBottomSheet receives null cache data.
     */
    private val sportEventDownloads: MutableList<SportEventDownload> = mutableListOf()

    override fun initViews() {}

    override fun initViewModels() {
        // The invalid search callback is installed only if the fragment has a context at this
        // point.
        context?.let {
            searchViewModel.invalidSearchCallback = {
                showInvalidKeyword(it)
            }
        }

        // Each collector runs in its own child coroutine so that neither blocks the other.
        // flowWithLifecycle pauses collection when the view lifecycle drops below its active
        // state, and collectLatest cancels an unfinished handler when a newer value arrives.
        viewLifecycleOwner.lifecycleScope.launch {
            launch {
                searchViewModel.sportEventDownloadsFlow
                    .flowWithLifecycle(viewLifecycleOwner.lifecycle)
                    .collectLatest {
                        // setAll replaces the whole contents of the list with each emission rather
                        // than appending to it.
                        sportEventDownloads.setAll(it)
                    }
            }

            launch {
                networkChecker.networkFlow
                    .flowWithLifecycle(viewLifecycleOwner.lifecycle)
                    .collectLatest { connectionType ->
                        updateNetworkState(connectionType)
                    }
            }
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The cast throws if the application is not a MobileApplication.
        getSearchScreenComponent((requireActivity().application as MobileApplication).applicationProvider).inject(this)
    }

    @OptIn(ExperimentalMaterial3Api::class)
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View = inflater.inflate(R.layout.fragment_new_search, container, false).apply {
        // If the inflated layout has no compose_view, the view is returned without any Compose
        // content.
        findViewById<ComposeView>(R.id.compose_view)?.apply {
            // Ties disposal of the composition to the view lifecycle, so the content is torn down
            // together with the fragment's view.
            setViewCompositionStrategy(
                ViewCompositionStrategy.DisposeOnLifecycleDestroyed(viewLifecycleOwner)
            )
            setContent {
                // Reading state.value below makes the content recompose whenever modalSheetState
                // emits.
                val state = searchViewModel.modalSheetState.collectAsStateWithLifecycle()

                SearchScreen(
                    searchViewModel = searchViewModel,
                    profileAge = profileAge,
                    isTrialAccount = isTrialAccount(),
                    loadingCallback = this@SearchFragment::handleLoading,
                    errorCallback = { if (it != null) handleError(it) },
                    goToSearchCategoryAction = goToSearchCategoryAction,
                    onItemClick = this@SearchFragment::onItemClick,
                    onItemLongClick = this@SearchFragment::onItemLongClick,
                    onItemTouch = this@SearchFragment::onItemTouch,
                    historySnackBarCallback = { showDeleteSnackBar(it) },
                    modifier = Modifier.fillMaxSize()
                )

                // Nothing is drawn when the flag is set but sportEvent is null.
                if (state.value.showModalSheet) {
                    // This cast throws if the composition's context is not an AppCompatActivity.
                    val appCompatActivity = LocalContext.current as AppCompatActivity
                    state.value.sportEvent?.let { sportEvent ->
                        SportEventModalSheet(
                            item = getSportEventForBottomSheet(
                                cacheData = sportEventDownloads.find { it.id == sportEvent.id },
                                serverData = sportEvent
                            ),
                            toggleFavoriteCallback = {
                                showFavoriteSnackBar(sportEvent.reverseFavorite())
                                searchViewModel.toggleFavorite(sportEvent)
                            },
                            downloadCallback = {
                                downloadSportEventAction.download(appCompatActivity, sportEvent.id) {
                                    // This runs when the download action invokes its callback, and
                                    // requireContext throws if the fragment is detached by then.
                                    SnackBarUtils.snackBar(requireContext()) {
                                        messageResId = R.string.toast_download_started
                                        drawableResId = R.drawable.ic_download
                                    }
                                }
                            }
                        ) {
                            // The trailing lambda handles dismissal by clearing both the flag and
                            // the event.
                            searchViewModel.toggleModalSheet(false, null)
                        }
                    }
                }
            }
        }
    }

    override fun refresh() {
        searchViewModel.refresh()
    }

    override fun onDestroy() {
        // component is shared by all instances through the companion object, so destroying any one
        // SearchFragment clears it for every other instance too. The next call to
        // getSearchScreenComponent then builds a fresh component.
        component = null
        super.onDestroy()
    }

    override fun scrollToTop() {
        searchViewModel.sendScrollToTopEvent()
    }

    private fun updateNetworkState(connectionType: NetworkUtils.ConnectionType) {
        // WIFI, MOBILE and UNKNOWN all count as connected. Any value other than these and
        // DISCONNECTED is ignored.
        when (connectionType) {
            NetworkUtils.ConnectionType.WIFI,
            NetworkUtils.ConnectionType.MOBILE,
            NetworkUtils.ConnectionType.UNKNOWN -> searchViewModel.restoreNetworkConnection()

            NetworkUtils.ConnectionType.DISCONNECTED -> searchViewModel.loseNetworkConnection()
            else -> Unit
        }
    }

    /**
     * Nothing happens unless ifNetworkConnected runs its block, and the block's argument is used
     * as the context. Movie, TvShow and LiveTv are gated by the single-click handler, SportEvent
     * plays without that gate, and any other Identifiable is ignored.
     */
    private fun onItemClick(item: Identifiable) {
        ifNetworkConnected {
            when (item) {
                is Movie -> {
                    if (clickHandler?.canHandleClick().isNullOrTrue()) {
                        goToDetailsAction.goToMovieDetails(
                            requireContext = it,
                            movie = item,
                            isTrialAccount = isTrialAccount(),
                            touchX = touchXCoordinate,
                            touchY = touchYCoordinate
                        )
                    }
                }

                is TvShow -> {
                    if (clickHandler?.canHandleClick().isNullOrTrue()) {
                        goToDetailsAction.goToTvShowDetails(
                            requireContext = it,
                            tvShow = item,
                            isTrialAccount = isTrialAccount(),
                            touchX = touchXCoordinate,
                            touchY = touchYCoordinate
                        )
                    }
                }

                is SportEvent -> {
                    val download = sportEventDownloads.find { download -> download.id == item.id }
                    // The cached download with the same id, if there is one, is merged with the
                    // server item so that isDownloaded reflects the local copy.
                    val sportEvent = getSportEventForBottomSheet(download, item)

                    // Trial accounts still reach the play action, but with isContentUnavailable
                    // set to true.
                    playSportEventAction.play(
                        context = it,
                        item = item,
                        isDownloaded = sportEvent.isDownloaded,
                        updateSettingsCallback = searchViewModel::allowMobileDataUsage,
                        isContentUnavailable = isTrialAccount()
                    )
                }

                is LiveTv -> {
                    if (clickHandler?.canHandleClick().isNullOrTrue()) {
                        goToDetailsAction.goToChannelDetails(
                            requireContext = it,
                            channel = item,
                            isTrialAccount = isTrialAccount(),
                            touchX = touchXCoordinate,
                            touchY = touchYCoordinate
                        )
                    }
                }
            }
        }
    }

    private fun onItemLongClick(item: Identifiable) {
        ifNetworkConnected {
            // For a trial account the long click only shows the subscribers-only dialog and stops
            // there, so no favorite is toggled.
            if (isTrialAccount()) {
                showForSubscribersOnlyDialog(it)
                return@ifNetworkConnected
            }

            when (item) {
                is Movie -> {
                    // The snack bar is shown before the view model toggles the item. The same
                    // pattern repeats for each item type below.
                    showFavoriteSnackBar(item.reverseFavorite())
                    searchViewModel.toggleFavorite(item)
                }

                is TvShow -> {
                    showFavoriteSnackBar(item.reverseFavorite())
                    searchViewModel.toggleFavorite(item)
                }
                is SportEvent -> {
                    // When downloads are allowed, a sport event opens the modal sheet, which
                    // offers both favorite and download. Otherwise the long click toggles the
                    // favorite directly, as it does for the other item types.
                    if (searchViewModel.allowDownload) {
                        searchViewModel.toggleModalSheet(true, item)
                    } else {
                        showFavoriteSnackBar(item.reverseFavorite())
                        searchViewModel.toggleFavorite(item)
                    }
                }

                is LiveTv -> {
                    showFavoriteSnackBar(item.reverseFavorite())
                    searchViewModel.toggleFavorite(item)
                }
            }
        }
    }

    companion object {
        /**
         * Holds one component for all instances until onDestroy clears it.
         */
        private var component: SearchScreenComponent? = null

        private const val PROFILE_AGE_KEY = "PROFILE_AGE_KEY"

        /**
         * profileAge is set only here, in the arguments, so a fragment the system recreates keeps
         * it; a fragment built another way gets null.
         */
        fun create(profileAge: Int? = null): SearchFragment {
            // A null profileAge is stored as a null entry, and the profileAge getter turns that, a
            // missing entry or a non-Int value into null through its safe cast.
            return SearchFragment().apply {
                arguments = bundleOf(PROFILE_AGE_KEY to profileAge)
            }
        }

        // The component is cached until the fragment is destroyed
        private fun getSearchScreenComponent(applicationProvider: ApplicationMobileProvider): SearchScreenComponent {
            // Once a component is cached, applicationProvider is ignored, and the cached component
            // is returned until onDestroy sets it back to null.
            val searchScreenComponent = component ?: DaggerSearchScreenComponent.factory().create(
                applicationProvider
            ).also { component = it }

            return searchScreenComponent
        }
    }
}
