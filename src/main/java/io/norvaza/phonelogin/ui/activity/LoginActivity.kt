/*
 * Runs the phone login flow as a Compose NavHost with two routes, a link-entry screen and a QR
 * scanner screen, and switches between them from the view model's showQrCodeScanner flag. Opening
 * the scanner first needs camera permission: it is requested if missing, and a denial that gets no
 * rationale opens a dialog leading to the app's system settings, whose return rechecks the
 * permission. A Dagger component cached in the companion serves both field injection and the view
 * model factory until onDestroy clears it. Intent extras set by createIntent supply the link and
 * the shouldLogin flag.
 */
package io.norvaza.phonelogin.ui.activity

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import androidx.activity.compose.setContent
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material.LocalTextStyle
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.core.content.ContextCompat
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import io.norvaza.core.di.actions.mobile.PhoneLoginScreenActions
import io.norvaza.core.di.depsproviders.ApplicationMobileProvider
import io.norvaza.core.di.depsproviders.MobileApplication
import io.norvaza.core.di.viewmodel.lazyViewModel
import io.norvaza.core.utils.PermissionsUtil
import io.norvaza.core.utils.getAndroidId
import io.norvaza.core.utils.isRtl
import io.norvaza.core.utils.isTrue
import io.norvaza.data.entity.Credentials
import io.norvaza.data.entity.user.DeviceInfo
import io.norvaza.phonecoreui.AbsActivity
import io.norvaza.phonecoreui.utils.createCancelableDialog
import io.norvaza.phonelogin.R
import io.norvaza.phonelogin.di.DaggerLoginScreenComponent
import io.norvaza.phonelogin.di.LoginScreenComponent
import io.norvaza.phonelogin.ui.screen.LoginLinkScreen
import io.norvaza.phonelogin.ui.screen.LoginQrCodeScannerScreen
import io.norvaza.phonelogin.ui.utils.localLoginActivity
import io.norvaza.phonelogin.viewmodel.LoginScreenViewModel
import javax.inject.Inject

public class LoginActivity : AbsActivity(R.layout.activity_login) {

    /**
     * Created on first access through the cached component's factory, passing the lambda's
     * argument to create.
     */
    private val loginScreenViewModel by lazyViewModel {
        getLoginScreenComponent((application as MobileApplication).applicationProvider).loginScreenViewModelFactory().create(it)
    }
    /**
     * A getter rather than a stored value, so each read reflects a grant made meanwhile in system
     * settings.
     */
    private val hasCameraPermission
        get() = PermissionsUtil.hasPermission(this, PermissionsUtil.Permission.CAMERA)

    @Inject
    public lateinit var phoneLoginScreenActions: PhoneLoginScreenActions

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection comes first so phoneLoginScreenActions is set before deviceInfo reads
        // versionName and getAppName below.
        getLoginScreenComponent((application as MobileApplication).applicationProvider).inject(this)
        super.onCreate(savedInstanceState)
        // With no extras the link is null and shouldLogin falls back to false.
        val m3uLink = intent?.getStringExtra(M3U_KEY)
        val shouldLogin = intent?.getBooleanExtra(SHOULD_LOGIN_KEY, false) ?: false
        loginScreenViewModel.setShouldLogin(shouldLogin)
        val deviceInfo = DeviceInfo(
            Build.MANUFACTURER,
            Build.MODEL,
            getAndroidId() ?: "",
            phoneLoginScreenActions.versionName,
            phoneLoginScreenActions.getAppName(this)
        )
        setupStatusBarColor()
        setContent {
            val loginScreenState = loginScreenViewModel.loginScreenState.collectAsStateWithLifecycle()
            val navController = rememberNavController()
            val keyboardController = LocalSoftwareKeyboardController.current
            // Keyed on the nullable flag, so the effect reruns only when its value changes: null
            // to true hides the keyboard and pushes the scanner, true to false pops back to the
            // login route, and null does nothing.
            LaunchedEffect(key1 = loginScreenState.value.showQrCodeScanner) {
                if (loginScreenState.value.showQrCodeScanner == true) {
                    keyboardController?.hide()
                    navController.navigate(QR_SCANNER_SCREEN_ROUTE)
                } else if (loginScreenState.value.showQrCodeScanner == false) {
                    navController.popBackStack()
                }
            }
            // Every screen below can reach this activity through localLoginActivity, and inherits
            // the product sans font merged into the default text style.
            CompositionLocalProvider(
                localLoginActivity provides this,
                LocalTextStyle provides LocalTextStyle.current.merge(
                    TextStyle(fontFamily = FontFamily(Font(R.font.product_sans_regular)))
                )
            ) {
                NavHost(navController = navController, startDestination = LOGIN_SCREEN_ROUTE) {
                    composable(route = LOGIN_SCREEN_ROUTE) {
                        LoginLinkScreen(
                            m3uLink = m3uLink,
                            deviceInfo = deviceInfo,
                            screenState = loginScreenState.value,
                            loginViewModel = loginScreenViewModel,
                            onQrButtonClick = ::pressQrCodeButton,
                            phoneLoginScreenActions = phoneLoginScreenActions,
                            modifier = Modifier.fillMaxSize()
                        )
                    }
                    // Leaving the scanner fades it out over 350 ms.
                    composable(route = QR_SCANNER_SCREEN_ROUTE, exitTransition = { fadeOut(tween(350)) }) {
                        LoginQrCodeScannerScreen(
                            screenState = loginScreenState.value,
                            viewModel = loginScreenViewModel,
                            modifier = Modifier.fillMaxSize()
                        )
                    }
                }
            }
        }
    }

    /**
     * On return from the settings screen only the current permission is checked; resultCode is
     * ignored, and nothing happens if the camera is still denied.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode == SETTINGS_REQUEST_CODE) {
            if (hasCameraPermission) {
                goToQrCodeScanner()
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data)
        }
    }

    /**
     * An empty grantResults (for example a cancelled request) counts as not granted. After a
     * denial the dialog appears only when the system would show no rationale; when a rationale is
     * due, nothing happens and the user can press the QR button again.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode == PermissionsUtil.Permission.CAMERA.requestCode) {
            if (grantResults.firstOrNull() == PackageManager.PERMISSION_GRANTED) {
                goToQrCodeScanner()
            } else if (!shouldShowRequestPermissionRationale(PermissionsUtil.Permission.CAMERA.value)) {
                showPermissionDialog()
            }
        }
    }

    private fun setupStatusBarColor() {
        window.statusBarColor = ContextCompat.getColor(this, R.color.screen_background)
    }

    override fun onDestroy() {
        // Dropping the static component lets the next LoginActivity build a fresh one instead of
        // reusing this instance's graph.
        component = null
        super.onDestroy()
    }

    private fun showPermissionDialog() {
        val appName = getString(R.string.app_name)
        // The RTL strings take no app name argument; only the LTR variants format it in.
        val dialogMessage = if (isRtl.isTrue) {
            getString(R.string.camera_permission_denied_message_rtl)
        } else {
            getString(R.string.camera_permission_denied_message_ltr, appName)
        }
        val dialogTitle = if (isRtl.isTrue) {
            getString(R.string.camera_permission_denied_title_rtl)
        } else {
            getString(R.string.camera_permission_denied_title_ltr, appName)
        }
        createCancelableDialog(
            this,
            dialogTitle,
            onAgree = {
                startActivityForResult(
                    Intent().also {
                        it.action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
                        // A "package" URI with the application id opens this app's details page;
                        // its result returns to onActivityResult under SETTINGS_REQUEST_CODE.
                        it.data = Uri.fromParts("package", phoneLoginScreenActions.applicationId, null)
                    },
                    SETTINGS_REQUEST_CODE
                )
            },
            positiveTextId = R.string.settings,
            message = dialogMessage
        ).show()
    }

    /**
     * With permission the scanner opens at once; otherwise the answer arrives later in
     * onRequestPermissionsResult.
     */
    private fun pressQrCodeButton() {
        if (PermissionsUtil.hasPermission(this, PermissionsUtil.Permission.CAMERA)) {
            goToQrCodeScanner()
        } else {
            PermissionsUtil.requestPermission(this, PermissionsUtil.Permission.CAMERA)
        }
    }

    private fun goToQrCodeScanner() {
        // Only sets the flag; navigation happens when the LaunchedEffect in onCreate observes the
        // change.
        loginScreenViewModel.toggleQrCodeScanner(true)
    }

    public companion object {

        private const val SETTINGS_REQUEST_CODE = 69
        private const val LOGIN_SCREEN_ROUTE = "login_screen"
        private const val QR_SCANNER_SCREEN_ROUTE = "qr_scanner_screen"

        private const val M3U_KEY = "M3U_KEY"
        private const val CREDENTIALS_KEY = "CREDENTIALS_KEY"
        private const val SHOULD_LOGIN_KEY = "SHOULD_LOGIN_KEY"
        private var component: LoginScreenComponent? = null

        /**
         * All three extras are always written, so a null m3uLink is stored as a null extra and
         * read back as null.
         */
        public fun createIntent(context: Context, m3uLink: String? = null, credentials: Credentials? = null, shouldLogin: Boolean = false): Intent {
            return Intent(context, LoginActivity::class.java).also {
                it.putExtra(M3U_KEY, m3uLink)
                it.putExtra(CREDENTIALS_KEY, credentials)
                it.putExtra(SHOULD_LOGIN_KEY, shouldLogin)
            }
        }

        /**
         * The first call builds and caches the component; later calls return the same instance
         * until onDestroy resets it, so the view model and injection share one graph.
         */
        internal fun getLoginScreenComponent(applicationProvider: ApplicationMobileProvider): LoginScreenComponent {
            return component ?: DaggerLoginScreenComponent.factory()
                .create(applicationProvider)
                .also { component = it }
        }
    }
}
