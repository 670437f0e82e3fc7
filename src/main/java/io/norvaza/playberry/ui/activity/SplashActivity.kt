/*
 * Launch screen that spins a progress indicator, applies the time zone and locale held by the view
 * model, and after a one-second delay routes to the link, home or login screen before closing
 * itself. onCreate runs initViewModel, then initViews, then either the debug-uninstall dialog or
 * update directly. The uninstall prompt's result and the dialog's second callback both lead back
 * to update. update calls proceed, which navigates and then finishes. All routing data comes from
 * the shared viewModel, and subclasses may override initViewModel and update.
 */
package io.norvaza.playberry.ui.activity

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import io.norvaza.core.datasource.repository.UserRepository
import io.norvaza.core.utils.BrandingUtils
import io.norvaza.core.utils.LocaleUtils
import io.norvaza.core.utils.TimeUtils
import io.norvaza.core.utils.launchWithDelay
import io.norvaza.core.viewmodel.SplashViewModel
import io.norvaza.data.entity.BrandingInfo
import io.norvaza.playberry.R
import io.norvaza.playberry.ui.activity.base.AbsActivity
import io.norvaza.playberry.utils.objects.AnimationUtils
import io.norvaza.playberry.utils.objects.NavigationUtils
import io.norvaza.playberry.utils.objects.showDeleteDebugDialog
import java.util.Calendar
import java.util.TimeZone

@SuppressLint("CustomSplashScreen")
open class SplashActivity : AbsActivity(R.layout.activity_splash, false) {

    /**
     * Created through appViewModelFactory; proceed reads its loginState, brandingInfo, m3Link and
     * credentials.
     */
    protected val viewModel by viewModels<SplashViewModel> { appViewModelFactory }

    companion object {
        private const val LOADING_DELAY = 1000L
        private const val DELETE_REQUEST_CODE = 69

        fun createIntent(context: Context) = Intent(context, SplashActivity::class.java)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // When this activity is not the root of its task, it closes at once and no routing
        // happens.
        if (!isTaskRoot) {
            finish()
            return
        }

        initViewModel()
        initViews()

        // An installed debug build is offered for removal before continuing
        if (isInstalled("tv.playberry.android.debug.phone")) {
            tryToDelete("tv.playberry.android.debug.phone")
        } else {
            update()
        }
    }

    private fun initViews() {

        findViewById<View>(R.id.splash_progress).also {
            AnimationUtils.animateRotate(it)
        }

        setupStatusBarColor()
    }

    private fun setupStatusBarColor() {
        window.statusBarColor = ContextCompat.getColor(this, R.color.black_purple)
    }

    /**
     * The first callback opens the system uninstall prompt and the second calls update.
     */
    private fun tryToDelete(uri: String) {
        showDeleteDebugDialog(
            this,
            { deleteDebugApp(uri) },
            { update() }
        )
    }

    private fun deleteDebugApp(uri: String) {
        val intent = Intent(Intent.ACTION_DELETE)
        intent.data = Uri.parse("package:$uri")
        // The result arrives in onActivityResult under DELETE_REQUEST_CODE.
        startActivityForResult(intent, DELETE_REQUEST_CODE)
    }

    private fun isInstalled(uri: String): Boolean {
        val pm = packageManager
        // Any exception from the lookup, not only a missing package, is reported as not installed.
        return try {
            pm.getPackageInfo(uri, 0)
            true
        } catch (e: Exception) {
            false
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // resultCode is not checked, so routing continues whether the uninstall was completed or
        // cancelled.
        if (requestCode == DELETE_REQUEST_CODE) {
            update()
        }
    }

    protected open fun initViewModel() {
        // Offset of the device time zone, plus one hour while daylight saving time is active
        viewModel.setDefaultTimeZone(
            TimeUtils.getTimeZoneInteger(TimeZone.getDefault()) + if (TimeZone.getDefault()
                    .inDaylightTime(Calendar.getInstance().time)
            ) 1 else 0

        )
        // Applies the view model's zone as the process-wide default after the offset above has
        // been passed in.
        TimeZone.setDefault(viewModel.timeZone)

        LocaleUtils.updateLocale(this::setLanguage, viewModel.locale)
    }

    protected open fun update() {
        // Routing waits LOADING_DELAY, 1000 ms, and reads login state only when the delay ends.
        launchWithDelay(LOADING_DELAY) {
            proceed(viewModel.loginState, viewModel.brandingInfo)
        }
    }

    /**
     * LOGGED_LINK goes to the link screen. LOGGED_SERVICE goes home when branding data exists,
     * otherwise to login with the extra true flag. Any other state goes to login without it.
     */
    private fun proceed(loginState: UserRepository.LoginState, data: BrandingInfo?) {
        when (loginState) {
            UserRepository.LoginState.LOGGED_LINK -> {
                NavigationUtils.gotoLinkActivity(this)
            }

            UserRepository.LoginState.LOGGED_SERVICE -> {
                val m3LinkData = viewModel.m3Link
                val credentials = viewModel.credentials
                if (data != null) {

                    // Branding is initialised only when logo or color is still unset, so existing
                    // values are kept.
                    if (BrandingUtils.logo == null || BrandingUtils.color == null) {
                        BrandingUtils.init(data)
                    }

                    NavigationUtils.gotoHome(this)
                } else {
                    NavigationUtils.gotoLogin(this, m3LinkData, credentials, true)
                }
            }

            else -> {
                NavigationUtils.gotoLogin(this, viewModel.m3Link, viewModel.credentials)
            }
        }

        // Runs after every branch, so the splash never stays on the back stack.
        finish()
    }
}
