/*
 * Routes a cold start to the right screen. It shows the splash UI and reads a remote-config
 * force-update flag; when an immediate Play update is available, it waits on an update dialog, and
 * otherwise it runs launchStartup. launchStartup queues download work and, on Android R and later,
 * checks the last process exit; after a user-requested exit it may pause downloads and stops the
 * player services. It then prepares the view model and, after a delay, routes by login state. The
 * link, login and profiles routes each finish this activity, and SplashViewModel carries login
 * state, branding, link and credentials between the steps.
 */
package io.norvaza.playberry.ui.activity.splash

import android.app.Activity
import android.app.ActivityManager
import android.app.ApplicationExitInfo
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.core.splashscreen.SplashScreen.Companion.installSplashScreen
import androidx.lifecycle.Observer
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.google.android.play.core.install.model.AppUpdateType.IMMEDIATE
import com.google.android.play.core.install.model.UpdateAvailability
import io.norvaza.core.datasource.parser.CredentialsParser
import io.norvaza.core.datasource.repository.UserRepository
import io.norvaza.core.error.DataErrorType
import io.norvaza.core.statelivedata.handle
import io.norvaza.core.utils.BrandingUtils
import io.norvaza.core.utils.CrashlyticsUtils
import io.norvaza.core.utils.LocaleUtils
import io.norvaza.core.utils.NetworkUtils
import io.norvaza.core.utils.TimeUtils
import io.norvaza.core.utils.fetchAndActivateRemoteConfig
import io.norvaza.core.utils.getAndroidId
import io.norvaza.core.utils.initRemoteConfig
import io.norvaza.core.utils.launchWithDelay
import io.norvaza.core.viewmodel.SplashViewModel
import io.norvaza.core.viewmodel.UpdateViewModel
import io.norvaza.data.entity.BrandingInfo
import io.norvaza.data.entity.ServiceInfo
import io.norvaza.data.entity.user.DeviceInfo
import io.norvaza.phonecoreui.AbsActivity
import io.norvaza.phonecoreui.utils.AppUtils
import io.norvaza.phonecoreui.utils.UpdateDialog
import io.norvaza.phonefakeplayer.service.FakePlayerService
import io.norvaza.phoneliveplayer.service.LivePlayerService
import io.norvaza.phonemovieplayer.service.MoviePlayerService
import io.norvaza.phonesportplayer.service.SportPlayerService
import io.norvaza.phonetvshowplayer.service.TvShowPlayerService
import io.norvaza.playberry.R
import io.norvaza.playberry.background.workers.PauseAllDownloadsWorker
import io.norvaza.playberry.background.workers.UpdateDownloadPausedStatusWorker
import io.norvaza.playberry.utils.objects.NavigationUtils
import java.util.TimeZone

/**
 * Subclasses may override initViewModel and update to change setup and routing.
 */
open class SplashActivity : AbsActivity(R.layout.activity_splash, false) {

    /**
     * Holds the dialog reference while an update prompt may be open, so onDestroy can release it.
     */
    private var updateDialog: UpdateDialog? = null

    /**
     * Both view models are built through appViewModelFactory and scoped to this activity.
     */
    protected val viewModel: SplashViewModel by viewModels { appViewModelFactory }

    private val updateViewModel: UpdateViewModel by viewModels { appViewModelFactory }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The AndroidX splash screen has to be installed before super.onCreate.
        installSplashScreen()
        super.onCreate(savedInstanceState)
        // Switches from the launch theme to the app theme once the splash is installed.
        setTheme(R.style.Theme_AppTheme)
        setContent(content = { SplashScreen() })
        setupStatusBarColor()

        // Startup waits for the remote-config fetch. Each path then shows the update dialog, calls
        // launchStartup, or finishes.
        val firebaseRemoteConfig = initRemoteConfig()
        fetchAndActivateRemoteConfig(
            firebaseRemoteConfig,
            onSuccess = {
                viewModel.forceUpdateFlag = firebaseRemoteConfig.getBoolean(FORCE_UPDATE_FLAG_KEY)
                if (viewModel.forceUpdateFlag) {
                    // Errors while creating the update manager or registering listeners are
                    // logged, and the app falls back to normal startup instead of stalling.
                    try {
                        val appUpdateManager = AppUpdateManagerFactory.create(this)
                        val appUpdateInfoTask = appUpdateManager.appUpdateInfo
                        // Only an available update that allows the IMMEDIATE flow opens the
                        // dialog. An update that is available but not allowed as IMMEDIATE goes to
                        // launchStartup.
                        appUpdateInfoTask.addOnSuccessListener { appUpdateInfo ->
                            if (appUpdateInfo.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE &&
                                appUpdateInfo.isUpdateTypeAllowed(IMMEDIATE)
                            ) {
                                updateDialog = UpdateDialog
                                updateDialog?.showUpdateDialog(
                                    this,
                                    {
                                        // If the Play flow cannot start, the user is sent to the
                                        // store listing and the activity closes.
                                        try {
                                            // The flag is set before control passes to the Play
                                            // flow, whose result returns through onActivityResult
                                            // with UPDATE_REQUEST_CODE.
                                            viewModel.isInitialLaunch = true
                                            appUpdateManager.startUpdateFlowForResult(
                                                appUpdateInfo,
                                                IMMEDIATE,
                                                this,
                                                UPDATE_REQUEST_CODE
                                            )
                                        } catch (e: Exception) {
                                            CrashlyticsUtils.logException(e)
                                            AppUtils.goToPlayMarket(this)
                                            finish()
                                        }
                                        // The callback returns true whether or not the update flow
                                        // started.
                                        true
                                    },
                                    { finish() }
                                )
                            } else {
                                launchStartup()
                            }
                        }
                        // A failed update-info query is logged and does not block startup.
                        appUpdateInfoTask.addOnFailureListener { exception ->
                            CrashlyticsUtils.logException(exception)
                            launchStartup()
                        }
                    } catch (e: Exception) {
                        CrashlyticsUtils.logException(e)
                        launchStartup()
                    }
                } else {
                    launchStartup()
                }
            },
            onFailure = {
                viewModel.forceUpdateFlag = false
                launchStartup()
            }
        )
    }

    override fun onPause() {
        super.onPause()
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Any result other than RESULT_OK for the update request, such as a cancel, closes this
        // screen, so startup does not continue past a declined forced update.
        if (requestCode == UPDATE_REQUEST_CODE && resultCode != Activity.RESULT_OK) {
            finish()
        }
    }

    override fun onDestroy() {
        // Releases the dialog and drops the reference before the activity is torn down.
        updateDialog?.destroyDialog()
        updateDialog = null
        super.onDestroy()
    }

    private fun launchStartup() {
        // When the splash is launched on top of an existing task, it just closes and leaves the
        // screens already in that task in place.
        if (!isTaskRoot) {
            finish()
            return
        }
        val workManager = WorkManager.getInstance(applicationContext)
        // This worker is queued on every root startup, before the exit-reason checks.
        workManager.beginWith(OneTimeWorkRequestBuilder<UpdateDownloadPausedStatusWorker>().build()).enqueue()
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            val activityManager =
                getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
            // A null package, pid 0 and maxNum 0 ask for all recorded exits of this app. The list
            // comes most recent first, so firstOrNull is the previous exit.
            val exitReasons = activityManager.getHistoricalProcessExitReasons(null, 0, 0)
            val exit = exitReasons.firstOrNull()
            exit?.let {
                // A string such as "subreason=23 (…" parses to 23. When the text has no
                // "subreason=" marker, reasonType is null and no pause worker is queued.
                if (it.reason == ApplicationExitInfo.REASON_USER_REQUESTED) {
                    // The subreason is only exposed through the exit info's string form
                    val reasonType = (
                        exit
                            .toString()
                            .split("subreason=")
                            .getOrNull(1)
                            ?.split(" (")
                            ?.getOrNull(0)
                            ?.toInt()
                        )

                    // Only these two subreasons queue PauseAllDownloadsWorker; other
                    // user-requested exits skip it.
                    if (reasonType == FORCE_STOP_BY_TASK_MANAGER || reasonType == FORCE_STOP) {
                        workManager.beginWith(
                            OneTimeWorkRequestBuilder<PauseAllDownloadsWorker>().build(),
                        ).enqueue()
                    }

                    // All five player services are stopped after any user-requested exit, whatever
                    // the subreason.
                    stopService(Intent(this, MoviePlayerService::class.java))
                    stopService(Intent(this, SportPlayerService::class.java))
                    stopService(Intent(this, TvShowPlayerService::class.java))
                    stopService(Intent(this, FakePlayerService::class.java))
                    stopService(Intent(this, LivePlayerService::class.java))
                }
            }
        }

        // View model setup runs after the exit checks and before the delayed routing.
        initViewModel()
        update()
    }

    private fun setupStatusBarColor() {
        window.statusBarColor = ContextCompat.getColor(this, R.color.screen_background)
    }

    protected open fun initViewModel() {
        viewModel.apply {
            defaultTimeZone = TimeUtils.getLocalTimeZone()
            TimeZone.setDefault(timeZone)

            // setLanguage is passed as the callback that applies the view model's locale.
            LocaleUtils.updateLocale(this@SplashActivity::setLanguage, locale)

            // A successful auth opens profiles through onAuthorized. Any error first updates the
            // latest version, then opens login with shouldLogin true.
            auth.handle(
                this@SplashActivity,
                Observer<ServiceInfo> { data -> onAuthorized(data.brandingInfo) },
                Observer<DataErrorType> {
                    updateViewModel.updateLatestVersion("1.4.1") { // Observer -> DataError -> TAKE THE USER AT THE LOGIN SCREEN
                        navigateToLogin(true)
                    }
                },
            )
        }
    }

    protected open fun update() {
        // Routing waits LOADING_DELAY (1000 ms) and then until updateLatestVersion invokes its
        // callback.
        launchWithDelay(LOADING_DELAY) {
            updateViewModel.updateLatestVersion("1.4.1") {
                proceed(viewModel.loginState, viewModel.brandingInfo)
            }
        }
    }

    /**
     * LOGGED_LINK opens the link screen and LOGGED_SERVICE goes through the service check. Any
     * other state opens login with shouldLogin false.
     */
    private fun proceed(loginState: UserRepository.LoginState, data: BrandingInfo?) {
        when (loginState) {
            UserRepository.LoginState.LOGGED_LINK -> navigateToLinkActivity()
            UserRepository.LoginState.LOGGED_SERVICE -> handleLoggedServiceState(data)
            else -> navigateToLogin(false)
        }
    }

    private fun navigateToLinkActivity() {
        NavigationUtils.gotoLinkActivity(this@SplashActivity)
        finish()
    }

    private fun handleLoggedServiceState(data: BrandingInfo?) {
        // service stays null when the view model holds no m3Link.
        val service = viewModel.m3Link?.let { CredentialsParser.parseService(it) }
        // Without stored branding, the user is sent to login with shouldLogin true.
        if (data != null) {
            // In the online branch this method only calls refreshToken and does not navigate
            // itself.
            if (NetworkUtils.isConnected(this@SplashActivity)) {
                viewModel.refreshToken(
                    service,
                    DeviceInfo(
                        Build.MANUFACTURER,
                        Build.MODEL,
                        this.getAndroidId() ?: "",
                        "1.4.1",
                        this@SplashActivity.getString(R.string.app_name),
                    ),
                )
            } else {
                // Offline, the stored branding is used directly and profiles open without a token
                // refresh.
                onAuthorized(data)
            }
        } else {
            navigateToLogin(true)
        }
    }

    private fun navigateToLogin(shouldLogin: Boolean) {
        // The stored link and credentials are passed on as they are, even when null.
        NavigationUtils.gotoLogin(this@SplashActivity, viewModel.m3Link, viewModel.credentials, shouldLogin)
        finish()
    }

    private fun onAuthorized(brandingInfo: BrandingInfo) {
        // Branding is initialised only when logo or color is unset, so values that are already set
        // are kept.
        if (BrandingUtils.logo == null || BrandingUtils.color == null) {
            BrandingUtils.init(brandingInfo)
        }
        NavigationUtils.goToProfilesScreen(this@SplashActivity)
        finish()
    }

    companion object {

        private const val LOADING_DELAY = 1000L

        private const val FORCE_UPDATE_FLAG_KEY: String = "androidPlayberryForceUpdate"
        /**
         * Matches the update flow's result in onActivityResult.
         */
        private const val UPDATE_REQUEST_CODE: Int = 69

        /**
         * Compared against the subreason number parsed from the ApplicationExitInfo text.
         */
        private const val FORCE_STOP = 21
        private const val FORCE_STOP_BY_TASK_MANAGER = 23

        /**
         * Builds a plain explicit intent with no flags, so the caller decides how it joins the
         * task.
         */
        fun createIntent(context: Context): Intent {
            return Intent(context, SplashActivity::class.java)
        }
    }
}
