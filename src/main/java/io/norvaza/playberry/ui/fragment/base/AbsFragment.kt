package io.norvaza.playberry.ui.fragment.base

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import io.norvaza.core.di.viewmodel.AppViewModelFactory
import io.norvaza.core.error.DataErrorType
import io.norvaza.core.statelivedata.interfaces.StateLiveDataHandler
import io.norvaza.core.viewmodel.ErrorViewModel
import io.norvaza.playberry.R
import io.norvaza.playberry.di.injector.AppInjector
import io.norvaza.playberry.ui.activity.base.AbsActivity
import io.norvaza.playberry.utils.objects.ErrorDialog
import io.norvaza.playberry.utils.objects.LoadingDialog
import io.norvaza.playberry.utils.objects.NavigationUtils
import javax.inject.Inject

/**
 * This is the root [Fragment] for any other fragments in our application. It holds common data
 * like [isAfterRecreation], [ErrorViewModel], [AppViewModelFactory], etc. It does error handling and
 * loading visibility changing independently from the view models. It holds the current position
 * of the fragment in the fragment stack by [stackPosition] and changes its content visibility
 * accordingly.
 *
 * @property contentLayoutId The layout ID of child fragments.
 * @property showLoading Show the loading dialog, or try to prevent loading state in view models
 * if it makes sense.
 * @property showDataErrorAlerts Show error alerts when data error happen.
 * @property errorFilter A list of [DataErrorType] that should not be handled.
 */
abstract class AbsFragment(
    contentLayoutId: Int,
    var showLoading: Boolean = true,
    var showDataErrorAlerts: Boolean = true,
    private val errorFilter: List<DataErrorType> = emptyList()
) : Fragment(contentLayoutId), StateLiveDataHandler {

    /** Method that is used to init all UI components and set click listeners. */
    protected abstract fun initViews()

    /** Method that is used to init all of the view models. */
    protected abstract fun initViewModels()

    /** A boolean value indicating that the fragment has recently been recreated. */
    var isAfterRecreation: Boolean = false
        private set

    /** A boolean value indicating that fragment is at the time in the back stack. */
    var isBackPressed: Boolean = false

    /** The current position of the fragment in the fragment stack. */
    var stackPosition: StackPosition = StackPosition.TOP
        private set

    /** Indicates that an error occurred related to the user's session. */
    private var authErrorOccurred: Boolean = false

    /** Public app view model factory object which will be injected by our DI library. */
    @Inject
    lateinit var appViewModelFactory: AppViewModelFactory

    /** App error view model. */
    private val errorViewModel: ErrorViewModel by viewModels { appViewModelFactory }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Injection has to run before errorViewModel is first read, because its factory lambda
        // reads the lateinit appViewModelFactory. onAttach runs before onCreate and onViewCreated.
        AppInjector.appComponent.inject(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Set before super.onCreate so the flag is already correct while the base class restores
        // state. A non-null bundle means the fragment is being recreated from saved state.
        isAfterRecreation = savedInstanceState != null
        super.onCreate(savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Tied to viewLifecycleOwner so the observer is removed with the view and not stacked when
        // the view is recreated. It is registered before initViewModels, and view models are set
        // up before the views that use them.
        errorViewModel.errorLiveData.observe(viewLifecycleOwner, ::handleCheckedError)
        initViewModels()
        initViews()
    }

    override fun onStart() {
        super.onStart()
        // Cleared on every start, so a fragment that comes back from the back stack no longer
        // counts as back-pressed.
        isBackPressed = false
    }

    override fun onStop() {
        super.onStop()
        // Closes the shared loading dialog so it never stays on screen after this fragment stops.
        LoadingDialog.destroyDialog()
    }

    /** Set [isBackPressed] to true when called. */
    fun onBackPressed() {
        isBackPressed = true
    }

    /** Change content visibility according to current [stackPosition]. */
    fun setStackPosition(stackPosition: StackPosition) {
        this.stackPosition = stackPosition
        view?.apply {
            // Only TOP is visible; MIDDLE and BOTTOM use GONE. With no view yet, only the stored
            // position changes.
            visibility = if (stackPosition == StackPosition.TOP) View.VISIBLE else View.GONE
        }
        // Child AbsFragments get the same position recursively; other child fragments are skipped.
        childFragmentManager.fragments.forEach { fragment ->
            (fragment as? AbsFragment)?.setStackPosition(stackPosition)
        }
    }

    /** Handle loading according to [showLoading]. */
    override fun handleLoading(isLoading: Boolean) {
        context?.apply {
            // If either flag is false the dialog is closed, so a dialog already showing goes away
            // on the next call. With no context nothing happens.
            if (isLoading && showLoading) {
                LoadingDialog.showLoadingDialog(this)
            } else {
                LoadingDialog.destroyDialog()
            }
        }
    }

    /** Sends the error to [ErrorViewModel]. */
    override fun handleError(error: DataErrorType) {
        errorViewModel.handleError(error)
    }

    /** Handles the different error types from [ErrorViewModel]. */
    protected open fun handleCheckedError(error: DataErrorType) {
        context?.apply {
            // Certificate errors show nothing here.
            if (error !is DataErrorType.CertificateError) {
                if (error is DataErrorType.AuthError) {
                    // Only the first auth error while logged in tries a token refresh.
                    // authErrorOccurred is never reset, so every later auth error in this instance
                    // shows the alert and leads to login.
                    if (errorViewModel.isLoggedIn && !authErrorOccurred) {
                        authErrorOccurred = true
                        errorViewModel.refreshToken()
                    } else {
                        (activity as AbsActivity).errorDialog
                            ?.showDataErrorAlert(this, error) {
                                NavigationUtils.gotoLogin(
                                    context = this,
                                    m3uLink = errorViewModel.m3uLink,
                                    credentials = errorViewModel.credentials
                                )
                                // The host activity is finished after login opens, so back does
                                // not return to it.
                                activity?.finish()
                            }
                    }
                } else if (error is DataErrorType.RegionError) {
                    (activity as AbsActivity).errorDialog
                        ?.showDataErrorAlert(this, error, onDialogDismissed = {
                            errorViewModel.showVpnWarning = false
                        })
                } else if (showDataErrorAlerts && error !in errorFilter) {
                    (activity as AbsActivity).errorDialog
                        ?.showDataErrorAlert(this, error)
                }
            }
        }
    }

    /** Gets black filled [Drawable] if [color] is true, else returns transparent [Drawable]. */
    protected fun getBlackOutDrawable(color: Boolean): Drawable {
        return if (color) {
            ColorDrawable(requireContext().resources.getColor(R.color.black_80))
        } else {
            ColorDrawable(requireContext().resources.getColor(android.R.color.transparent))
        }
    }

    /** The current position of the fragment in the fragment stack. */
    enum class StackPosition {
        TOP, MIDDLE, BOTTOM
    }
}
