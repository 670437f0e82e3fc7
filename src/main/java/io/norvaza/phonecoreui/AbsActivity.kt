/*
 * Base activity that injects itself from a Dagger component held by a view model, applies the
 * saved app language through LocalizationActivityDelegate and sends data errors to a shared
 * ErrorViewModel. onCreate must inject before the error view model is touched, because that model
 * is built with the injected factory; branding is set up next, then super.onCreate, then the
 * activity observes errors. Observed errors are shown through an ErrorDialog that is created in
 * each onStart and torn down in onStop. An auth error while logged in first triggers one token
 * refresh; a later one offers a return to login.
 */
package io.norvaza.phonecoreui

import android.os.Build
import android.os.Bundle
import android.content.Context
import android.content.res.Configuration
import android.content.res.Resources
import android.util.DisplayMetrics

import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Observer

import com.akexorcist.localizationactivity.core.LocalizationActivityDelegate
import com.akexorcist.localizationactivity.core.OnLocaleChangedListener

import io.norvaza.core.di.actions.mobile.GoToLoginAction
import io.norvaza.core.di.viewmodel.AppViewModelFactory
import io.norvaza.core.error.DataErrorType
import io.norvaza.core.interfaces.TrialAccountInfoController
import io.norvaza.core.statelivedata.interfaces.StateLiveDataHandler
import io.norvaza.core.utils.BrandingUtils
import io.norvaza.core.utils.NetworkUtils
import io.norvaza.core.utils.getAndroidId
import io.norvaza.core.viewmodel.ErrorViewModel
import io.norvaza.data.entity.user.DeviceInfo
import io.norvaza.phonecoreui.utils.ErrorDialog

import java.util.Locale

import javax.inject.Inject
import javax.inject.Provider

abstract class AbsActivity(contentLayoutId: Int, var showLoading: Boolean = true) :
    AppCompatActivity(contentLayoutId),
    StateLiveDataHandler, OnLocaleChangedListener,
    TrialAccountInfoController {

    @Inject
    lateinit var appViewModelFactory: AppViewModelFactory

    @Inject
    lateinit var goToLoginAction: Provider<GoToLoginAction>

    /**
     * Set by the first AuthError seen while logged in, so each activity instance tries a token
     * refresh at most once; any later AuthError shows the dialog.
     */
    private var authErrorOccurred = false
    /**
     * Only ever becomes true, when onCreate receives a saved state bundle.
     */
    private var restored = false
    var errorDialog: ErrorDialog? = null

    /**
     * Uses the default factory, so it can be created before injection; it supplies the Dagger
     * component.
     */
    private val componentViewModel by viewModels<ActivityComponentViewModel>()
    private val errorViewModel by viewModels<ErrorViewModel> { appViewModelFactory }
    private val localizationDelegate by lazy { LocalizationActivityDelegate(this) }
    val currentLanguage: Locale
        get() {
            return localizationDelegate.getLanguage(this)
        }

    protected fun isRestore() = restored

    override fun isTrialAccount(): Boolean {
        return errorViewModel.isTrialAccount
    }

    /*---------------------------------------------------------------------------*
    * Activity lifecycle
    *---------------------------------------------------------------------------*/
    override fun onCreate(savedInstanceState: Bundle?) {
        // Must run first because the error view model read below needs appViewModelFactory.
        componentViewModel.daggerComponent.inject(this)
        localizationDelegate.addOnLocaleChangedListener(this)
        localizationDelegate.onCreate()
        val brandingInfo = errorViewModel.brandingInfo

        // Branding is set once globally, only when color or logo is still missing and the view
        // model has branding info.
        if (BrandingUtils.color == null || BrandingUtils.logo == null) {
            brandingInfo?.let { BrandingUtils.init(it) }
        }

        super.onCreate(savedInstanceState)

        errorViewModel.hashCode()
        errorViewModel.errorLiveData.observe(this, Observer {
            handleCheckedError(it)
        })

        savedInstanceState?.let {
            restored = true
        }
    }

    override fun onStart() {
        super.onStart()
        // A new dialog on every start; onStop destroys its dialog and onDestroy drops the
        // reference, so callbacks after onDestroy do nothing.
        errorDialog = ErrorDialog()
    }

    override fun getResources(): Resources {
        return localizationDelegate.getResources(super.getResources())
    }

    override fun onDestroy() {
        super.onDestroy()
        errorDialog = null
    }

    override fun onResume() {
        super.onResume()
        localizationDelegate.onResume(this)
    }

    fun setLanguage(locale: Locale?) {
        if (locale != null) {
            localizationDelegate.setLanguage(this, locale)
        }
    }

    override fun onBeforeLocaleChanged() {}

    override fun onAfterLocaleChanged() {}

    override fun onStop() {
        super.onStop()
        errorDialog?.destroyDialog()
    }
    /*---------------------------------------------------------------------------*
     * Error handling
     *---------------------------------------------------------------------------*/
    override fun handleError(error: DataErrorType) {
        // When the device is offline, the incoming error is replaced by ConnectionError.
        if (!NetworkUtils.isConnected(this)) {
            errorViewModel.handleError(DataErrorType.ConnectionError)
        } else {
            errorViewModel.handleError(error)
        }
    }

    override fun handleLoading(isLoading: Boolean) {}

    protected open fun handleCheckedError(error: DataErrorType) {
        when (error) {
            is DataErrorType.CertificateError -> {
            }

            is DataErrorType.AuthError -> {
                // For example, the first AuthError while logged in sets the flag and refreshes the
                // token; a second AuthError, or any AuthError while logged out, reaches the dialog
                // branch.
                if (errorViewModel.isLoggedIn && !authErrorOccurred) {
                    authErrorOccurred = true
                    errorViewModel.refreshToken(
                        DeviceInfo(
                            Build.MANUFACTURER,
                            Build.MODEL,
                            this.getAndroidId() ?: "",
                            "1.4.1",
                            getString(R.string.app_name)
                        )
                    )
                } else {
                    // Agreeing opens login with the stored link and credentials and finishes this
                    // activity; if the provider yields null, nothing happens.
                    errorDialog?.showDataErrorAlert(this, error, onAgree = {
                        goToLoginAction.get()?.let {
                            it.navigate(
                                this,
                                errorViewModel.m3uLink,
                                errorViewModel.credentials
                            )
                            finish()
                        }
                    })
                }
            }

            is DataErrorType.RegionError -> {
                // Dismissing a region error clears showVpnWarning in the shared view model.
                errorDialog?.showDataErrorAlert(this, error) {
                    errorViewModel.showVpnWarning = false
                }
            }

            else -> {
                errorDialog?.showDataErrorAlert(this, error)
            }
        }
    }

    override fun attachBaseContext(newBase: Context?) {
        // Attach with an override configuration that has been reset to defaults.
        val originalConfig = Configuration(newBase?.resources?.configuration)
            .apply { setToDefaults() }
        // Has to be applied before super.attachBaseContext, because an override configuration can
        // only be set before the activity's resources are created.
        applyOverrideConfiguration(originalConfig)
        super.attachBaseContext(newBase)
    }

    /**
     * Returns the full pixel height of the default display; no insets or bars are subtracted.
     */
    fun getUsableHeight(): Int {
        val metrics = DisplayMetrics()
        windowManager.defaultDisplay.getMetrics(metrics)
        return metrics.heightPixels
    }

    /**
     * Same as getUsableHeight but for width, so both values describe the whole default display.
     */
    fun getUsableWidth(): Int {
        val metrics = DisplayMetrics()
        windowManager.defaultDisplay.getMetrics(metrics)
        return metrics.widthPixels
    }
}
