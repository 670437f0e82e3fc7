/*
 * Shows an email and password form, checks that neither field is blank, and asks LoginViewModel to
 * log in against the service_url string resource. When loginLiveData delivers a ServiceInfo,
 * onLogin sets up branding if needed, stores the host and the LOGGED_SERVICE state, then opens
 * home and finishes the hosting activity. The create factory can prefill the form and, with
 * shouldLogin, submit it as soon as the views are set up.
 */
package io.norvaza.playberry.ui.fragment.login

import android.content.Context
import android.view.inputmethod.InputMethodManager
import android.widget.Button
import androidx.fragment.app.viewModels
import com.google.android.material.textfield.TextInputEditText
import io.norvaza.core.datasource.repository.UserRepository
import io.norvaza.core.di.module.WebServiceModule
import io.norvaza.core.statelivedata.handle
import io.norvaza.core.utils.BrandingUtils
import io.norvaza.core.viewmodel.LoginViewModel
import io.norvaza.data.entity.Credentials
import io.norvaza.data.entity.ServiceInfo
import io.norvaza.playberry.R
import io.norvaza.playberry.ui.fragment.base.AbsFragment
import io.norvaza.playberry.utils.objects.NavigationUtils
import io.norvaza.playberry.utils.objects.showLoginErrorDialog

class LoginEmailFragment : AbsFragment(R.layout.fragment_login) {
    /**
     * Prefill values set only through create; initViews copies them into the text fields.
     */
    private var credentials: Credentials? = null
    private var shouldLogin: Boolean = false

    private val viewModel: LoginViewModel by viewModels { appViewModelFactory }

    override fun initViewModels() {
        viewModel.loginLiveData.handle(this, ::onLogin)
    }

    override fun initViews() {
        requireView().findViewById<Button>(R.id.login_button).setOnClickListener {
            val email = requireView().findViewById<TextInputEditText>(R.id.login_edit_text).text.toString()
            val password = requireView().findViewById<TextInputEditText>(R.id.password_edit_text).text.toString()
            val credentials = Credentials(
                name = email,
                password = password
            )

            hideKeyboard()
            login(credentials)
        }

        // With shouldLogin true, the prefilled values are submitted without a tap, and blank
        // values still get the error dialog.
        credentials?.let {
            requireView().findViewById<TextInputEditText>(R.id.login_edit_text).setText(it.name)
            requireView().findViewById<TextInputEditText>(R.id.password_edit_text).setText(it.password)

            if (shouldLogin) {
                login(it)
            }
        }
    }

    private fun login(credentials: Credentials) {
        // Both blank is checked first so the user sees one combined message. Whitespace counts as
        // blank, so name "a@b" with password " " reaches the empty_password branch.
        if (credentials.name.isBlank() && credentials.password.isBlank()) {
            showLoginErrorDialog(requireContext(), R.string.empty_credentials)
        } else if (credentials.name.isBlank()) {
            showLoginErrorDialog(requireContext(), R.string.empty_email)
        } else if (credentials.password.isBlank()) {
            showLoginErrorDialog(requireContext(), R.string.empty_password)
        } else {
            viewModel.login(
                getString(R.string.service_url),
                credentials,
                true
            )
        }
    }

    private fun onLogin(info: ServiceInfo) {
        // Branding is initialised only when logo or color is still missing, so values set earlier
        // are kept.
        if (BrandingUtils.logo == null || BrandingUtils.color == null) {
            BrandingUtils.init(info.brandingInfo)
        }
        viewModel.saveService(WebServiceModule.host)
        viewModel.setLoginState(UserRepository.LoginState.LOGGED_SERVICE)

        // If the fragment has no activity, neither navigation nor finish happens.
        activity?.run {
            NavigationUtils.gotoHome(this)
            finish()
        }
    }

    /**
     * Needs the view to exist for its window token; flag 0 requests no special hiding behaviour.
     */
    private fun hideKeyboard() {
        (activity?.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager)?.hideSoftInputFromWindow(
            requireView().windowToken,
            0
        )
    }

    companion object {
        fun create(
            credentials: Credentials? = null,
            shouldLogin: Boolean = false
        ): LoginEmailFragment {
            return LoginEmailFragment().apply {
                this.credentials = credentials
                this.shouldLogin = shouldLogin
            }
        }
    }
}
