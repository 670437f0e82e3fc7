/*
 * Shows the details screen for one TV show as a Compose UI hosted in a fragment, built from
 * arguments that the companion's create puts into a bundle. Dependencies are injected in onAttach
 * from a component cached in the companion, and the same component builds the view model through a
 * saved-state factory. initViewModels connects two streams to the fragment: network status changes
 * trigger fetches, and view-model side effects are routed to share, play, download, favorite,
 * loading and error handlers. Shared content whose age rating the active profile does not allow
 * gets an empty share screen and no data fetch, while every other case renders the details screen.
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
import io.norvaza.core.di.actions.mobile.PlayTvShowAction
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
import io.norvaza.data.entity.download.tvshow.TvShowDownload
import io.norvaza.data.enumes.AgeRating
import io.norvaza.data.interfaces.Downloadable
import io.norvaza.phonecoreui.AbsFragment
import io.norvaza.phonecoreui.extension.ifNetworkConnected
import io.norvaza.phonecoreui.extension.isTrialAccount
import io.norvaza.phonecoreui.interfaces.AllowDownloadInfoController
import io.norvaza.phonecoreui.interfaces.ProfileAgeInfoController
import io.norvaza.phonecoreui.utils.animateScaleUp
import io.norvaza.phonecoreui.utils.download.DownloadType
import io.norvaza.phonecoreui.utils.showForSubscribersOnlyDialog
import io.norvaza.phonedetails.R
import io.norvaza.phonedetails.di.DaggerDetailsComponent
import io.norvaza.phonedetails.di.DetailsComponent
import io.norvaza.phonedetails.state.TvShowSideEffect
import io.norvaza.phonedetails.viewmodel.TvShowDetailsViewModel
import io.norvaza.phonedetails.views.EmptyShareScreen
import io.norvaza.phonedetails.views.TvShowDetailsScreen
import javax.inject.Inject
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

class TvShowDetailsFragment : AbsFragment(R.layout.fragment_details), DetailsFragment {

    /**
     * Field-injected in onAttach; reading any of these lateinit fields before that throws
     * UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var downloadUtilsAction: DownloadUtilsAction

    @Inject
    lateinit var networkChecker: NetworkChecker

    @Inject
    lateinit var playTvShowAction: PlayTvShowAction

    @Inject
    lateinit var goToProfilesAction: GoToProfilesAction

    /**
     * Created lazily on first access; the factory asks the cached DetailsComponent for the
     * view-model factory and hands it the SavedStateHandle, so the view model lives in this
     * fragment's ViewModelStore across configuration changes.
     */
    internal val detailsViewModel by viewModels<TvShowDetailsViewModel>(
        factoryProducer = {
            SavedStateViewModelFactory(this@TvShowDetailsFragment) { handle ->
                getDetailsComponent(
                    (requireActivity().application as MobileApplication)
                        .applicationProvider
                ).tvShowDetailsViewModelFactory().create(handle)
            }
        }
    )

    /**
     * Required argument: a missing bundle or key throws IllegalArgumentException, and since
     * onCreate reads it, a fragment built without create fails there.
     */
    internal val tvShowId: String
        get() = arguments?.getString(TV_SHOW_ID_ARG)
            ?: throw IllegalArgumentException("Not find data for TvShow details")

    /**
     * Bundle.getBoolean already returns false for a missing key, so the elvis fallback here and in
     * isShareAction only covers a null arguments bundle.
     */
    internal val isTvShowUnavailable: Boolean
        get() = arguments?.getBoolean(IS_CONTENT_UNAVAILABLE_ARG) ?: false

    internal val isShareAction: Boolean
        get() = arguments?.getBoolean(IS_SHARE_ACTION_ARG) ?: false

    /**
     * A missing key or a value of another type falls back to AgeRating.NO_RATING through the safe
     * cast.
     */
    internal val ageRating: AgeRating
        get() = arguments?.getSerializable(AGE_RATING_ARG) as? AgeRating ?: AgeRating.NO_RATING

    /**
     * getFloat returns 0f for a missing key, so -1f appears only when there is no arguments bundle
     * at all; both coordinates become the pivot of the opening scale animation.
     */
    private val xCoordinate: Float
        get() = arguments?.getFloat(X_COORDINATE_ARG) ?: -1f

    private val yCoordinate: Float
        get() = arguments?.getFloat(Y_COORDINATE_ARG) ?: -1f

    /**
     * False unless the host activity implements AllowDownloadInfoController.
     */
    internal val allowDownload: Boolean
        get() = (activity as? AllowDownloadInfoController)?.allowDownload ?: false

    /**
     * Null when the context is not a ProfileAgeInfoController; the share checks below cast
     * activity instead of context.
     */
    internal val profileAge: Int?
        get() = (context as? ProfileAgeInfoController)?.profileAge

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Uses the same cached component as the view-model factory, so injection and the view
        // model share one dependency graph.
        getDetailsComponent(
            (requireActivity().application as MobileApplication)
                .applicationProvider
        ).inject(target = this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Logs once per onCreate, so a recreated fragment logs again; reading detailsViewModel
        // here is what first creates the view model.
        logOpenItemCard(
            imdbId = tvShowId,
            userId = detailsViewModel.currentUserId,
            profileId = detailsViewModel.currentProfileBackendId
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Scales the root view up from the point the user touched, as passed to create.
        view.animateScaleUp(pivotX = xCoordinate, pivotY = yCoordinate)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? = inflater.inflate(R.layout.fragment_details, container, false)
        .findViewById<ComposeView>(R.id.compose_view).apply {
            // This return leaves onCreateView itself with null, not just the apply block, when the
            // layout has no compose_view.
            if (this == null) return null
            setContent {
                // Ties disposal of the composition to the view lifecycle, so it is torn down with
                // the view rather than with the fragment.
                setViewCompositionStrategy(
                    ViewCompositionStrategy.DisposeOnLifecycleDestroyed(viewLifecycleOwner)
                )
                // Merges the product sans regular font into the inherited text style, so text
                // below uses that family unless it sets its own.
                CompositionLocalProvider(
                    LocalTextStyle provides LocalTextStyle.current.merge(
                        TextStyle(fontFamily = FontFamily(Font(R.font.product_sans_regular)))
                    )
                ) {
                    // Example: a shared show whose rating isContentAllowed rejects for the
                    // activity's profile age shows EmptyShareScreen, while the same show opened
                    // without the share flag gets the details screen.
                    if (isShareAction && !isContentAllowed(
                            ageRating,
                            (activity as? ProfileAgeInfoController)?.profileAge
                        )
                    ) {
                        EmptyShareScreen(
                            onChangeProfileClick = {
                                ifNetworkConnected {
                                    // Passes this show's id with isShare = true, no movie id and
                                    // the view model's active profile id, and runs only inside
                                    // ifNetworkConnected.
                                    goToProfilesAction.goToProfiles(
                                        context = requireContext(),
                                        isLaunch = false,
                                        isGoHome = false,
                                        shouldBack = true,
                                        profileId = detailsViewModel.activeProfileId,
                                        isShare = true,
                                        movieId = null,
                                        tvShowId = tvShowId
                                    )
                                }
                            },
                            onHomeClickCallback = { activity?.onBackPressed() }
                        )
                    } else {
                        // Receives the trial flag and profile age as read when the composition
                        // runs, together with the view model that holds the screen state.
                        TvShowDetailsScreen(
                            allowDownload = allowDownload,
                            isTrialAccount = isTrialAccount(),
                            profileAge = profileAge,
                            isTvShowUnavailable = isTvShowUnavailable,
                            viewModel = detailsViewModel
                        )
                    }
                }
            }
        }

    override fun initViewModels() {
        // Both collectors are children of one coroutine in the view lifecycle scope, so they end
        // when the view is destroyed, and each collects only while the view is at least RESUMED.
        viewLifecycleOwner.lifecycleScope.launch {
            launch {
                networkChecker.networkFlow
                    .flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.RESUMED)
                    .collectLatest { updateNetworkStatus(it) }
            }

            launch {
                detailsViewModel.detailsUiEffect.flowWithLifecycle(
                    lifecycle = viewLifecycleOwner.lifecycle,
                    minActiveState = Lifecycle.State.RESUMED
                ).collect {
                    // Routes each effect type to one handler; favorite, loading and error handling
                    // use helpers not defined in this class.
                    when (it) {
                        is TvShowSideEffect.DownloadEpisode -> onDownloadEpisode(
                            it.tvShow,
                            it.seasonNumber,
                            it.episodeNumber,
                            it.status
                        )
                        is TvShowSideEffect.DownloadSeason -> onDownloadSeason(it.tvShowId, it.seasonIndex)
                        is TvShowSideEffect.PlayEpisode -> onEpisodePlayClick(
                            it.tvShowId,
                            it.seasonNumber,
                            it.episodeNumber,
                            it.isDownloaded,
                            it.isEpisodeUnavailable
                        )
                        is TvShowSideEffect.Share -> onShare(it.tvShow)
                        is TvShowSideEffect.ToggleFavorite -> showFavoriteSnackBar(it.tvShow)
                        is TvShowSideEffect.Loading -> handleLoading(it.isLoading)
                        is TvShowSideEffect.Error -> handleError(it.error)
                    }
                }
            }
        }

        // Shared content that the current profile's age doesn't allow is never loaded
        if (isShareAction && !isContentAllowed(ageRating, (activity as? ProfileAgeInfoController)?.profileAge)) {
            // The collectors above are already launched, so network changes still arrive;
            // updateNetworkStatus repeats this check so those changes do not fetch either.
            return
        }

        viewLifecycleOwner.lifecycleScope.launch {
            // Calls fetchDataFromServer each time the view lifecycle reaches STARTED, for example
            // again after the app returns from the background.
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                detailsViewModel.fetchDataFromServer(
                    tvShowId = tvShowId,
                    isTrialAccount = isTrialAccount(),
                    isTvShowUnavailable = isTvShowUnavailable
                )
            }
        }
    }

    override fun initViews() {
        // Starts in the loading state; Loading side effects from the view model change it later.
        handleLoading(true)
    }

    /**
     * Every network status that is not DISCONNECTED triggers a fetch, unless shared content is not
     * allowed for the active profile. The fetch in initViewModels runs separately, so both paths
     * can request the same show.
     */
    internal fun updateNetworkStatus(connectionType: NetworkUtils.ConnectionType) {
        if (connectionType != NetworkUtils.ConnectionType.DISCONNECTED &&
            (!isShareAction || isContentAllowed(ageRating, (activity as? ProfileAgeInfoController)?.profileAge))
        ) {
            detailsViewModel.fetchDataFromServer(
                tvShowId = tvShowId,
                isTrialAccount = isTrialAccount(),
                isTvShowUnavailable = isTvShowUnavailable
            )
        }
    }

    /**
     * Called from the side-effect collector, which runs only while the view is RESUMED, so
     * requireContext has an attached context there.
     */
    internal fun onShare(tvShow: TvShowDownload) =
        ShareUtils.share(requireContext(), tvShow)

    internal fun onEpisodePlayClick(
        tvShowId: String,
        seasonNumber: Int,
        episodeNumber: Int,
        isDownloaded: Boolean,
        isEpisodeUnavailable: Boolean
    ) {
        // allowMobileDataUsage is passed as a callback so the play action can update the mobile
        // data setting through the view model.
        playTvShowAction.play(
            context = requireContext(),
            tvShowId = tvShowId,
            seasonNumber = seasonNumber,
            episodeNumber = episodeNumber,
            isEpisodeUnavailable = isEpisodeUnavailable,
            isDownloaded = isDownloaded,
            updateSettingsCallback = detailsViewModel::allowMobileDataUsage
        )
    }

    internal fun onDownloadEpisode(
        tvShowId: String,
        seasonNumber: Int,
        episodeNumber: Int,
        status: Downloadable.Status
    ) {
        // The whole block runs through ifNetworkConnected, which supplies the activity used for
        // the dialog and the permission request.
        ifNetworkConnected { activity ->
            if (isTrialAccount()) {
                // Trial accounts only get the subscribers-only dialog and never reach the download
                // call.
                showForSubscribersOnlyDialog(activity)
                return@ifNetworkConnected
            }
            // Only NOT_DOWNLOADED and FAILED start a download, so a failed episode can be retried;
            // any other status does nothing here.
            if (status == Downloadable.Status.NOT_DOWNLOADED || status == Downloadable.Status.FAILED) {
                // POST_NOTIFICATIONS is a runtime permission from Android 13 (API 33); the request
                // is not awaited, so the download call follows whether or not it is granted.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    PermissionsUtil.requestPermission(activity, PermissionsUtil.Permission.POST_NOTIFICATIONS)
                }
                // notifyDownload builds a snackbar with the download-started text and download
                // icon; when it runs is decided by downloadUtilsAction.
                downloadUtilsAction.download(
                    context = requireContext(),
                    downloadType = DownloadType.Episode(
                        tvShowId = tvShowId,
                        seasonNumber = seasonNumber,
                        episodeNumber = episodeNumber
                    ),
                    notifyDownload = {
                        SnackBarUtils.Builder(requireContext()).apply {
                            messageResId = R.string.toast_download_started
                            drawableResId = R.drawable.ic_download
                        }.build()
                    }
                )
            }
        }
    }

    internal fun onDownloadSeason(
        tvShowId: String,
        seasonIndex: Int,
    ) {
        ifNetworkConnected { activity ->
            if (isTrialAccount()) {
                showForSubscribersOnlyDialog(activity)
                return@ifNetworkConnected
            }
            // Unlike onDownloadEpisode there is no status check, so every call from a non-trial
            // account requests the season download.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                PermissionsUtil.requestPermission(activity, PermissionsUtil.Permission.POST_NOTIFICATIONS)
            }
            // Uses the activity as context where the episode path uses requireContext.
            downloadUtilsAction.download(
                context = activity,
                downloadType = DownloadType.Season(
                    tvShowId = tvShowId,
                    seasonIndex = seasonIndex
                ),
                notifyDownload = {
                    SnackBarUtils.Builder(requireContext()).apply {
                        messageResId = R.string.toast_download_started
                        drawableResId = R.drawable.ic_download
                    }.build()
                }
            )
        }
    }

    companion object {

        /**
         * Keys shared by create and the argument getters; renaming one side alone makes the getter
         * fall back to its default.
         */
        private const val TV_SHOW_ID_ARG = "TV_SHOW_ID_ARG"
        private const val IS_CONTENT_UNAVAILABLE_ARG = "IS_CONTENT_UNAVAILABLE_ARG"
        private const val IS_SHARE_ACTION_ARG = "IS_SHARE_ACTION_ARG"
        private const val AGE_RATING_ARG = "AGE_RATING_ARG"
        private const val X_COORDINATE_ARG = "X_COORDINATE_ARG"
        private const val Y_COORDINATE_ARG = "Y_COORDINATE_ARG"

        /**
         * Process-wide cache: the first call builds the component, and later calls return it even
         * when given a different applicationProvider.
         */
        private var component: DetailsComponent? = null

        internal fun getDetailsComponent(
            applicationProvider: ApplicationMobileProvider
        ): DetailsComponent = component ?: DaggerDetailsComponent.factory()
            .create(applicationProvider)
            .also { component = it }

        /**
         * Stores every argument the getters above read; the age rating goes in as a serializable
         * value so ageRating can read it back with getSerializable.
         */
        fun create(
            tvShowId: String,
            isShareAction: Boolean,
            ageRating: AgeRating,
            isContentUnavailable: Boolean,
            touchXCoordinate: Float,
            touchYCoordinate: Float
        ): TvShowDetailsFragment = TvShowDetailsFragment().apply {
            arguments = bundleOf(
                TV_SHOW_ID_ARG to tvShowId,
                IS_CONTENT_UNAVAILABLE_ARG to isContentUnavailable,
                IS_SHARE_ACTION_ARG to isShareAction,
                AGE_RATING_ARG to ageRating,
                X_COORDINATE_ARG to touchXCoordinate,
                Y_COORDINATE_ARG to touchYCoordinate
            )
        }
    }
}
