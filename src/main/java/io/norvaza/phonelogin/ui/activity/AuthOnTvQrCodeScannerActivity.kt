/*
 * Activity that hosts the Compose AuthOnTvQrCodeScannerScreen and slides in and out horizontally.
 * Its view model comes from a Dagger component cached in the companion object, so all instances
 * share one component until onDestroy clears it. An intent extra switches the screen into its fake
 * mode.
 */
package io.norvaza.phonelogin.ui.activity

import android.os.Build
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.ui.Modifier
import io.norvaza.core.di.depsproviders.ApplicationMobileProvider
import io.norvaza.core.di.depsproviders.MobileApplication
import io.norvaza.core.di.viewmodel.SavedStateViewModelFactory
import io.norvaza.phonecoreui.AbsActivity
import io.norvaza.phonelogin.R
import io.norvaza.phonelogin.di.AuthOnTvScreenComponent
import io.norvaza.phonelogin.di.DaggerAuthOnTvScreenComponent
import io.norvaza.phonelogin.ui.screen.AuthOnTvQrCodeScannerScreen
import io.norvaza.phonelogin.viewmodel.AuthOnTvViewModel

internal class AuthOnTvQrCodeScannerActivity : AbsActivity(
    contentLayoutId = R.layout.activity_qr_code_scanner,
) {

    companion object {
        const val IS_FAKE_SCREEN_EXTRA = "IS_FAKE_SCREEN_EXTRA"

        /**
         * Shared by every instance of this activity; it is reset to null in onDestroy, so the next
         * launch builds a fresh component from the provider it is given.
         */
        private var component: AuthOnTvScreenComponent? = null

        fun getAuthOnTvScreenComponent(applicationProvider: ApplicationMobileProvider): AuthOnTvScreenComponent {
            return component ?: DaggerAuthOnTvScreenComponent.factory()
                .create(applicationProvider)
                .also {
                    component = it
                }
        }
    }

    /**
     * Lazy, so this lambda runs only on first access, inside setContent; the SavedStateHandle from
     * the factory is passed on to the component's view model factory.
     */
    private val viewModel: AuthOnTvViewModel by viewModels {
        SavedStateViewModelFactory(this) { savedStateHandle ->
            getAuthOnTvScreenComponent(
                (application as MobileApplication).applicationProvider
            ).authOnTvViewModelFactory()
                .create(savedStateHandle)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs right after super.onCreate so that the open animation applies to this launch.
        setUpOpenTransition()
        setContent {
            AuthOnTvQrCodeScannerScreen(
                viewModel = viewModel,
                exitCallback = { finish() },
                isFakeScreen = intent.getBooleanExtra(IS_FAKE_SCREEN_EXTRA, false),
                modifier = Modifier.fillMaxSize(),
            )
        }
    }

    /**
     * The close transition is set after super.finish() because the pre-34
     * overridePendingTransition only takes effect when called immediately after finish.
     */
    override fun finish() {
        super.finish()
        setUpCloseTransition()
    }

    override fun onDestroy() {
        component = null
        super.onDestroy()
    }

    private fun setUpOpenTransition() {
        // API 34 added overrideActivityTransition; older versions fall back to the deprecated
        // overridePendingTransition.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            overrideActivityTransition(
                OVERRIDE_TRANSITION_OPEN,
                R.anim.transform_x_axis_in,
                R.anim.transform_x_axis_out,
            )
        } else {
            @Suppress("DEPRECATION")
            overridePendingTransition(
                R.anim.transform_x_axis_in,
                R.anim.transform_x_axis_out,
            )
        }
    }

    private fun setUpCloseTransition() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            // An enter animation of 0 leaves the screen underneath static, so only this activity
            // slides out.
            overrideActivityTransition(
                OVERRIDE_TRANSITION_CLOSE,
                0,
                R.anim.transform_x_axis_out,
            )
        } else {
            @Suppress("DEPRECATION")
            overridePendingTransition(
                0,
                R.anim.transform_x_axis_out,
            )
        }
    }

}
