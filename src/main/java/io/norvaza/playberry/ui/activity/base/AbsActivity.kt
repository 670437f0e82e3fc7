/*
 * Base activity that combines dependency injection, per-activity locale handling and a shared
 * error pipeline. onCreate injects the factory, starts the localization delegate, seeds branding
 * and then observes the view model's error LiveData. Errors passed to handleError therefore come
 * back through that observer into handleCheckedError. The ErrorDialog is created in onStart, its
 * dialog is destroyed in onStop and the reference is cleared in onDestroy. Subclasses supply the
 * layout and can turn off alerts or filter error types.
 */
package io.norvaza.playberry.ui.activity.base

import android.content.res.Resources
import android.graphics.Rect
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.View
import androidx.activity.viewModels
import androidx.annotation.LayoutRes
import androidx.appcompat.app.AppCompatActivity
import com.akexorcist.localizationactivity.core.LocalizationActivityDelegate
import com.akexorcist.localizationactivity.core.OnLocaleChangedListener
import io.norvaza.core.di.viewmodel.AppViewModelFactory
import io.norvaza.core.error.DataErrorType
import io.norvaza.core.statelivedata.interfaces.StateLiveDataHandler
import io.norvaza.core.utils.BrandingUtils
import io.norvaza.core.utils.ToastUtils
import io.norvaza.core.viewmodel.ErrorViewModel
import io.norvaza.playberry.di.injector.AppInjector
import io.norvaza.playberry.entity.Coordinates
import io.norvaza.playberry.utils.objects.ErrorDialog
import io.norvaza.playberry.utils.objects.NavigationUtils
import java.util.Locale
import javax.inject.Inject

abstract class AbsActivity(
        @LayoutRes contentLayoutId: Int,
        var showLoading: Boolean = true,
        var showDataErrorAlerts: Boolean = true
) : AppCompatActivity(contentLayoutId), StateLiveDataHandler, OnLocaleChangedListener {

    @Inject
    lateinit var appViewModelFactory: AppViewModelFactory

    /**
     * Built through appViewModelFactory, so it must not be touched before injection in onCreate,
     * or the lateinit factory is still uninitialized.
     */
    private val errorViewModel: ErrorViewModel by viewModels { appViewModelFactory }

    private val localizationDelegate by lazy { LocalizationActivityDelegate(this) }

    var errorDialog: ErrorDialog? = null

    /**
     * Lets only the first AuthError of a logged-in session try a token refresh. Any later
     * AuthError shows the alert that leads to login. Nothing here resets it.
     */
    private var authErrorOccurred = false

    /**
     * Read only in the generic branch of handleCheckedError, so auth and region errors are never
     * silenced by it.
     */
    var errorFilter: List<DataErrorType> = listOf()

    /**
     * True when the activity was recreated from a saved state bundle.
     */
    protected var isRestore = false

    val currentLanguage: Locale
        get() = localizationDelegate.getLanguage(this)

    override fun onCreate(savedInstanceState: Bundle?) {
        AppInjector.getAppComponent().inject(this)
        localizationDelegate.addOnLocaleChangedListener(this)
        localizationDelegate.onCreate()
        val brandingInfo = errorViewModel.brandingInfo
        // Branding is set up only while the color or logo is still missing, and only if the view
        // model has branding info.
        if (BrandingUtils.getColor() == null || BrandingUtils.getLogo() == null) {
            brandingInfo?.apply {
                BrandingUtils.init(this)
            }
        }
        // ComponentActivity inflates the constructor's layout here, after injection and locale
        // setup are already done.
        super.onCreate(savedInstanceState)
        errorViewModel.errorLiveData.observe(this, { handleCheckedError(it) })
        if (savedInstanceState != null) {
            isRestore = true
        }
    }

    override fun onStart() {
        super.onStart()
        errorDialog = ErrorDialog()
    }

    /**
     * Resources pass through the delegate, so string and config lookups follow the chosen
     * language.
     */
    override fun getResources(): Resources = localizationDelegate.getResources(super.getResources())

    override fun onDestroy() {
        super.onDestroy()
        ToastUtils.release()
        errorDialog = null
    }

    override fun onResume() {
        super.onResume()
        localizationDelegate.onResume(this)
    }

    fun setLanguage(locale: Locale?) {
        locale?.let { localizationDelegate.setLanguage(this, it) }
    }

    override fun onBeforeLocaleChanged() {}

    override fun onAfterLocaleChanged() {}

    override fun onStop() {
        super.onStop()
        errorDialog?.destroyDialog()
    }

    /**
     * Forwards to the view model, which emits the error back on errorLiveData for
     * handleCheckedError.
     */
    override fun handleError(error: DataErrorType) {
        errorViewModel.handleError(error)
    }

    override fun handleLoading(isLoading: Boolean) {}

    /**
     * CertificateError is ignored. An AuthError while logged in triggers one token refresh.
     * Otherwise the alert's action opens login and finishes this activity.
     */
    protected open fun handleCheckedError(error: DataErrorType) {
        when (error) {
            is DataErrorType.CertificateError -> {}
            is DataErrorType.AuthError -> {
                if (errorViewModel.isLoggedIn() && !authErrorOccurred) {
                    authErrorOccurred = true
                    errorViewModel.refreshToken()
                } else {
                    errorDialog?.showDataErrorAlert(this, error) {
                        NavigationUtils.gotoLogin(this, errorViewModel.m3uLink, errorViewModel.credentials)
                        finish()
                    }
                }
            }
            is DataErrorType.RegionError -> {
                errorDialog?.showDataErrorAlert(this, error) {
                    // Dismissing the region alert clears the VPN warning flag.
                    errorViewModel.showVpnWarning = false
                }
            }
            else -> if (showDataErrorAlerts && !errorFilter.contains(error)) {
                errorDialog?.showDataErrorAlert(this, error)
            }
        }
    }

    /**
     * Uses the full default display metrics, not the window's visible frame.
     */
    fun getUsableHeight(): Int {
        val metrics = DisplayMetrics()
        windowManager.defaultDisplay.getMetrics(metrics)
        return metrics.heightPixels
    }

    fun getUsableWidth(): Int {
        val metrics = DisplayMetrics()
        windowManager.defaultDisplay.getMetrics(metrics)
        return metrics.widthPixels
    }

    fun getViewLocation(view: View): Coordinates {
        val visibleFrame = Rect()
        window.decorView.getWindowVisibleDisplayFrame(visibleFrame)
        // Despite its name, this is the top of the visible frame, such as the status bar inset.
        val seekBarTop = visibleFrame.top
        val location = IntArray(2)
        view.getLocationOnScreen(location)
        val x = location[0]
        // Bottom edge of the view, relative to the top of the visible window frame
        val y = location[1] - seekBarTop + view.height
        // Example: view top at screen y 300, frame top 60 and view height 40 give y = 280.
        return Coordinates(x, y)
    }

}
