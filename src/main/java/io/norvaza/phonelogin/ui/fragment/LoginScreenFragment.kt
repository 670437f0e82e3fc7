/*
 * Shows a Compose login screen inside a fragment and sends the QR-code button to a scanner,
 * handling the camera permission along the way. The companion's create packs the arguments into a
 * bundle. onCreateView reads them back through the m3uLink and shouldLogin getters, passes the
 * flag to an activity-scoped view model, and hands the link, view model, button callback and
 * injected actions to LoginLinkScreen. The button either opens ScannerFragment or requests the
 * camera. If the user denies it and no rationale should be shown, a dialog opens the app's
 * settings page, and returning from there retries the scanner.
 */
package io.norvaza.phonelogin.ui.fragment

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material.LocalTextStyle
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.core.os.bundleOf
import androidx.fragment.app.createViewModelLazy

import io.norvaza.core.di.actions.mobile.PhoneLoginScreenActions
import io.norvaza.core.di.depsproviders.MobileApplication
import io.norvaza.core.di.viewmodel.SavedStateViewModelFactory
import io.norvaza.core.utils.PermissionsUtil
import io.norvaza.core.utils.PermissionsUtil.Permission
import io.norvaza.core.utils.isRtl
import io.norvaza.core.utils.isTrue
import io.norvaza.data.entity.Credentials
import io.norvaza.phonecoreui.AbsPlayberryFragment
import io.norvaza.phonecoreui.utils.createCancelableDialog
import io.norvaza.phonelogin.R
import io.norvaza.phonelogin.ui.activity.LoginActivity
import io.norvaza.phonelogin.ui.screen.LoginLinkScreen
import io.norvaza.phonelogin.ui.utils.localLoginActivity
import io.norvaza.phonelogin.viewmodel.LoginScreenViewModel

import javax.inject.Inject

class LoginScreenFragment : AbsPlayberryFragment(R.layout.fragment_login_screen) {

    /**
     * Filled in onAttach by the login screen component. Because it is lateinit, reading it before
     * onAttach throws.
     */
    @Inject
    lateinit var phoneLoginScreenActions: PhoneLoginScreenActions

    /**
     * Stored in the activity's ViewModelStore, so the instance outlives this fragment's view while
     * the scanner replaces it. The factory builds it through the component, passing the
     * SavedStateHandle that SavedStateViewModelFactory supplies.
     */
    private val loginScreenViewModel by createViewModelLazy(
        viewModelClass = LoginScreenViewModel::class,
        storeProducer = { requireActivity().viewModelStore },
        factoryProducer = {
            SavedStateViewModelFactory(this) { savedStateHandle ->
                LoginActivity.getLoginScreenComponent((requireActivity().application as MobileApplication).applicationProvider)
                    .loginScreenViewModelFactory()
                    .create(savedStateHandle)
            }
        }
    )

    /**
     * Registered as a property initializer, before the fragment is created, as
     * registerForActivityResult requires.
     */
    private val permissionLauncher =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) { isGranted: Boolean ->
            onPermissionResult(isGranted)
        }

    // Returning from the app settings screen: open the scanner if the camera is now allowed
    private val settingsLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            if (hasCameraPermission) {
                goToQrCodeScanner()
            }
        }

    /**
     * False when the fragment has no context, so the settings callback then skips the scanner.
     */
    private val hasCameraPermission: Boolean
        get() = context?.let { PermissionsUtil.hasPermission(it, Permission.CAMERA) } ?: false

    /**
     * Injects after super.onAttach, so the activity is reachable through requireActivity, and
     * before onCreateView reads phoneLoginScreenActions.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        LoginActivity.getLoginScreenComponent((requireActivity().application as MobileApplication).applicationProvider)
            .inject(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // If the host is not a LoginActivity, this is null and the method returns no view.
        val activity = this.activity as? LoginActivity
        // Runs on every view creation, including the return from the scanner back stack. It is
        // false when the argument is missing.
        loginScreenViewModel.setShouldLogin(shouldLogin)
        return activity?.let {
            ComposeView(it).apply {
                // Ties disposal of the composition to the view lifecycle, so it is released when
                // the view is destroyed.
                setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnLifecycleDestroyed(viewLifecycleOwner))
                setContent {
                    // Provides the activity to the screen's tree through localLoginActivity. It
                    // also merges the product_sans_regular font into the current text style and
                    // keeps that style's other attributes.
                    CompositionLocalProvider(
                        localLoginActivity provides it,
                        LocalTextStyle provides LocalTextStyle.current.merge(
                            TextStyle(fontFamily = FontFamily(Font(R.font.product_sans_regular)))
                        )
                    ) {
                        LoginLinkScreen(
                            m3uLink,
                            loginScreenViewModel,
                            ::pressQrCodeButton,
                            phoneLoginScreenActions,
                            modifier = Modifier.fillMaxSize()
                        )
                    }
                }
            }
        }
    }

    override fun initViewModels() {
    }

    override fun initViews() {
    }

    private val m3uLink: String?
        get() = arguments?.getString(M3U_LINK_ARG)

    private val shouldLogin: Boolean
        get() = arguments?.getBoolean(SHOULD_LOGIN_ARG) ?: false

    /**
     * Does nothing when detached. With the camera already granted it opens the scanner at once;
     * otherwise it asks through permissionLauncher.
     */
    private fun pressQrCodeButton() {
        context?.let {
            if (PermissionsUtil.hasPermission(it, Permission.CAMERA)) {
                goToQrCodeScanner()
            } else {
                permissionLauncher.launch(Permission.CAMERA.value)
            }
        }
    }

    /**
     * addToBackStack lets Back pop the scanner and recreate this view. Each call is null-safe, so
     * a detached fragment does nothing.
     */
    private fun goToQrCodeScanner() {
        activity?.supportFragmentManager
            ?.beginTransaction()
            ?.replace(R.id.fragment_container, ScannerFragment.create())
            ?.addToBackStack(null)
            ?.commit()
    }

    /**
     * A denial with no rationale to show leads to the settings dialog. When a rationale is
     * expected, nothing happens and the next button press asks again.
     */
    private fun onPermissionResult(isGranted: Boolean) {
        if (isGranted) {
            goToQrCodeScanner()
        } else if (!shouldShowRequestPermissionRationale(Permission.CAMERA.value)) {
            showPermissionDialog()
        }
    }

    private fun showPermissionDialog() {
        context?.let {
            val appName = getString(R.string.app_name)
            // RTL strings take no argument, while the LTR ones have appName formatted into them.
            val message = if (it.isRtl.isTrue) {
                getString(R.string.camera_permission_denied_message_rtl)
            } else {
                getString(R.string.camera_permission_denied_message_ltr, appName)
            }
            val title = if (it.isRtl.isTrue) {
                getString(R.string.camera_permission_denied_title_rtl)
            } else {
                getString(R.string.camera_permission_denied_title_ltr, appName)
            }
            createCancelableDialog(
                it,
                title = title,
                message = message,
                positiveTextId = R.string.settings,
                onAgree = {
                    settingsLauncher.launch(
                        Intent().apply {
                            // Targets this app's details page through a package URI built from the
                            // injected applicationId. Closing it fires settingsLauncher's
                            // callback.
                            action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
                            data = Uri.fromParts(
                                "package",
                                phoneLoginScreenActions.applicationId,
                                null
                            )
                        }
                    )
                }
            ).show()
        }
    }

    companion object {
        private const val M3U_LINK_ARG = "M3U_LINK_ARG"
        private const val CREDENTIALS_ARG = "CREDENTIALS_ARG"
        private const val SHOULD_LOGIN_ARG = "SHOULD_LOGIN_ARG"

        fun create(
            m3uLink: String?,
            credentials: Credentials?,
            shouldLogin: Boolean
        ) = LoginScreenFragment().apply {
            // A null m3uLink is stored and later read back as null. The credentials value must be
            // a type bundleOf supports, such as Parcelable or Serializable, or bundleOf throws.
            arguments = bundleOf(
                M3U_LINK_ARG to m3uLink,
                CREDENTIALS_ARG to credentials,
                SHOULD_LOGIN_ARG to shouldLogin,
            )
        }
    }
}
