/*
 * Lets the user sign in from a single playlist link, typed into the text field or passed to
 * create(), and optionally submits a link passed to create() straight away. login() parses the
 * link with CredentialsParser and saves it through linkViewModel. If the link yields a username,
 * password and service, it signs in through loginViewModel, and success reaches onLogin(), which
 * opens the home screen. Otherwise it loads the link as a plain playlist through linkViewModel,
 * and the result reaches onLinkResult(), which opens the link screen. handleError() can turn one
 * failed service login into a plain-playlist load, using the isRedirect and tryLoadM3u flags that
 * login() sets.
 */
package io.norvaza.playberry.ui.fragment.login

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import com.google.android.material.button.MaterialButton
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
import io.norvaza.data.entity.category.LiveTvCategory
import io.norvaza.playberry.R
import io.norvaza.playberry.ui.fragment.base.AbsPlayberryFragment
import io.norvaza.playberry.utils.objects.NavigationUtils
import io.norvaza.playberry.utils.objects.showLoginErrorDialog

class LoginLinkFragment : AbsPlayberryFragment(R.layout.fragment_login_link) {

    private val loginViewModel by viewModels<LoginViewModel> { appViewModelFactory }
    private val linkViewModel by viewModels<LinkViewModel> { appViewModelFactory }

    /**
     * Set by login() and read later in onLogin(), once the asynchronous login has finished.
     */
    private var isRedirect = false

    /**
     * Allows the plain-playlist fallback in handleError() to run once; login() sets it back to
     * true before each service login.
     */
    private var tryLoadM3u = true

    private var m3uLink: String? = null
    private var shouldLogin = false

    companion object {
        private const val M3U_KEY = "M3U_KEY"

        fun create(m3uLink: String? = null, shouldLogin: Boolean = false): LoginLinkFragment {
            val fragment = LoginLinkFragment()
            fragment.m3uLink = m3uLink
            fragment.shouldLogin = shouldLogin
            return fragment
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Puts back the text saved by onSaveInstanceState(), or clears the field when there is no
        // saved state.
        val m3u = savedInstanceState?.getString(M3U_KEY)
        requireView().findViewById<TextInputEditText>(R.id.m3u_edit_text).setText(m3u)
        super.onViewCreated(view, savedInstanceState)
    }

    override fun initViewModels() {
        loginViewModel.loginLiveData.handle(this, ::onLogin)
        linkViewModel.liveTvCategoryLiveData.handle(this, ::onLinkResult)
    }

    override fun initViews() {
        requireView().findViewById<MaterialButton>(R.id.download_button).setOnClickListener {
            val m3uLink =
                requireView().findViewById<TextInputEditText>(R.id.m3u_edit_text).text.toString()
            login(m3uLink)
        }
        m3uLink?.let { link ->
            requireView().findViewById<TextInputEditText>(R.id.m3u_edit_text)
                .setText(link)

            // When shouldLogin is true, the link is submitted without waiting for a button press.
            if (shouldLogin) {
                login(link)
            }
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        val m3uLink =
            requireView().findViewById<TextInputEditText>(R.id.m3u_edit_text).text.toString()
        outState.putString(M3U_KEY, m3uLink)
        super.onSaveInstanceState(outState)
    }

    private fun login(m3uLink: String, epgLink: String? = null) {
        if (m3uLink.isBlank()) {
            // The message depends on epgLink: with a null or blank epgLink, as in both calls in
            // this file, it is empty_credentials, and otherwise empty_m3u.
            showLoginErrorDialog(requireContext(),
                if (epgLink.isNullOrBlank()) R.string.empty_credentials else R.string.empty_m3u)
            return
        }
        isRedirect = CredentialsParser.isRedirect(m3uLink)
        val username = CredentialsParser.parseLogin(m3uLink)
        val password = CredentialsParser.parsePassword(m3uLink)
        val service = CredentialsParser.parseService(m3uLink)
        // The link is saved before branching, so the plain-playlist path also has it stored.
        linkViewModel.save(m3uLink, epgLink)

        // Links without full credentials are loaded as a plain playlist
        if (username == null || password == null || service == null) {
            linkViewModel.updateM3u()
            return
        }

        tryLoadM3u = true
        loginViewModel.saveService(service)
        loginViewModel.login(Credentials(username, password), isRedirect)
    }

    private fun onLogin(loginResponse: ServiceInfo) {
        // Branding is set up from the login response only while the logo or the colour is still
        // missing, so values already set are kept.
        if (BrandingUtils.logo == null || BrandingUtils.color == null) {
            BrandingUtils.init(loginResponse.brandingInfo)
        }
        if (isRedirect) {
            // For a redirect link, the service saved in login() is replaced with
            // WebServiceModule.host.
            loginViewModel.saveService(WebServiceModule.host)
        }
        loginViewModel.setLoginState(UserRepository.LoginState.LOGGED_SERVICE)

        // When the fragment is no longer attached, the login state is still saved but no
        // navigation happens.
        activity?.let {
            NavigationUtils.gotoHome(it)
            it.finish()
        }
    }

    override fun handleError(error: DataErrorType) {
        // A failed service login falls back once to loading the link as a plain playlist
        if (error !is DataErrorType.AuthError && tryLoadM3u) {
            linkViewModel.updateM3u()
            tryLoadM3u = false
        } else if (error is DataErrorType.UnknownError) {
            super.handleError(DataErrorType.HostError)
        } else {
            super.handleError(error)
        }
    }

    private fun onLinkResult(liveCategories: List<LiveTvCategory>) {
        // The category list is not used here; the result only marks the user as logged in by link
        // and moves to the link screen.
        loginViewModel.setLoginState(UserRepository.LoginState.LOGGED_LINK)
        activity?.let {
            NavigationUtils.gotoLinkActivity(it)
            it.finish()
        }
    }

}
