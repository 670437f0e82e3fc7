/*
 * Shows the speed test Compose screen inside a fragment whose layout holds a ComposeView. A Dagger
 * component kept in the companion object supplies both the injected action in onAttach and the
 * view model factory. Every instance in the process shares that component until an onDestroy sets
 * it to null, and the next getSpeedTestComponent call then builds a new one. onStop stops any
 * running test.
 */
package norvaza.io.speedtestphone.ui

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.viewModels
import androidx.lifecycle.SavedStateHandle
import io.norvaza.core.di.actions.mobile.GoToOldSpeedTestMobileAction
import io.norvaza.core.di.depsproviders.ApplicationMobileProvider
import io.norvaza.core.di.depsproviders.MobileApplication
import io.norvaza.core.di.viewmodel.SavedStateViewModelFactory
import io.norvaza.core.error.DataErrorType
import io.norvaza.core.utils.SnackBarUtils
import io.norvaza.phonecoreui.AbsActivity
import io.norvaza.phonecoreui.AbsFragment
import javax.inject.Inject
import norvaza.io.speedtestphone.R
import norvaza.io.speedtestphone.di.DaggerSpeedTestPlayerComponent
import norvaza.io.speedtestphone.di.SpeedTestPlayerComponent
import norvaza.io.speedtestphone.ui.screens.WelcomeSpeedTest
import norvaza.io.speedtestphone.viewmodels.SpeedTestViewModel

class NewSpeedTestFragment : AbsFragment(R.layout.speed_test_fragment){

    companion object {
        fun create(): NewSpeedTestFragment {
            return NewSpeedTestFragment()
        }


        // Shared component, created on first use and cleared in onDestroy
        private var component: SpeedTestPlayerComponent? = null
        /**
         * Builds the component on the first call and returns the same instance on later calls
         * until onDestroy clears it.
         */
        internal fun getSpeedTestComponent(application: ApplicationMobileProvider): SpeedTestPlayerComponent {
            if (component == null) {
                component = DaggerSpeedTestPlayerComponent.factory().create(application)
            }
            return component!!
        }
    }

    @Inject
    lateinit var goToOldSpeedTestAction: GoToOldSpeedTestMobileAction

    /**
     * The view model is created lazily on first access, which happens during composition or in
     * onStop. The factory passes the SavedStateHandle on to the component's view model factory.
     */
    private val speedTestViewModel: SpeedTestViewModel by viewModels {
        SavedStateViewModelFactory(this) { handle: SavedStateHandle ->
            getSpeedTestComponent((requireActivity().application as MobileApplication).applicationProvider)
                .speedTestDownloadViewModelFactory().create(handle)
        }
    }

    /**
     * Injection runs here, before onCreateView, so goToOldSpeedTestAction is set before the
     * composable reads it. The cast throws ClassCastException if the application is not a
     * MobileApplication.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        val application = requireActivity().application as MobileApplication
        getSpeedTestComponent(application.applicationProvider).inject(this)
    }

    override fun initViews() {}

    override fun initViewModels() {}

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view: View? = inflater.inflate(R.layout.speed_test_fragment, container, false)
        val composeView = view?.findViewById<ComposeView>(R.id.compose_view)
        composeView?.apply {
            // The composition is tied to the view lifecycle rather than the fragment's, so a
            // recreated view starts a fresh composition.
            setViewCompositionStrategy(
                ViewCompositionStrategy.DisposeOnLifecycleDestroyed(viewLifecycleOwner)
            )
            setContent {
                ComposeContent()
            }
        }
        // Throws if inflation returned null.
        return view!!
    }

    @Composable
    private fun ComposeContent() {
        // The cast requires the host activity to be an AbsActivity. If its errorDialog is null,
        // nothing is drawn.
        val errorDialog = (activity as AbsActivity).errorDialog
        if (errorDialog != null) {
            // ApiError, AuthError and ServerError show their code, so code 500 gives "Error 500".
            // Any other type shows the generic failure text.
            WelcomeSpeedTest(
                speedTestViewModel = speedTestViewModel,
                goToOldSpeedTestMobileAction = goToOldSpeedTestAction,
                onBackClick = {
                    activity?.onBackPressed()
                },
                errorSnackBarCallback = { errorType ->
                    val message = when (errorType) {
                        is DataErrorType.ApiError -> "Error ${errorType.code}"
                        is DataErrorType.AuthError -> "Error ${errorType.code}"
                        is DataErrorType.ServerError -> "Error ${errorType.code}"
                        else -> "Speed test failed"
                    }
                    SnackBarUtils.snackBar(requireContext()) { this.message = message }
                },
                errorDialog
            )
        }
    }

    override fun onStop() {
        super.onStop()
        // Stops the test whenever the fragment leaves the screen, for example when the app goes to
        // the background.
        speedTestViewModel.stopSpeedTest()
    }

    override fun onDestroy() {
        // Clears the shared component before super.onDestroy, so the next fragment builds a fresh
        // one.
        component = null
        super.onDestroy()
    }
}
