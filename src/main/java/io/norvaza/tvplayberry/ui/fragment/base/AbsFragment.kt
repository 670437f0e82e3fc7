/*
 * Base fragment that injects its dependencies on attach, wires an error view model and drives a
 * loading dialog from StateLiveDataHandler callbacks. Errors passed to handleError go to
 * errorViewModel, and its errorLiveData, observed on the view lifecycle, sends them back to
 * handleCheckedError, which picks one response per error type. Subclasses fill in initViewModels
 * and initViews, which run in onViewCreated after the dialog and the observer are set up. onStop
 * sets the dialog aside and onStart puts it back, and the two also switch MainActivity's
 * shouldFocusSpinner while this screen is started.
 */
package io.norvaza.tvplayberry.ui.fragment.base

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import io.norvaza.core.di.viewmodel.AppViewModelFactory
import io.norvaza.core.error.DataErrorType
import io.norvaza.data.entity.user.DeviceInfo
import io.norvaza.core.statelivedata.interfaces.StateLiveDataHandler
import io.norvaza.core.viewmodel.ErrorViewModel
import io.norvaza.tvplayberry.di.injector.AppInjector
import io.norvaza.tvplayberry.objects.ErrorDialog
import io.norvaza.tvplayberry.objects.FragmentTransactionUtils
import io.norvaza.tvplayberry.objects.ILoadingDialog
import io.norvaza.tvplayberry.objects.LoadingDialog
import io.norvaza.tvplayberry.objects.NavigationUtils
import io.norvaza.tvplayberry.ui.activity.MainActivity
import io.norvaza.tvplayberry.ui.activity.base.AbsActivity
import javax.inject.Inject

abstract class AbsFragment(
        contentLayoutId: Int,
        var showLoading: Boolean = true,
        var showDataErrorAlerts: Boolean = true,
        private val errorFilter: List<DataErrorType> = emptyList(),
        private val shouldFocusSpinner: Boolean = true,
        private val destroyLoadingDialog: Boolean = true
        ) : Fragment(contentLayoutId), StateLiveDataHandler {

    /**
     * Set in onAttach, so errorViewModel, whose factory reads this field, must not be touched
     * before attach.
     */
    @Inject lateinit var appViewModelFactory: AppViewModelFactory

    // Token refresh is attempted only once before sending the user to login
    private var authErrorOccurred = false
    var isBackPressed = false
    protected var isRestore = false
    protected var loadingDialog: ILoadingDialog? = null
    // The dialog onStop cleared, so onStart gives back the one this screen chose.
    private var stoppedLoadingDialog: ILoadingDialog? = null

    enum class StackPosition {
        TOP,
        MIDDLE,
        BOTTOM
    }

    /**
     * Setting this cascades to every AbsFragment child, so nested fragments share the parent's
     * position; AbsRefreshableFragment refreshes only at TOP.
     */
    var stackPosition: StackPosition = StackPosition.TOP
        set(value) {
            field = value
            childFragmentManager.fragments.forEach {
                (it as? AbsFragment)?.stackPosition = value
            }
        }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        AppInjector.appComponent.inject(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // onSaveInstanceState always writes true, so isRestore is true exactly when the fragment
        // is recreated from saved state.
        savedInstanceState?.run {
            isRestore = getBoolean(KEY_RESTORE_STATE)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.requestFocus()

        // Assigned before subclass setup so a subclass can replace it after calling super, as
        // AbsPlayberryFragment does.
        loadingDialog = LoadingDialog
        errorViewModel.errorLiveData.observe(viewLifecycleOwner) {
            handleCheckedError(it)
        }

        initViewModels()
        initViews()
        if (isRestore)
            FragmentTransactionUtils.normalizeFocus(parentFragmentManager)
    }

    override fun onStart() {
        super.onStart()
        isBackPressed = false
        // Restores only when nothing else has set a dialog since onStop.
        if (loadingDialog == null) loadingDialog = stoppedLoadingDialog
        (activity as? MainActivity)?.shouldFocusSpinner = shouldFocusSpinner
    }

    protected abstract fun initViewModels()
    protected abstract fun initViews()

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putBoolean(KEY_RESTORE_STATE, true)
    }

    override fun onDestroy() {
        super.onDestroy()
        if (destroyLoadingDialog) {
            loadingDialog?.destroyDialog()
            loadingDialog = null
        }
    }

    open fun onBackPressed() {
        isBackPressed = true
    }

    override fun onStop() {
        super.onStop()
        // The dialog is closed but kept for onStart; onDestroy then finds null here and does
        // nothing more.
        if (destroyLoadingDialog) {
            loadingDialog?.destroyDialog()
            stoppedLoadingDialog = loadingDialog
            loadingDialog = null
        }
        (activity as? MainActivity)?.shouldFocusSpinner = true
    }

    /**
     * Created lazily through appViewModelFactory on first access and scoped to this fragment.
     */
    private val errorViewModel: ErrorViewModel by viewModels {
        appViewModelFactory
    }

    /**
     * When showLoading is false, every call closes the dialog; when the fragment is detached, the
     * call does nothing.
     */
    override fun handleLoading(isLoading: Boolean) {
        context?.apply {
            if (isLoading && showLoading)
                loadingDialog?.showLoadingDialog(this)
            else loadingDialog?.destroyDialog()
        }
    }

    override fun handleError(error: DataErrorType) {
        errorViewModel.handleError(error)
    }

    /**
     * CertificateError is ignored. RegionError is always shown, whatever showDataErrorAlerts is.
     * Any other non-auth error is shown only when alerts are on and the error is not in
     * errorFilter.
     */
    protected open fun handleCheckedError(error: DataErrorType) {
        context?.apply {
            if (error is DataErrorType.CertificateError) return

            if (error is DataErrorType.AuthError) {
                // The flag is never cleared here, so a second AuthError, or one while logged out,
                // shows the alert; agreeing opens login and finishes the activity.
                if (errorViewModel.isLoggedIn && !authErrorOccurred) {
                    authErrorOccurred = true
                    errorViewModel.refreshToken(DeviceInfo())
                }
                else {
                    (activity as AbsActivity).errorDialog?.showDataErrorAlert(this, error, onAgree = {
                        NavigationUtils.gotoLogin(
                                this,
                                errorViewModel.m3uLink,
                                errorViewModel.credentials
                        )
                        activity?.finish()
                    })
                }
            } else if (error is DataErrorType.RegionError) {
                (activity as AbsActivity).errorDialog?.showDataErrorAlert(this, error) {
                    // Agreeing to the region alert turns off the VPN warning flag.
                    errorViewModel.showVpnWarning = false
                }
            }
            else if (showDataErrorAlerts && !errorFilter.contains(error)) {
                (activity as AbsActivity).errorDialog?.showDataErrorAlert(this, error)
            }
        }
    }


    companion object {
        private const val KEY_RESTORE_STATE = "KEY_RESTORE_STATE"
    }
}
