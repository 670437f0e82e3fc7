/*
 * Shows a D-pad-friendly login form with a name/email field, a password field and a button. It can
 * be pre-filled, and optionally auto-submitted, from credentials given to create. Every submit
 * goes through login, which rejects blank fields with an error dialog before asking LoginViewModel
 * to log in. Results from loginLiveData reach onLogin, which applies branding, stores the service
 * host and login state, then opens the movie home screen and finishes the current activity.
 */
package io.norvaza.tvplayberry.ui.fragment.login

import android.widget.TextView
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import com.google.android.material.textfield.TextInputEditText
import io.norvaza.core.datasource.repository.UserRepository
import io.norvaza.core.di.module.WebServiceModule
import io.norvaza.core.statelivedata.handle
import io.norvaza.core.utils.BrandingUtils
import io.norvaza.core.viewmodel.LoginViewModel
import io.norvaza.data.entity.Credentials
import io.norvaza.data.entity.ServiceInfo
import io.norvaza.tvplayberry.R
import io.norvaza.tvplayberry.objects.NavigationUtils
import io.norvaza.tvplayberry.objects.showLoginErrorDialog
import io.norvaza.tvplayberry.ui.setupInputField
import io.norvaza.tvplayberry.ui.fragment.base.AbsFragment

class LoginEmailFragment : AbsFragment(R.layout.fragment_login_keyboard) {

    private val viewModel: LoginViewModel by viewModels { appViewModelFactory }

    /**
     * Set only by create and read once in initViews; null means the form starts empty and nothing
     * is submitted automatically.
     */
    private var credentials: Credentials? = null
    private var shouldLogin: Boolean = false

    override fun initViewModels() {
        viewModel.loginLiveData.handle(this, Observer { onLogin(it) })
    }

    override fun initViews() {
        // Copying to a local val lets the mutable property be smart-cast to non-null.
        val credentials = credentials
        if (credentials != null) {
            requireView().findViewById<TextInputEditText>(R.id.text_login).setText(credentials.name)
            requireView().findViewById<TextInputEditText>(R.id.text_password).setText(credentials.password)
            // Auto-submit still goes through the blank checks in login, so blank preset
            // credentials show an error dialog instead of a request.
            if (shouldLogin) {
                login(credentials)
            }
        }
        setupInputFields()
        val loginButton = requireView().findViewById<TextView>(R.id.login_button)
        // Swaps the background on focus so D-pad users can see when the button is selected.
        loginButton.setOnFocusChangeListener { _, hasFocus ->
            loginButton.background = loginButton.resources.getDrawable(
                if (hasFocus) R.drawable.accent_color_rounded_background
                else R.drawable.white_rounded_background
            )
        }
        loginButton.setOnClickListener {
            // Reads the current field text on each click, so edits made after pre-filling are
            // used.
            login(
                Credentials(
                    requireView().findViewById<TextInputEditText>(R.id.text_login).text.toString(),
                    requireView().findViewById<TextInputEditText>(R.id.text_password).text.toString()
                )
            )
        }
    }

    private fun setupInputFields() {
        requireView().findViewById<TextInputEditText>(R.id.text_login).apply {
            // D-pad down from the login field moves to the password field; from the password
            // field, up returns to login and down goes to the button.
            setupInputField(
                onDpadDownAction = { requireView().findViewById<TextInputEditText>(R.id.text_password).requestFocus() }
            )
        }
        requireView().findViewById<TextInputEditText>(R.id.text_password).apply {
            setupInputField(
                onDpadUpAction = { requireView().findViewById<TextInputEditText>(R.id.text_login).requestFocus() },
                onDpadDownAction = { requireView().findViewById<TextView>(R.id.login_button).requestFocus() }
            )
        }
    }

    private fun login(credentials: Credentials) {
        // The both-blank case is checked first so it gets its own message. For example, name "  "
        // and password "" gives empty_credentials, because whitespace-only text counts as blank.
        when {
            credentials.name.isBlank() && credentials.password.isBlank() -> {
                showLoginErrorDialog(requireContext(), R.string.empty_credentials)
                return
            }
            credentials.name.isBlank() -> {
                showLoginErrorDialog(requireContext(), R.string.empty_email)
                return
            }
            credentials.password.isBlank() -> {
                showLoginErrorDialog(requireContext(), R.string.empty_password)
                return
            }
        }

        // Reached only when both fields contain non-whitespace text.
        viewModel.login(credentials, true)
    }

    private fun onLogin(info: ServiceInfo) {
        BrandingUtils.init(info.brandingInfo)

        // Saves the current WebServiceModule.host and marks the state as LOGGED_SERVICE before
        // navigating away.
        viewModel.saveService(WebServiceModule.host)
        viewModel.loginState = UserRepository.LoginState.LOGGED_SERVICE
        goToMovieHome()
    }

    private fun goToMovieHome() {
        // If the fragment is no longer attached to an activity, neither navigation nor finish
        // happens.
        activity?.let {
            NavigationUtils.gotoMovieHome(it)
            it.finish()
        }
    }

    companion object {
        /**
         * With the defaults, the form is empty and no login starts automatically.
         */
        fun create(credentials: Credentials? = null, shouldLogin: Boolean = false): LoginEmailFragment {
            return LoginEmailFragment().apply {
                this.credentials = credentials
                this.shouldLogin = shouldLogin
            }
        }
    }
}
