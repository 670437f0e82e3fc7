/*
 * Base activity that ties together locale handling, injection and error alerts for its subclasses.
 * onCreate registers the localization delegate, then injects the view-model factory and observes
 * the error view model, so errors passed to handleError come back through handleCheckedError. The
 * error dialog is created on each start and dismissed on each stop. An auth error first triggers
 * one token refresh per activity instance before the login prompt.
 */
package io.norvaza.tvplayberry.ui.activity.base

import android.content.Context
import android.content.res.Resources
import android.os.Bundle
import android.os.PowerManager
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import com.akexorcist.localizationactivity.core.LocalizationActivityDelegate
import com.akexorcist.localizationactivity.core.OnLocaleChangedListener
import io.norvaza.core.di.viewmodel.AppViewModelFactory
import io.norvaza.core.error.DataErrorType
import io.norvaza.data.entity.user.DeviceInfo
import io.norvaza.core.statelivedata.interfaces.StateLiveDataHandler
import io.norvaza.core.utils.ToastUtils
import io.norvaza.core.viewmodel.ErrorViewModel
import io.norvaza.tvplayberry.di.injector.AppInjector
import io.norvaza.tvplayberry.objects.ErrorDialog
import io.norvaza.tvplayberry.objects.NavigationUtils
import java.util.Locale
import javax.inject.Inject

abstract class AbsActivity(
    contentLayoutId: Int,
    var showLoading: Boolean = true,
    var showDataErrorAlerts: Boolean = true
) : AppCompatActivity(contentLayoutId), StateLiveDataHandler, OnLocaleChangedListener {

    @Inject
    lateinit var appViewModelFactory: AppViewModelFactory

    /**
     * Built lazily by viewModels, so appViewModelFactory must be injected before first access, as
     * onCreate does.
     */
    private val errorViewModel: ErrorViewModel by viewModels { appViewModelFactory }
    /**
     * Only the generic else branch consults this list; auth and region errors are shown
     * regardless.
     */
    var errorFilter: List<DataErrorType> = emptyList()
    /**
     * Never reset here, so a second auth error in the same instance goes straight to the login
     * dialog.
     */
    private var authErrorOccurred: Boolean = false
    var errorDialog: ErrorDialog? = null

    protected var isRestore = false

    private val localizationDelegate: LocalizationActivityDelegate by lazy { LocalizationActivityDelegate(this) }

    val currentLanguage: Locale
        get() = localizationDelegate.getLanguage(this)

    override fun getResources(): Resources {
        // Passing every resource lookup through the delegate applies the chosen locale.
        return localizationDelegate.getResources(super.getResources())
    }

    override fun onBeforeLocaleChanged() {}

    override fun onAfterLocaleChanged() {}

    override fun onCreate(savedInstanceState: Bundle?) {
        localizationDelegate.addOnLocaleChangedListener(this)
        localizationDelegate.onCreate()
        super.onCreate(savedInstanceState)
        AppInjector.appComponent.inject(this)
        // handleError only forwards to the view model; the alert decision happens when this
        // observer fires.
        errorViewModel.errorLiveData.observe(this) { handleCheckedError(it) }
        if (savedInstanceState != null) {
            // Subclasses read this to tell a recreation from saved state apart from a fresh
            // launch.
            isRestore = true
        }
    }

    override fun onStart() {
        super.onStart()
        // A new dialog holder on each start pairs with destroyDialog in onStop.
        errorDialog = ErrorDialog()
    }

    override fun onResume() {
        super.onResume()
        localizationDelegate.onResume(this)
    }

    override fun handleError(error: DataErrorType) = errorViewModel.handleError(error)

    override fun handleLoading(isLoading: Boolean) {}

    override fun onDestroy() {
        super.onDestroy()
        ToastUtils.release()
        errorDialog = null
    }

    override fun onStop() {
        super.onStop()
        errorDialog?.destroyDialog()
        // Close the task when the screen has been turned off
        val pm = getSystemService(Context.POWER_SERVICE) as PowerManager
        // isInteractive false means the screen is off; finishAffinity finishes this activity and
        // those below it in the task with the same affinity.
        if (!pm.isInteractive) {
            finishAffinity()
        }
    }

    /**
     * Open so subclasses can add cases or override the default alerts.
     */
    protected open fun handleCheckedError(error: DataErrorType) {
        when (error) {
            is DataErrorType.CertificateError -> {}
            is DataErrorType.AuthError -> {
                // Try a single token refresh before sending the user back to login
                if (errorViewModel.isLoggedIn && !authErrorOccurred) {
                    authErrorOccurred = true
                    // refreshToken is called only once per instance, because authErrorOccurred is
                    // set just before it.
                    errorViewModel.refreshToken(DeviceInfo())
                } else {
                    // Agreeing opens login with the stored link and credentials, then closes this
                    // activity.
                    errorDialog?.showDataErrorAlert(this, error, onAgree = {
                        NavigationUtils.gotoLogin(this, errorViewModel.m3uLink, errorViewModel.credentials)
                        finish()
                    })
                }
            }
            is DataErrorType.RegionError -> {
                // The neutral option turns off the VPN warning flag in the view model.
                errorDialog?.showDataErrorAlert(this, error, onNeutralOption = {
                    errorViewModel.showVpnWarning = false
                })
            }
            else -> {
                // With showDataErrorAlerts false, no generic alert is shown; otherwise only errors
                // equal to an entry in errorFilter are skipped.
                if (showDataErrorAlerts && !errorFilter.contains(error))
                    errorDialog?.showDataErrorAlert(this, error)
            }
        }
    }

    fun setLanguage(locale: Locale?) {
        // A null locale is ignored, leaving the current language unchanged.
        locale?.let { localizationDelegate.setLanguage(this, it) }
    }

}
