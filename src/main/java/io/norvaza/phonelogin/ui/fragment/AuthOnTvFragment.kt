/*
 * Hosts the Compose screen for signing in on a TV. Its QR button opens a scanner activity once
 * camera permission is granted. Dagger builds a screen component, which is cached in the companion
 * object and reused both for field injection in onAttach and by the view model factory, until
 * onDestroy clears it. The camera permission request goes through two result launchers: a denial
 * that can no longer be prompted leads to a dialog, then the app's system settings, then a fresh
 * permission check on return. The fake-screen flag comes in through the arguments bundle and is
 * passed on to both the screen and the scanner.
 */
package io.norvaza.phonelogin.ui.fragment

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.material.LocalTextStyle
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import io.norvaza.core.di.actions.mobile.AuthOnTvScreenAction
import io.norvaza.core.di.depsproviders.ApplicationMobileProvider
import io.norvaza.core.di.depsproviders.MobileApplication
import io.norvaza.core.di.viewmodel.SavedStateViewModelFactory
import io.norvaza.core.utils.PermissionsUtil
import io.norvaza.core.utils.isRtl
import io.norvaza.core.utils.isTrue
import io.norvaza.phonecoreui.AbsFragment
import io.norvaza.phonecoreui.utils.createCancelableDialog
import io.norvaza.phonelogin.R
import io.norvaza.phonelogin.di.AuthOnTvScreenComponent
import io.norvaza.phonelogin.di.DaggerAuthOnTvScreenComponent
import io.norvaza.phonelogin.ui.activity.AuthOnTvQrCodeScannerActivity
import io.norvaza.phonelogin.ui.screen.AuthOnTvScreen
import io.norvaza.phonelogin.viewmodel.AuthOnTvViewModel
import javax.inject.Inject

class AuthOnTvFragment : AbsFragment(R.layout.fragment_auth_on_tv) {

    /**
     * Set by inject in onAttach. Its applicationId builds the package URI for the settings page,
     * so it must be injected before that dialog can open.
     */
    @Inject
    lateinit var authOnTvScreenAction: AuthOnTvScreenAction

    /**
     * Launcher for requesting permissions
     */
    private val permissionLauncher = registerForActivityResult(
        ActivityResultContracts.RequestPermission()
    ) {
        // Receives true when the user grants the camera permission, false when they deny it.
        onPermissionResult(it)
    }

    /**
     * Launcher for application settings
     */
    private val settingsLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) {
        // The settings activity's result code is ignored; only the live permission state decides
        // whether the scanner opens when the user returns.
        if (hasCameraPermission) goToQrCodeScanner()
    }

    /**
     * Created lazily on first access, which happens during composition. It reuses the cached
     * component if onAttach already built one, so both share one dependency graph.
     */
    private val authOnTvViewModel by viewModels<AuthOnTvViewModel> {
        SavedStateViewModelFactory(this) {
            getAuthOnTvScreenComponent((requireActivity().application as MobileApplication).applicationProvider)
                .authOnTvViewModelFactory().create(it)
        }
    }

    @SuppressLint("ComposableNaming")
    @Suppress("DEPENDENCY_OPT_IN_REQUIREMENT")
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Returns null when the fragment has no context, so no view is built.
        return context?.let {
            ComposeView(it).apply {
                isClickable = true
                isFocusable = true

                // Tied to the view lifecycle rather than the fragment, so the composition is
                // disposed when the view is destroyed, even if the fragment instance is kept on
                // the back stack.
                setViewCompositionStrategy(
                    ViewCompositionStrategy.DisposeOnLifecycleDestroyed(
                        viewLifecycleOwner
                    )
                )

                setContent {
                    // Merges the bundled font into the current text style, so every Text under the
                    // screen uses it unless it sets its own family.
                    CompositionLocalProvider(
                        LocalTextStyle provides LocalTextStyle.current.merge(
                            TextStyle(fontFamily = FontFamily(Font(R.font.product_sans_regular)))
                        )
                    ) {
                        // Back navigation is handed to the activity. The QR callback and the fake
                        // flag are the only links from the screen back to this fragment.
                        AuthOnTvScreen(
                            authOnTvViewModel,
                            { activity?.onBackPressed() },
                            ::pressQrCodeButton,
                            isFakeScreen
                        )
                    }
                }
            }
        }
    }

    override fun onDestroy() {
        // Clears the shared cache so the next fragment instance builds a fresh component instead
        // of keeping this one's graph.
        component = null

        super.onDestroy()
    }

    /**
     * Application component DI
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)

        // Runs before onCreateView, so the injected field is ready before any UI callback can use
        // it.
        getAuthOnTvScreenComponent((requireActivity().application as MobileApplication).applicationProvider).inject(this)
    }

    override fun initViews() {}

    override fun initViewModels() {}

    /**
     * Opens the QR code scanner or requests the camera permission
     */
    private fun pressQrCodeButton() {
        context?.let {
            // Only false requests the permission; true goes straight to the scanner.
            when (hasCameraPermission) {
                false -> {
                    permissionLauncher.launch(PermissionsUtil.Permission.CAMERA.value)
                }
                else -> {
                    goToQrCodeScanner()
                }
            }
        }
    }

    /**
     * Check camera permission
     *
     * @return True if has permission, otherwise false
     */
    private val hasCameraPermission: Boolean
        get() = context?.run {
            // Reads as false when the fragment is detached, so no scanner or settings action
            // starts without a context.
            PermissionsUtil.hasPermission(this, PermissionsUtil.Permission.CAMERA)
        } ?: false

    /**
     * Permission request result processing
     *
     * @param isGranted true if permission is granted
     *
     */
    private fun onPermissionResult(
        isGranted: Boolean
    ) {
        when {
            isGranted -> {
                goToQrCodeScanner()
            }
            // Shows the settings dialog only when the system will not show a rationale, such as
            // after a permanent denial. If a rationale is expected, the denial is silently
            // dropped.
            !shouldShowRequestPermissionRationale(PermissionsUtil.Permission.CAMERA.value) -> showPermissionDialog()
            else -> {}
        }
    }

    /**
     * Permission denied dialog
     */
    private fun showPermissionDialog() {
        context?.let {
            val applicationName = getString(R.string.app_name)
            createCancelableDialog(
                context = it,
                title = when {
                    // RTL titles and messages take no app-name argument, while LTR strings are
                    // formatted with the application name.
                    it.isRtl.isTrue -> getString(R.string.camera_permission_denied_title_rtl)
                    else -> getString(R.string.camera_permission_denied_title_ltr, applicationName)
                },
                onAgree = {
                    settingsLauncher.launch(
                        Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS).apply {
                            // Targets this app's own details page by its package id.
                            data = Uri.fromParts(
                                "package", authOnTvScreenAction.applicationId, null
                            )
                        }
                    )
                },
                positiveTextId = R.string.settings,
                message = when {
                    it.isRtl.isTrue -> getString(R.string.camera_permission_denied_message_rtl)
                    else -> getString(
                        R.string.camera_permission_denied_message_ltr,
                        applicationName
                    )
                },
            ).show()
        }
    }

    /**
     * Camera initialisation screen for QR code scanning
     */
    private fun goToQrCodeScanner() {
        activity?.let {
            // Forwards the same fake flag, so the scanner runs in the same mode as this screen.
            it.startActivity(Intent(it, AuthOnTvQrCodeScannerActivity::class.java).putExtra(AuthOnTvQrCodeScannerActivity.IS_FAKE_SCREEN_EXTRA, isFakeScreen))
        }
    }

    /**
     * Defaults to false when no arguments are set, for example if the fragment was built without
     * create.
     */
    private val isFakeScreen get() = arguments?.getBoolean(IS_FAKE_SCREEN_ARG) ?: false

    companion object {

        private const val IS_FAKE_SCREEN_ARG = "IS_FAKE_SCREEN_ARG"

        /**
         * Static, so it outlives any single fragment instance and is shared by every fragment
         * created before the next onDestroy.
         */
        private var component: AuthOnTvScreenComponent? = null

        internal fun getAuthOnTvScreenComponent(applicationProvider: ApplicationMobileProvider): AuthOnTvScreenComponent {
            // Builds and stores a component only when none is cached; later calls return the same
            // instance.
            return component ?: DaggerAuthOnTvScreenComponent.factory()
                .create(applicationProvider)
                .also {
                    component = it
                }
        }

        fun create(isFakeScreen: Boolean = false) = AuthOnTvFragment().apply {
            // Stores the flag in arguments so it survives the fragment being recreated.
            arguments = bundleOf(IS_FAKE_SCREEN_ARG to isFakeScreen)
        }

    }
}
