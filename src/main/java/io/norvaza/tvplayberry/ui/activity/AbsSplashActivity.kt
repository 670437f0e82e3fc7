/*
 * Opens the app by setting the locale from the splash view model and starting a rotating progress
 * indicator. It then checks for an installed debug package and, if one is found, shows a dialog
 * offering to uninstall it before going on. update waits a fixed delay, then proceed routes by
 * login state: a link login opens the link screen, a service login with branding opens the home
 * screen for the saved category, and any other case opens login. The uninstall result comes back
 * through onActivityResult, which resumes the same path, and subclasses may override initViewModel
 * and update.
 */
package io.norvaza.tvplayberry.ui.activity

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import io.norvaza.core.datasource.repository.UserRepository
import io.norvaza.core.enums.AppCategory
import io.norvaza.core.utils.BrandingUtils
import io.norvaza.core.utils.LocaleUtils
import io.norvaza.core.utils.launchWithDelay
import io.norvaza.core.viewmodel.SettingsViewModel
import io.norvaza.core.viewmodel.SplashViewModel
import io.norvaza.data.entity.BrandingInfo
import io.norvaza.tvplayberry.R
import io.norvaza.tvplayberry.objects.AnimationUtils
import io.norvaza.tvplayberry.objects.NavigationUtils
import io.norvaza.tvplayberry.objects.showDeleteDebugDialog
import io.norvaza.tvplayberry.ui.activity.base.AbsActivity

abstract class AbsSplashActivity : AbsActivity(R.layout.activity_splash, false) {

    /**
     * Shared with subclasses; it supplies the locale, login state, branding and stored login
     * details that proceed reads.
     */
    protected val viewModel: SplashViewModel by viewModels { appViewModelFactory }
    private val settingsViewModel: SettingsViewModel by viewModels { appViewModelFactory }

    override fun onCreate(savedInstanceState: Bundle?) {
        // initViewModel runs before update can be scheduled, so the locale is already applied when
        // navigation begins.
        super.onCreate(savedInstanceState)
        initViewModel()
        initViews()
        // An installed debug build is offered for removal before continuing
        val debugPackage = "tv.playberry.android".replace("androidtv", "android") + ".debug.tv"
        // Exactly one of the two paths runs here; when the debug package exists, update is started
        // later by a dialog choice or by the uninstall result.
        if (isInstalled(debugPackage)) tryToDelete(debugPackage) else update()
    }

    private fun tryToDelete(debugPackage: String) {
        // The first callback starts the system uninstall, and the second skips it and continues
        // straight to update.
        showDeleteDebugDialog(
            this,
            { deleteDebugApp(debugPackage) },
            { update() }
        )
    }

    private fun deleteDebugApp(debugPackage: String) {
        val intent = Intent(Intent.ACTION_DELETE)
        intent.data = Uri.parse("package:" + debugPackage)
        // The uninstall screen returns through onActivityResult with DELETE_REQUEST_CODE, which is
        // how startup resumes.
        startActivityForResult(intent, DELETE_REQUEST_CODE)
    }

    private fun isInstalled(debugPackage: String): Boolean {
        return try {
            // getPackageInfo throws when the package is missing, so reaching the next line means
            // the package is installed; any exception counts as not installed.
            packageManager.getPackageInfo(debugPackage, 0)
            true
        } catch (e: Exception) {
            false
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // resultCode is not checked, so startup continues whether the user confirmed or cancelled
        // the uninstall.
        if (requestCode == DELETE_REQUEST_CODE) update()
    }

    protected open fun initViewModel() {
        LocaleUtils.updateLocale(::setLanguage, viewModel.locale)
    }

    private fun initViews() {
        val progress = findViewById<View>(R.id.splash_progress)
        AnimationUtils.animateRotate(progress)
    }

    protected open fun update() {
        // The view model values are read only when the delayed block runs, not when it is
        // scheduled.
        launchWithDelay(LOADING_DELAY) {
            proceed(viewModel.loginState, viewModel.brandingInfo)
        }
    }

    private fun proceed(loginState: UserRepository.LoginState, data: BrandingInfo?) {
        when (loginState) {
            UserRepository.LoginState.LOGGED_LINK -> NavigationUtils.gotoLinkActivity(this)
            UserRepository.LoginState.LOGGED_SERVICE -> {
                val m3Link = viewModel.m3Link
                val credentials = viewModel.credentials
                // Branding must be initialized before any home screen opens; with no branding,
                // login opens with shouldLogin set to true.
                if (data != null) {
                    BrandingUtils.init(data)
                    when (settingsViewModel.appCategory) {
                        AppCategory.MOVIES -> NavigationUtils.gotoMovieHome(this)
                        AppCategory.TV_SHOWS -> NavigationUtils.gotoTvShowHome(this)
                        AppCategory.SPORTS_VOD -> NavigationUtils.gotoSportsVodHome(this)
                        AppCategory.LIVE_TV -> NavigationUtils.gotoLiveTvHome(this)
                        AppCategory.TV_GUIDE -> NavigationUtils.gotoTvGuideHome(this)
                        AppCategory.MY_LIST -> NavigationUtils.gotoMyList(this)
                        AppCategory.RECENT -> NavigationUtils.gotoRecent(this)
                        else -> {}
                    }
                } else NavigationUtils.gotoLogin(this, m3Link, credentials, true)
            }
            else -> NavigationUtils.gotoLogin(this, viewModel.m3Link, viewModel.credentials)
        }
        // This runs after every branch, so the splash screen is closed whichever screen was
        // opened.
        finish()
    }

    companion object {
        private const val LOADING_DELAY = 1000L
        private const val DELETE_REQUEST_CODE = 69
    }
}
