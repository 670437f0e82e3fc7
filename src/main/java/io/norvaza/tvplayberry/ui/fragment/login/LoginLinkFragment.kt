/*
 * Logs in from an M3U link typed into a text field, either as a service account or as a plain
 * playlist link. login parses username, password and service from the link. If all three are found
 * it starts a credentials login; otherwise it asks the link view model to load the M3U directly.
 * Results come back through the observers registered in initViewModels, and each ends by
 * navigating and finishing the activity. handleError shares the tryLoadM3u flag with login, so a
 * failed service login can fall back to the M3U path once.
 */
package io.norvaza.tvplayberry.ui.fragment.login

import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import com.google.android.material.textfield.TextInputEditText
import io.norvaza.core.datasource.parser.CredentialsParser
import io.norvaza.core.datasource.repository.UserRepository
import io.norvaza.core.di.module.WebServiceModule
import io.norvaza.core.error.DataErrorType
import io.norvaza.core.statelivedata.handle
import io.norvaza.core.utils.BrandingUtils
import io.norvaza.core.viewmodel.LinkViewModel
import io.norvaza.core.viewmodel.LoginViewModel
import io.norvaza.data.entity.Credentials
import io.norvaza.data.entity.ServiceInfo
import io.norvaza.tvplayberry.R
import io.norvaza.tvplayberry.objects.NavigationUtils
import io.norvaza.tvplayberry.objects.showLoginErrorDialog
import io.norvaza.tvplayberry.ui.fragment.base.AbsPlayberryFragment
import io.norvaza.tvplayberry.ui.setupInputField
import android.widget.TextView

class LoginLinkFragment : AbsPlayberryFragment(R.layout.fragment_link_keyboard) {

    private val loginViewModel: LoginViewModel by viewModels { appViewModelFactory }
    private val linkViewModel: LinkViewModel by viewModels { appViewModelFactory }

    /**
     * Set in login and read later in onLogin, where it decides whether the host replaces the saved
     * service.
     */
    private var isRedirect = false
    /**
     * Reset to true before each credentials login and cleared by handleError after one fallback,
     * so a second failure reaches the error dialog.
     */
    private var tryLoadM3u = true

    /**
     * Assigned only through create, before the view exists; initViews copies it into the text
     * field.
     */
    private var m3uLink: String? = null
    private var shouldLogin = false

    override fun initViewModels() {
        linkViewModel.liveTvCategoryLiveData.handle(this, Observer { onLinkResult() })
        loginViewModel.loginLiveData.handle(this, ::onLogin)
    }

    override fun initViews() {
        setupDebugLinks()
        m3uLink?.let {
            requireView().findViewById<TextInputEditText>(R.id.text_m3u)?.setText(it)
            // When true, the login starts as soon as the view is built, without a button press.
            if (shouldLogin)
                login(it)
        }
        setupInputFields()

        requireView().findViewById<TextView>(R.id.login_button)?.setOnClickListener {
            val text = requireView().findViewById<TextInputEditText>(R.id.text_m3u)
            login(text?.text.toString())
        }
    }

    private fun setupInputFields() {
        requireView().findViewById<TextInputEditText>(R.id.text_m3u)?.setupInputField(
          onDpadDownAction = {
              view?.findViewById<TextView>(R.id.login_button)?.requestFocus()
          }
        )
    }

    private fun setupDebugLinks() {}

    private fun login(m3uLink: String, epgLink: String? = null) {
        if (m3uLink.isBlank()) {
            // Both callers pass no epgLink, so a blank link always shows empty_credentials.
            showLoginErrorDialog(requireContext(), if (epgLink.isNullOrBlank())
                R.string.empty_credentials else R.string.empty_m3u
            )
        } else {
            isRedirect = CredentialsParser.isRedirect(m3uLink)
            val username = CredentialsParser.parseLogin(m3uLink)
            val password = CredentialsParser.parsePassword(m3uLink)
            val service = CredentialsParser.parseService(m3uLink)

            // The link is saved before branching so that both the service path and the M3U path,
            // including the fallback in handleError, can use it.
            linkViewModel.save(m3uLink)

            if (username != null && password != null && service != null) {
                tryLoadM3u = true
                loginViewModel.saveService(service)
                loginViewModel.login(Credentials(username, password), isRedirect)
            } else {
                linkViewModel.updateM3u()
            }
        }
    }

    private fun onLogin(serviceInfo: ServiceInfo) {
        BrandingUtils.init(serviceInfo.brandingInfo)
        if (isRedirect) {
            // After a redirect login, the service saved in login is replaced by the host from
            // WebServiceModule.
            loginViewModel.saveService(WebServiceModule.host)
        }
        loginViewModel.loginState = UserRepository.LoginState.LOGGED_SERVICE
        goToMovieHome()
    }

    private fun goToMovieHome() {
        activity?.let {
            NavigationUtils.gotoMovieHome(it)
            it.finish()
        }
    }

    // A failed service login that is not an auth error is retried once as a plain M3U link.
    override fun handleError(error: DataErrorType) {
        // An AuthError, or any error after the fallback was used, goes to the base handler, with
        // UnknownError shown as HostError. The first other error instead retries the link as an
        // M3U.
        if (error is DataErrorType.AuthError || !tryLoadM3u) {
            if (error is DataErrorType.UnknownError) {
                super.handleError(DataErrorType.HostError)
            } else {
                super.handleError(error)
            }
        } else {
            linkViewModel.updateM3u()
            tryLoadM3u = false
        }
    }

    private fun onLinkResult() {
        loginViewModel.loginState = UserRepository.LoginState.LOGGED_LINK
        activity?.let {
            NavigationUtils.gotoLinkActivity(it)
            it.finish()
        }
    }

    companion object {
        /**
         * Fields are set directly on the new instance rather than through arguments, so they hold
         * only while this instance lives.
         */
        fun create(m3uLink: String? = null, shouldLogin: Boolean = false): LoginLinkFragment {
            val loginFragment = LoginLinkFragment()
            loginFragment.m3uLink = m3uLink
            loginFragment.shouldLogin = shouldLogin
            return loginFragment
        }
    }

}
