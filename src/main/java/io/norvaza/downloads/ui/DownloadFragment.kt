/*
 * Hosts the downloads screen as Compose content inside an inflated layout, giving it the view
 * model, four injected actions and the profile age read from the arguments. One Dagger component,
 * cached in the companion object, serves both the field injection in onAttach and the view model
 * factory, and onDestroy drops it. onAttach must run before onCreateView, because the composable
 * reads the injected lateinit fields. scrollToTop only forwards to the view model.
 */
package io.norvaza.downloads.ui

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import io.norvaza.core.di.actions.mobile.DeleteDownloadsAction
import io.norvaza.core.di.actions.mobile.DownloadUtilsAction
import io.norvaza.core.di.actions.mobile.GoToDetailsAction
import io.norvaza.core.di.actions.mobile.PlayVODNavigationAction
import io.norvaza.core.di.depsproviders.ApplicationMobileProvider
import io.norvaza.core.di.depsproviders.MobileApplication
import io.norvaza.core.di.viewmodel.SavedStateViewModelFactory
import io.norvaza.downloads.R
import io.norvaza.downloads.di.DaggerDownloadScreenComponent
import io.norvaza.downloads.di.DownloadScreenComponent
import io.norvaza.downloads.ui.screen.DownloadsScreen
import io.norvaza.downloads.viewmodel.DownloadScreenViewModel
import io.norvaza.phonecoreui.AbsFragment
import io.norvaza.phonecoreui.interfaces.MainFragment
import io.norvaza.phonecoreui.interfaces.ScrollableFragment
import javax.inject.Inject

class DownloadFragment : AbsFragment(
    R.layout.fragment_download,
), MainFragment, ScrollableFragment {

    companion object {
        /**
         * Shared by every instance; the first lookup builds it and later lookups reuse it until
         * some instance's onDestroy sets it back to null.
         */
        private var component: DownloadScreenComponent? = null

        private const val PROFILE_AGE_KEY = "PROFILE_AGE_KEY"

        /**
         * create() stores a null value under the key, so profileAge reads back null, while
         * create(12) reads back 12.
         */
        fun create(profileAge: Int? = null) = DownloadFragment().apply {
            arguments = bundleOf(PROFILE_AGE_KEY to profileAge)
        }

        private fun getDownloadScreenComponent(
            applicationProvider: ApplicationMobileProvider,
        ): DownloadScreenComponent {
            // Builds a component only when none is cached, so injection and the view model factory
            // get the same one.
            return component ?: DaggerDownloadScreenComponent.factory()
                .create(applicationProvider)
                .also { component = it }
        }
    }

    // Kept in the arguments, so a fragment that the system recreates keeps the age.
    private val profileAge: Int? get() = arguments?.getSerializable(PROFILE_AGE_KEY) as? Int

    @Inject
    lateinit var deleteDownloadsAction: DeleteDownloadsAction

    @Inject
    lateinit var downloadUtilsAction: DownloadUtilsAction

    @Inject
    lateinit var playVODAction: PlayVODNavigationAction

    @Inject
    lateinit var goToDetailsAction: GoToDetailsAction

    /**
     * The factory lambda runs only when no view model is stored yet, and it passes its argument on
     * to the component's view model factory.
     */
    private val downloadViewModel: DownloadScreenViewModel by viewModels {
        SavedStateViewModelFactory(this) {
            val application = requireActivity().application as MobileApplication
            val applicationProvider = application.applicationProvider

            getDownloadScreenComponent(applicationProvider).downloadScreenViewModelFactory().create(it)
        }
    }

    override fun initViews() {}

    override fun initViewModels() {}

    /**
     * Injection happens here so the lateinit actions are set before onCreateView reads them;
     * reading one earlier would throw.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)

        val application = requireActivity().application as MobileApplication
        val applicationProvider = application.applicationProvider

        getDownloadScreenComponent(applicationProvider).inject(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.fragment_download, container, false).apply {
            // Because of the safe call, a layout without compose_view still returns the inflated
            // view, just with no content.
            findViewById<ComposeView>(R.id.compose_view)?.apply {
                // Ties the composition to the view's lifecycle rather than the fragment's, so it
                // is released when the view is destroyed.
                setViewCompositionStrategy(
                    ViewCompositionStrategy.DisposeOnLifecycleDestroyed(viewLifecycleOwner)
                )
                setContent {
                    DownloadsScreen(
                        viewModel = downloadViewModel,
                        playVODAction = playVODAction,
                        downloadUtilsAction = downloadUtilsAction,
                        deleteDownloadsAction = deleteDownloadsAction,
                        goToTvShowDetailsAction = goToDetailsAction,
                        profileAge = profileAge,
                        modifier = Modifier.fillMaxSize(),
                    )
                }
            }
        }
    }

    override fun scrollToTop() {
        downloadViewModel.sendScrollToTopEvent()
    }

    override fun onDestroy() {
        // Clears the shared cache so the next lookup builds a fresh component.
        component = null
        super.onDestroy()
    }
}
