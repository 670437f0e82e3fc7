/*
 * Shows a movie's detail card in a ComposeView hosted by this fragment, configured from arguments
 * that the companion's create packs into a Bundle. Dependencies come from a DetailsComponent
 * cached in the companion: it injects the fields in onAttach and builds the view model with a
 * SavedStateHandle. When the card was opened through a share and the active profile's age does not
 * allow the rating, a placeholder screen is shown and no data is fetched. Otherwise initViewModels
 * refetches on start and on reconnection and routes the view model's side effects to the play,
 * download, share, favorite, loading and error handlers.
 */
package io.norvaza.phonedetails.fragment

import android.content.Context
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.material.LocalTextStyle
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import io.norvaza.analytics.logOpenItemCard
import io.norvaza.core.di.actions.mobile.DownloadUtilsAction
import io.norvaza.core.di.actions.mobile.GoToProfilesAction
import io.norvaza.core.di.actions.mobile.PlayMovieAction
import io.norvaza.core.di.depsproviders.ApplicationMobileProvider
import io.norvaza.core.di.depsproviders.MobileApplication
import io.norvaza.core.di.viewmodel.SavedStateViewModelFactory
import io.norvaza.core.utils.NetworkChecker
import io.norvaza.core.utils.NetworkUtils
import io.norvaza.core.utils.PermissionsUtil
import io.norvaza.core.utils.ShareUtils
import io.norvaza.core.utils.SnackBarUtils
import io.norvaza.core.utils.isContentAllowed
import io.norvaza.core.utils.showFavoriteSnackBar
import io.norvaza.data.entity.download.movie.MovieDownload
import io.norvaza.data.enumes.AgeRating
import io.norvaza.data.interfaces.Downloadable
import io.norvaza.phonecoreui.AbsFragment
import io.norvaza.phonecoreui.extension.ifNetworkConnected
import io.norvaza.phonecoreui.extension.isTrialAccount
import io.norvaza.phonecoreui.interfaces.AllowDownloadInfoController
import io.norvaza.phonecoreui.interfaces.ProfileAgeInfoController
import io.norvaza.phonecoreui.utils.animateScaleUp
import io.norvaza.phonecoreui.utils.showForSubscribersOnlyDialog
import io.norvaza.phonecoreui.utils.download.DownloadType
import io.norvaza.phonedetails.R
import io.norvaza.phonedetails.di.DaggerDetailsComponent
import io.norvaza.phonedetails.di.DetailsComponent
import io.norvaza.phonedetails.state.MovieSideEffect
import io.norvaza.phonedetails.viewmodel.MovieDetailsViewModel
import io.norvaza.phonedetails.views.EmptyShareScreen
import io.norvaza.phonedetails.views.MovieDetailsScreen
import javax.inject.Inject
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.collectLatest

class MovieDetailsFragment : AbsFragment(R.layout.fragment_details), DetailsFragment {

    @Inject
    lateinit var downloadUtilsAction: DownloadUtilsAction

    @Inject
    lateinit var goToProfilesAction: GoToProfilesAction

    @Inject
    lateinit var networkChecker: NetworkChecker

    @Inject
    lateinit var playMovieAction: PlayMovieAction

    /**
     * Created lazily on first access through the same cached component used in onAttach, so the
     * view model and the injected fields come from one graph.
     */
    private val detailsViewModel: MovieDetailsViewModel by viewModels {
        SavedStateViewModelFactory(this) { savedStateHandle ->
            getDetailsComponent(
                (requireActivity().application as MobileApplication).applicationProvider
            ).movieDetailsViewModelFactory().create(savedStateHandle)
        }
    }

    /**
     * Read anew on each access and throws when no arguments are set, so a fragment not built
     * through create fails as early as the logging in onCreate.
     */
    private val movieId: String
        get() = arguments?.getString(MOVIE_ID_ARG) ?: throw IllegalArgumentException("Not find data for Movie details")

    /**
     * -1 applies only when arguments is null; a Bundle without the key yields 0f from getFloat.
     */
    private val xCoordinate: Float get() = arguments?.getFloat(X_COORDINATE_ARG) ?: -1f

    private val yCoordinate: Float get() = arguments?.getFloat(Y_COORDINATE_ARG) ?: -1f

    /**
     * Bundle.getBoolean returns false for a missing key, so the fallback matters only when
     * arguments is null.
     */
    private val isMovieUnavailable get() = arguments?.getBoolean(IS_CONTENT_UNAVAILABLE_ARG) ?: false

    private val isShareAction get() = arguments?.getBoolean(IS_SHARE_ACTION_ARG) ?: false

    /**
     * create may store a null rating, and the cast then yields null, so NO_RATING is used.
     */
    private val ageRating get() = arguments?.getSerializable(AGE_RATING_ARG) as? AgeRating ?: AgeRating.NO_RATING

    /**
     * Read from the host activity at each access; false when the activity does not implement
     * AllowDownloadInfoController.
     */
    private val allowDownload get() = (activity as? AllowDownloadInfoController)?.allowDownload ?: false

    /**
     * Injection happens here, before onCreate, so the lateinit fields are set before
     * initViewModels and the click handlers use them.
     */
    override fun onAttach(context: android.content.Context) {
        super.onAttach(context)
        getDetailsComponent(
            (requireActivity().application as MobileApplication).applicationProvider
        ).inject(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Touching detailsViewModel here creates the view model already in onCreate.
        logOpenItemCard(movieId, detailsViewModel.currentUserId, detailsViewModel.currentProfileBackendId)
    }

    /**
     * The view returned is the ComposeView found in the inflated layout, or null when the layout
     * has none.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? = inflater.inflate(R.layout.fragment_details, container, false)
        .findViewById<ComposeView>(R.id.compose_view)?.apply {
            setContent {
                // Ties disposal of the composition to the destruction of the view lifecycle.
                setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnLifecycleDestroyed(viewLifecycleOwner))
                // Merges the font family into the current text style, so text in this subtree uses
                // it unless it sets its own.
                CompositionLocalProvider(
                    LocalTextStyle provides LocalTextStyle.current.merge(
                        TextStyle(
                            fontFamily = FontFamily(Font(R.font.product_sans_regular))
                        )
                    )
                ) {
                    // Openings that are not shares always show details; shared ones need
                    // isContentAllowed to pass for the profile age, which is null when the
                    // activity does not implement ProfileAgeInfoController. The same check guards
                    // fetching in initViewModels and updateNetworkStatus, so what is shown and
                    // what is loaded agree.
                    if (!isShareAction || isContentAllowed(
                            ageRating,
                            (activity as? ProfileAgeInfoController)?.profileAge
                        )
                    ) {
                        MovieDetailsScreen(
                            allowDownload = allowDownload,
                            isMovieUnavailable = isMovieUnavailable,
                            viewModel = detailsViewModel
                        )
                    } else {
                        // The placeholder's profile switch works only while connected, and it
                        // passes movieId along with the active profile id.
                        EmptyShareScreen(
                            onHomeClickCallback = {
                                activity?.onBackPressed()
                            },
                            onChangeProfileClick = {
                                ifNetworkConnected {
                                    goToProfilesAction.goToProfiles(
                                        requireContext(),
                                        false,
                                        false,
                                        shouldBack = true,
                                        detailsViewModel.activeProfileId,
                                        true,
                                        movieId,
                                        null
                                    )
                                }
                            }
                        )
                    }
                }
            }
        }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Starts the scale-up animation from the touch point passed to create.
        view.animateScaleUp(xCoordinate, yCoordinate)
    }

    /**
     * Both collectors run in the view lifecycle scope and, through flowWithLifecycle, stop when
     * the view drops below RESUMED and resubscribe on the next resume.
     */
    override fun initViewModels() {
        viewLifecycleOwner.lifecycleScope.launch {
            launch {
                // Each resume resubscribes to the network flow, so whatever it emits then goes
                // through updateNetworkStatus and can trigger a refetch.
                networkChecker.networkFlow
                    .flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.RESUMED)
                    .collectLatest { updateNetworkStatus(it) }
            }
            launch {
                detailsViewModel.detailsUiEffect
                    .flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.RESUMED)
                    .collect { effect ->
                        when (effect) {
                            is MovieSideEffect.PlayMovie -> playMovie(effect.movieId, effect.isDownloaded)
                            is MovieSideEffect.DownloadMovie -> onDownloadMovie(effect.movieId, effect.status)
                            is MovieSideEffect.Share -> onShare(effect.movie)
                            is MovieSideEffect.ToggleFavorite -> showFavoriteSnackBar(effect.movie)
                            is MovieSideEffect.Loading -> handleLoading(effect.isLoading)
                            is MovieSideEffect.Error -> handleError(effect.error)
                        }
                    }
            }
        }
        // Shared content not allowed for the active profile is not loaded
        if (isShareAction && !isContentAllowed(
                ageRating,
                (activity as? ProfileAgeInfoController)?.profileAge
            )
        ) {
            // This skips the initial fetch. Network updates collected above skip it as well.
            return
        }
        // repeatOnLifecycle uses the fragment's own lifecycle, so the fetch reruns on every return
        // to STARTED, e.g. leaving the app and coming back gives one fetch here and possibly a
        // second from the network collector on resume. Launching in the view scope cancels this
        // loop when the view is destroyed.
        viewLifecycleOwner.lifecycleScope.launch {
            this@MovieDetailsFragment.repeatOnLifecycle(Lifecycle.State.STARTED) {
                detailsViewModel.fetchDataFromServer(movieId)
            }
        }
    }

    override fun initViews() {
        // The loading state stays on until the view model emits a Loading effect that clears it.
        handleLoading(isLoading = true)
    }

    /**
     * Note: collectLatest hands each connection type here, and the share check is repeated so that
     * reconnecting never loads content the profile may not see.
     */
    private fun updateNetworkStatus(connectionType: NetworkUtils.ConnectionType) {
        // Every emission other than DISCONNECTED triggers a refetch, including one re-delivered on
        // resume, unless shared content is not allowed for the active profile.
        if (connectionType != NetworkUtils.ConnectionType.DISCONNECTED && (!isShareAction || isContentAllowed(
                ageRating,
                (activity as? ProfileAgeInfoController)?.profileAge
            ))
        ) {
            detailsViewModel.fetchDataFromServer(movieId)
        }
    }

    private fun onShare(movie: MovieDownload) {
        ShareUtils.share(requireContext(), movie)
    }

    private fun playMovie(movieId: String, isDownloaded: Boolean) {
        // allowMobileDataUsage is passed as the callback, so a settings change made during
        // playback goes back to the view model.
        playMovieAction.play(
            context = requireContext(),
            movieId = movieId,
            isDownloaded = isDownloaded,
            isMovieUnavailable = isMovieUnavailable,
            updateSettingsCallback = detailsViewModel::allowMobileDataUsage
        )
    }

    /**
     * Does nothing while offline; trial accounts get the subscribers-only dialog and nothing is
     * downloaded. Only NOT_DOWNLOADED and FAILED start a download, so any other status is ignored.
     */
    private fun onDownloadMovie(movieId: String, status: Downloadable.Status) {
        ifNetworkConnected { activity ->
            if (isTrialAccount()) {
                showForSubscribersOnlyDialog(activity)
                return@ifNetworkConnected
            }
            if (status == Downloadable.Status.NOT_DOWNLOADED || status == Downloadable.Status.FAILED) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    // On Android 13 and later the notification permission is requested, but the
                    // download below starts without waiting for the answer.
                    PermissionsUtil.requestPermission(activity, PermissionsUtil.Permission.POST_NOTIFICATIONS)
                }
                downloadUtilsAction.download(requireContext(), DownloadType.Movie(movieId)) {
                    // The completion callback builds a snack bar with the download-started message
                    // and icon.
                    SnackBarUtils.Builder(requireContext()).apply {
                        messageResId = R.string.toast_download_started
                        drawableResId = R.drawable.ic_download
                    }.build()
                }
            }
        }
    }

    companion object {

        /**
         * Bundle keys shared by create and the argument getters; changing one breaks reading
         * arguments already saved in a Bundle.
         */
        private const val MOVIE_ID_ARG = "MOVIE_ID_ARG"

        private const val IS_CONTENT_UNAVAILABLE_ARG = "IS_CONTENT_UNAVAILABLE_ARG"

        private const val IS_SHARE_ACTION_ARG = "IS_SHARE_ACTION_ARG"

        private const val AGE_RATING_ARG = "AGE_RATING_ARG"

        private const val X_COORDINATE_ARG = "X_COORDINATE_ARG"

        private const val Y_COORDINATE_ARG = "Y_COORDINATE_ARG"

        /**
         * Held for the life of the process and shared by every instance of this fragment.
         */
        private var component: DetailsComponent? = null

        /**
         * ageRating is stored as a Serializable that may be null, which the getter turns into
         * NO_RATING.
         */
        fun create(
            movieId: String,
            isShareAction: Boolean,
            ageRating: AgeRating?,
            isContentUnavailable: Boolean,
            touchXCoordinate: Float,
            touchYCoordinate: Float
        ) = MovieDetailsFragment().apply {
            arguments = bundleOf(
                MOVIE_ID_ARG to movieId,
                IS_CONTENT_UNAVAILABLE_ARG to isContentUnavailable,
                IS_SHARE_ACTION_ARG to isShareAction,
                AGE_RATING_ARG to ageRating,
                X_COORDINATE_ARG to touchXCoordinate,
                Y_COORDINATE_ARG to touchYCoordinate
            )
        }

        /**
         * Builds the component on the first call and returns the cached one afterwards, so the
         * provider given on later calls is ignored.
         */
        fun getDetailsComponent(applicationProvider: ApplicationMobileProvider): DetailsComponent =
            (component ?: DaggerDetailsComponent
                .factory()
                .create(applicationProvider)
                .also { component = it })
    }
}
