/*
 * Base fragment that wires Dagger injection, loading display and error dialogs into the fragment
 * lifecycle. In onAttach it injects itself from a component held by an activity-scoped view model.
 * That injection has to come first, because the error view model is built with the injected
 * factory. onViewCreated then observes the error view model and calls the subclass hooks
 * initViewModels and initViews. Loading and error callbacks from StateLiveDataHandler either
 * toggle the shared LoadingDialog or pass errors through the error view model. Its live data
 * returns them to handleCheckedError, which shows dialogs on the hosting AbsActivity.
 */
package io.norvaza.phonecoreui

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import io.norvaza.core.di.actions.mobile.GoToLoginAction
import io.norvaza.core.di.viewmodel.AppViewModelFactory
import io.norvaza.core.error.DataErrorType
import io.norvaza.core.statelivedata.interfaces.StateLiveDataHandler
import io.norvaza.core.utils.NetworkUtils
import io.norvaza.core.viewmodel.ErrorViewModel
import io.norvaza.phonecoreui.utils.LoadingDialog
import javax.inject.Inject
import javax.inject.Provider

abstract class AbsFragment(
    contentLayoutId: Int,
    var showLoading: Boolean = true
) : Fragment(contentLayoutId), StateLiveDataHandler {

    /**
     * Scoped to the activity, so every fragment in the same activity shares this view model and
     * its Dagger component.
     */
    private val appCoreComponent by activityViewModels<ActivityComponentViewModel>()

    /**
     * Created lazily with appViewModelFactory and scoped to this fragment; its first access is in
     * onViewCreated, after onAttach has filled the lateinit factory.
     */
    private val errorViewModel by viewModels<ErrorViewModel> { appViewModelFactory }

    /**
     * True only when the fragment was recreated from saved state, as decided in onCreate.
     */
    var isAfterRecreation: Boolean = false
        private set
    /**
     * Set by onBackPressed and cleared again on every onStart.
     */
    var isBackPressed = false

    @Inject
    lateinit var appViewModelFactory: AppViewModelFactory

    @Inject
    lateinit var goToLoginAction: Provider<GoToLoginAction>

    var stackPosition: StackPosition = StackPosition.TOP
        set(value) {
            field = value
            childFragmentManager.fragments.forEach {
                if (it is AbsFragment) {
                    it.stackPosition = value
                }
            }
        }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Must run before errorViewModel or goToLoginAction is touched, or the lateinit properties
        // throw.
        appCoreComponent.daggerComponent.inject(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        isAfterRecreation = savedInstanceState != null
        super.onCreate(savedInstanceState)
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Bound to viewLifecycleOwner, so the observer ends with the view and is added again on
        // each view creation.
        errorViewModel.errorLiveData.observe(viewLifecycleOwner) {
            handleCheckedError(it)
        }
        // Subclass hooks run after the error observer is registered, view models before views.
        initViewModels()
        initViews()
    }

    override fun onStart() {
        super.onStart()
        isBackPressed = false
    }

    override fun onStop() {
        super.onStop()
        // Closes any loading dialog whenever the fragment stops, whatever state it was in.
        LoadingDialog.destroyDialog()
    }

    fun onBackPressed() {
        isBackPressed = true
    }

    protected abstract fun initViewModels()

    protected abstract fun initViews()

    /**
     * The dialog shows only when isLoading and showLoading are both true; any other pair destroys
     * it, and nothing happens when the fragment has no context.
     */
    override fun handleLoading(isLoading: Boolean) {
        context?.run {
            if (isLoading && showLoading) {
                LoadingDialog.showLoadingDialog(this)
            } else {
                LoadingDialog.destroyDialog()
            }
        }
    }

    /**
     * Errors are not shown here; they go to errorViewModel, whose errorLiveData feeds
     * handleCheckedError. With no network, any error is replaced by ConnectionError.
     */
    override fun handleError(error: DataErrorType) {
        context?.run {
            if (!NetworkUtils.isConnected(this)) {
                errorViewModel.handleError(DataErrorType.ConnectionError)
            } else {
                errorViewModel.handleError(error)
            }
        }
    }

    /**
     * The host activity is cast to AbsActivity, so it must be one. CertificateError shows nothing.
     * The neutral option of RegionError clears showVpnWarning. Both auth errors open login with
     * the stored m3uLink and credentials.
     */
    protected open fun handleCheckedError(error: DataErrorType) {
        context?.run {
            when (error) {
                is DataErrorType.CertificateError -> return
                is DataErrorType.RegionError -> (activity as AbsActivity).errorDialog?.showDataErrorAlert(
                    context = this,
                    dataError = error,
                    onNeutralOption = {
                        errorViewModel.showVpnWarning = false
                    }
                )
                is DataErrorType.AuthError.ExpiredSubscriptionError -> (activity as AbsActivity).errorDialog?.showExpiredSubscriptionError(
                    context = this,
                    dataError = error,
                    goToLoginAction = {
                        goToLoginAction.get()
                            ?.navigate(
                                this,
                                errorViewModel.m3uLink,
                                errorViewModel.credentials
                            )
                            ?.also {
                                // The activity finishes only when navigate returns a non-null
                                // result.
                                activity?.finish()
                            }
                    }
                )
                is DataErrorType.AuthError.ExpiredTokenError -> (activity as AbsActivity).errorDialog?.showExpiredTokenErrorDialog(
                    context = this,
                    dataError = error,
                    onAgree = {
                        goToLoginAction.get()
                            ?.navigate(
                                this,
                                errorViewModel.m3uLink,
                                errorViewModel.credentials
                            )?.also {
                                activity?.finish()
                            }
                    }
                )
                else -> {
                    (activity as AbsActivity).errorDialog?.showDataErrorAlert(
                        this,
                        error
                    )
                }
            }
        }
    }

    /**
     * Gives a black_80 overlay when blackOut is true, otherwise a transparent one.
     */
    protected fun getBlackOutDrawable(blackOut: Boolean): Drawable = if (blackOut) {
        ColorDrawable(requireContext().resources.getColor(R.color.black_80))
    } else {
        ColorDrawable(requireContext().resources.getColor(android.R.color.transparent))
    }

    /**
     * Only TOP lets AbsRefreshableFragment refresh on resume.
     */
    enum class StackPosition {
        TOP, MIDDLE, BOTTOM
    }

}
