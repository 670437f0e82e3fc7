/*
 * Hosts the main TV screen: a sidebar beside one fragment container. The container shows whatever
 * fragment a serialized FragmentBuilder in the launch or new intent describes, and the sidebar
 * button is kept in step with it. At start the activity also applies the user's time zone, checks
 * for a newer app version and a near subscription expiry, and deletes files queued by earlier
 * update downloads. An update goes through the install-source and storage permissions before
 * UpdateManager downloads it; downloaded paths are queued for deletion on the next start. Back
 * presses step through the spinner, the back stack, the sidebar and an exit dialog.
 */
package io.norvaza.tvplayberry.ui.activity

import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.PorterDuff
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.text.format.DateFormat
import android.view.KeyEvent
import android.view.View
import android.widget.ProgressBar
import android.view.ViewGroup
import androidx.activity.viewModels
import androidx.fragment.app.Fragment
import com.bumptech.glide.manager.SupportRequestManagerFragment
import io.norvaza.core.datasource.mapper.mapVersion
import io.norvaza.core.enums.AppCategory
import io.norvaza.core.statelivedata.handle
import io.norvaza.core.statelivedata.handleOnce
import io.norvaza.core.utils.BrandingUtils
import io.norvaza.core.utils.FileUtils
import io.norvaza.core.utils.PermissionsUtil
import io.norvaza.core.utils.TimeUtils
import io.norvaza.core.utils.ToastUtils
import io.norvaza.core.utils.UpdateManager
import io.norvaza.core.utils.UpdateManager.UpdateStatus
import io.norvaza.core.utils.UpdateUtils
import io.norvaza.core.utils.isFalse
import io.norvaza.core.utils.isTrue
import io.norvaza.core.utils.launch
import io.norvaza.core.utils.orZero
import io.norvaza.core.viewmodel.SettingsViewModel
import io.norvaza.core.viewmodel.UpdateViewModel
import io.norvaza.data.entity.user.User
import io.norvaza.data.entity.VersionData
import io.norvaza.data.enumes.TimeFormat
import io.norvaza.spinner.Spinner
import io.norvaza.tvplayberry.R
import io.norvaza.tvplayberry.background.NetworkBroadcastReceiver
import io.norvaza.tvplayberry.objects.Alert
import io.norvaza.tvplayberry.objects.FragmentTransactionUtils
import io.norvaza.tvplayberry.objects.FragmentTransactionUtils.TransactionType
import io.norvaza.tvplayberry.objects.NavigationUtils
import io.norvaza.tvplayberry.objects.UpdateDialog
import io.norvaza.tvplayberry.objects.showHomeExitDialog
import io.norvaza.tvplayberry.ui.activity.base.AbsActivity
import io.norvaza.tvplayberry.ui.fragment.coordinator.favorite.FavoriteCoordinatorFragment
import io.norvaza.tvplayberry.ui.fragment.coordinator.section.LiveTvCoordinatorFragment
import io.norvaza.tvplayberry.ui.fragment.coordinator.section.MovieCoordinatorFragment
import io.norvaza.tvplayberry.ui.fragment.coordinator.section.TvShowCoordinatorFragment
import io.norvaza.tvplayberry.ui.fragment.recent.RecentFragment
import io.norvaza.tvplayberry.ui.fragment.search.HomeSearchFragment
import io.norvaza.tvplayberry.ui.fragment.settings.SettingsFragment
import io.norvaza.tvplayberry.ui.fragment.sport.SportEventFragment
import io.norvaza.tvplayberry.ui.fragment.tvguide.AbsTvGuideFragment
import io.norvaza.tvplayberry.ui.fragment.tvguide.HomeTvGuideFragment
import io.norvaza.tvplayberry.ui.widget.sidebar.Sidebar
import java.io.Serializable
import java.util.Calendar
import java.util.TimeZone
import kotlin.system.exitProcess
import timber.log.Timber

class MainActivity : AbsActivity(R.layout.activity_main) {

    companion object {
        private const val SUMMER_TIME = 0
        private const val WINTER_TIME = 1

        private const val EXIT_PROCESS_SUCCESS_CODE = 0

        private const val MARKET_URL = "market://details?id="
        private const val PACKAGE_NAME = "tv.playberry.android"
        private const val PLAYBERRY = "playberry"
        private const val KEY_REFRESH_SCREEN = "KEY_REFRESH_SCREEN"
        private const val KEY_UPDATE_LIVE_TV = "KEY_UPDATE_LIVE_TV"
        private const val KEY_ENABLED_BUTTON = "KEY_ENABLED_BUTTON"
        private const val KEY_FRAGMENT_BUILDER = "KEY_FRAGMENT_BUILDER"

        /**
         * SINGLE_TOP together with CLEAR_TOP makes Android reuse a running MainActivity and
         * deliver the builder through onNewIntent instead of stacking a new instance.
         */
        fun createIntent(context: Context, fragmentBuilder: FragmentBuilder): Intent {
            val intent = Intent(context, MainActivity::class.java)
            intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            intent.putExtra(KEY_FRAGMENT_BUILDER, fragmentBuilder)
            return intent
        }

        private fun Intent.getFragmentBuilder(): FragmentBuilder? {
            return getSerializableExtra(KEY_FRAGMENT_BUILDER) as FragmentBuilder?
        }
    }

    /**
     * Looked up on every access rather than cached, so each use calls findViewById again.
     */
    private val side_bar: Sidebar get() = findViewById(R.id.side_bar)
    private val progress_bar: ProgressBar get() = findViewById(R.id.progress_bar)

    private var downloadLink: String? = null
    /**
     * When false, onBackPressed skips the spinner-focus step and goes straight to back stack,
     * sidebar or exit handling.
     */
    var shouldFocusSpinner = true

    /**
     * Saved in onSaveInstanceState and restored in onCreate, so the flag survives recreation.
     */
    var isRefresh = false
    var isUpdateLiveTvCategories = false
    /**
     * Event time of the last key press accepted by onKeyDown; used to drop repeats that arrive
     * within 20 ms.
     */
    private var lastClickTime: Long = 0L

    private var updateDialog: UpdateDialog? = null

    /**
     * Registered in onStart and unregistered in onStop, so it only listens while the activity is
     * visible.
     */
    private val networkBroadcastReceiver by lazy {
        NetworkBroadcastReceiver()
    }

    private val updateViewModel: UpdateViewModel by viewModels { appViewModelFactory }

    private val settingsViewModel: SettingsViewModel by viewModels { appViewModelFactory }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Lets sidebar children take focus; see the sidebarFocusability setter.
        sidebarFocusability = true

        isRefresh = savedInstanceState?.getBoolean(KEY_REFRESH_SCREEN) == true
        isUpdateLiveTvCategories = savedInstanceState?.getBoolean(KEY_UPDATE_LIVE_TV) == true

        // Sidebar focus is cleared through this callback.
        FragmentTransactionUtils.initFocusManager(supportFragmentManager) {
            side_bar.clearFocus()
        }

        // Holds the UpdateDialog object until onDestroy nulls it; every dialog call below goes
        // through ?. and does nothing after that.
        updateDialog = UpdateDialog

        (savedInstanceState?.getSerializable(KEY_ENABLED_BUTTON) as? Sidebar.Button)?.let {
            side_bar.enabledButton = it
        } ?: intent?.let { handleIntent(it) }

        initViewModel()
        initView()

        UpdateUtils.updateWithPlayStore(this) {
            goToPlayMarket()
        }

        FragmentTransactionUtils.manageStackChanges(supportFragmentManager)
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        event?.let {
            val time = it.eventTime
            // A key arriving 20 ms or less after the last accepted one is consumed and ignored:
            // with lastClickTime 1000, an event at 1015 is dropped and one at 1025 is handled.
            // Dropped events don't move lastClickTime.
            if (time - lastClickTime <= 20) {
                return true
            }
            lastClickTime = time
        }
        // A resumed SettingsFragment gets the first chance to handle the key; otherwise, or if it
        // returns false, the normal activity handling runs.
        val handled = supportFragmentManager.fragments.firstOrNull { it is SettingsFragment }
            ?.let { it as SettingsFragment }
            ?.let {
                if (it.isResumed && event != null) {
                    it.onKeyEvent(event)
                } else {
                    false
                }
            } ?: false

        return if (!handled) {
            super.onKeyDown(keyCode, event)
        } else {
            handled
        }
    }

    override fun onStop() {
        super.onStop()
        updateDialog?.destroyDialog()
        networkBroadcastReceiver.unregister(this)
        // Puts the process default zone back to the stored default while the activity is stopped;
        // onStart applies the user's chosen zone again.
        TimeZone.setDefault(TimeUtils.getTimeZone(settingsViewModel.getDefaultTimeZone()))
    }

    override fun onDestroy() {
        super.onDestroy()
        updateDialog = null
    }

    private fun initViewModel() {
        // On a fresh start (not isRestore) the device's zone is stored as the default, plus one
        // (WINTER_TIME) when the current date falls in daylight time, otherwise plus zero
        // (SUMMER_TIME).
        if (!isRestore) {
            settingsViewModel.setDefaultTimeZone(
                TimeUtils.getTimeZoneInteger(TimeZone.getDefault()) +
                    if (TimeZone.getDefault()
                            .inDaylightTime(Calendar.getInstance().time)
                    ) WINTER_TIME else SUMMER_TIME)
        }
        TimeZone.setDefault(TimeUtils.getTimeZone(settingsViewModel.getTimeZone()))
        // The observer is attached before updateVersion is called, so the version result reaches
        // onVersionData.
        updateViewModel.getVersionLiveData().handle(this, ::onVersionData)
        updateViewModel.updateVersion()
        // Deletes files that updateApp staged through stageForDelete in an earlier session, then
        // empties the queue so they aren't deleted again.
        FileUtils.deleteFile(*updateViewModel.getFilesToDelete().toTypedArray())
        updateViewModel.clearDeletionQueue()
        // handleOnce is used, so the renewal check runs at most once for the user data that
        // updateUser(true) loads.
        settingsViewModel.userLiveData.handleOnce(this, ::onRenewSubscriptionCheck)
        settingsViewModel.updateUser(true)
    }

    private fun initView() {
        with(side_bar) {
            hideButton(Sidebar.Button.LOG_OUT)
            loadLogo(BrandingUtils.logo)
            // Pressing the already-enabled button only clears focus, and the matching screen is
            // opened again. TV_GUIDE is the one exception that skips navigation in that case.
            // Settings and Search don't record a last category.
            onClick = { button ->
                if (button == enabledButton) clearFocus()
                when (button) {
                    Sidebar.Button.SETTINGS -> NavigationUtils.gotoSettings(this@MainActivity)
                    Sidebar.Button.MOVIES -> {
                        NavigationUtils.gotoMovieHome(this@MainActivity)
                        settingsViewModel.setAppLastCategory(AppCategory.MOVIES)
                    }
                    Sidebar.Button.TV_SHOWS -> {
                        NavigationUtils.gotoTvShowHome(this@MainActivity)
                        settingsViewModel.setAppLastCategory(AppCategory.TV_SHOWS)
                    }
                    Sidebar.Button.SPORTS_VOD -> {
                        NavigationUtils.gotoSportsVodHome(this@MainActivity)
                        settingsViewModel.setAppLastCategory(AppCategory.SPORTS_VOD)
                    }
                    Sidebar.Button.LIVE_TV -> {
                        NavigationUtils.gotoLiveTvHome(this@MainActivity)
                        settingsViewModel.setAppLastCategory(AppCategory.LIVE_TV)
                    }
                    Sidebar.Button.TV_GUIDE -> {
                        if (button != enabledButton) {
                            NavigationUtils.gotoTvGuideHome(this@MainActivity)
                        }
                        settingsViewModel.setAppLastCategory(AppCategory.TV_GUIDE)
                    }
                    Sidebar.Button.SEARCH -> NavigationUtils.gotoSearch(this@MainActivity)
                    Sidebar.Button.MY_LIST -> {
                        NavigationUtils.gotoMyList(this@MainActivity)
                        settingsViewModel.setAppLastCategory(AppCategory.MY_LIST)
                    }
                    Sidebar.Button.RECENT -> {
                        NavigationUtils.gotoRecent(this@MainActivity)
                        settingsViewModel.setAppLastCategory(AppCategory.RECENT)
                    }
                    else -> {}
                }
            }
            // On confirmation from the exit dialog, the stored last category is cleared, every
            // activity in the task is finished and the process ends with code 0.
            onBackPressed = {
                showHomeExitDialog(this@MainActivity) {
                    launch {
                        settingsViewModel.setAppLastCategory(null)
                    }
                    finishAffinity()
                    exitProcess(EXIT_PROCESS_SUCCESS_CODE)
                }
            }
        }

        // Tints the progress spinner with the branding color when one is set; otherwise the theme
        // color stays.
        BrandingUtils.color?.let { color ->
            progress_bar.apply {
                indeterminateDrawable?.setColorFilter(color, PorterDuff.Mode.SRC_IN)
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs on each resume, so the sidebar does not keep focus when the user returns to the
        // screen.
        clearSideBarFocus()
    }

    fun clearSideBarFocus() {
        findViewById<Sidebar>(R.id.side_bar)?.clearFocus()
    }

    private fun onVersionData(latestVersion: VersionData) {
        // "1.0.0" is this TV build's own version name (BuildConfig.VERSION_NAME), so the latest
        // version is compared against the installed one.
        if (UpdateUtils.shouldUpdate(
                latestVersion.version,
                "1.0.0".mapVersion()
            )
        ) {
            // The dialog callback looks for the package entry matching this install. When running
            // as PACKAGE_NAME it looks for PACKAGE_NAME + "tv", otherwise for its own package
            // name. If no entry matches, the callback returns false; if one matches, it returns
            // tryDownload's result.
            updateDialog?.showUpdateDialog(this) {
                latestVersion.packages
                    .find {
                        it.appPackage == when {
                            PACKAGE_NAME == packageName -> PACKAGE_NAME + "tv"
                            else -> packageName
                        }
                    }
                    ?.let { tryDownload(it.downloadLink) }.isTrue
            }
        }
    }

    /**
     * Returns false only when the app may not install APKs, after opening that system setting.
     * When storage permission is missing, it remembers the URL, asks for the permission and
     * returns true; onRequestPermissionsResult resumes the download. Otherwise it starts the
     * download now and returns true.
     */
    private fun tryDownload(url: String): Boolean {
        val permission = PermissionsUtil.Permission.WRITE_EXTERNAL_STORAGE
        return when {
            !PermissionsUtil.canInstallApk(this) -> {
                startActivity(
                    Intent(
                        Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES,
                        Uri.parse("package:$packageName")
                    )
                )
                false
            }
            !PermissionsUtil.hasPermission(this, permission) -> {
                downloadLink = url
                PermissionsUtil.requestPermission(this, permission)
                true
            }
            else -> {
                updateApp(url)
                true
            }
        }
    }

    /**
     * True only when the package manager reports one of the two listed store packages as this
     * app's installer; a null installer gives false.
     */
    private fun verifyInstallFromMarket(): Boolean {
        val validInstallers: List<String> = listOf("com.android.vending", "com.google.android.feedback")
        val installer = this.packageManager.getInstallerPackageName(packageName)
        return installer != null && validInstallers.contains(installer)
    }

    /**
     * Opens the store page for the running package; if no activity can handle the market link, the
     * exception is only logged.
     */
    private fun goToPlayMarket() {
        if (PACKAGE_NAME.contains(PLAYBERRY)) {
            val appPackageName = packageName
            try {
                startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(MARKET_URL + appPackageName)))
            } catch (e: Exception) {
                Timber.i(e)
            }
        }
    }

    private fun onRenewSubscriptionCheck(user: User) {
        val timeLeftInHours =
            TimeUtils.millsToHour(user.expirationTimestamp.orZero() * 1000 - TimeUtils.getCurrentTime())
        // The expiration timestamp is in seconds (the service's, as the phone app reads it).
        // The alert shows only with 1 to 48 whole hours left, a non-blank retail site, and a fresh
        // start. A null expiration becomes 0, giving a negative count and no alert; 30 hours left
        // would show it.
        if (timeLeftInHours in 1..48 && !user.display.resellerWebsite.isNullOrBlank() && !isRestore) {
            // Not cancelable, so Back cannot dismiss it. Focus goes to the OK button so a remote
            // can dismiss the alert at once.
            Alert(this)
                .setTitle(getString(R.string.renew_subscription_title))
                .setMessage(
                    getString(
                        R.string.renew_subscription_message,
                        timeLeftInHours.toString(),
                        user.display.resellerWebsite
                    )
                )
                .setNegativeButton(getString(R.string.ok)) { dialog, _ -> dialog.dismiss() }
                .setCancelable(false)
                .show()
                .getButton(DialogInterface.BUTTON_NEGATIVE).requestFocus()
        }
    }

    /**
     * Each call creates a new UpdateManager. Its status drives the dialog in onUpdateStatus, and
     * every downloaded path is queued for deletion on the next start (see initViewModel).
     */
    private fun updateApp(url: String) {
        val updateManager = UpdateManager(this)
        updateManager.statusLiveData.observe(this, ::onUpdateStatus)
        updateManager.pathLiveData.observe(this) {
            updateViewModel.stageForDelete(it)
        }
        updateManager.update(url, getString(R.string.update_app_download_title, getString(R.string.app_name)))
    }

    /**
     * Shows the progress dialog on start, closes it on completion and also on failure with a
     * toast. Other statuses change nothing.
     */
    private fun onUpdateStatus(status: UpdateStatus) {
        when (status) {
            UpdateStatus.DOWNLOAD_COMPLETED -> {
                updateDialog?.destroyDialog()
            }
            UpdateStatus.DOWNLOAD_STARTED -> {
                updateDialog?.showUpdateProgressDialog(this)
            }
            UpdateStatus.DOWNLOAD_FAILED -> {
                updateDialog?.destroyDialog()
                ToastUtils.showQuickToast(this, R.string.toast_download_failed)
            }
            else -> {}
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode == PermissionsUtil.Permission.WRITE_EXTERNAL_STORAGE.requestCode) {
            // An empty result, as with a cancelled request, counts as denied. The saved link is
            // kept on denial and cleared only after a grant starts the download.
            if (grantResults.firstOrNull() != PackageManager.PERMISSION_GRANTED) {
                ToastUtils.showQuickToast(this, R.string.toast_download_denied)
            } else {
                downloadLink?.let {
                    updateApp(it)
                }
                downloadLink = null
            }
        }
    }

    override fun onBackPressed() {
        val fragment = getLastFragment()
        val spinner = fragment.view?.findViewById<Spinner>(tv.playberry.android.R.id.spinner)
        // First Back press inside a fragment with a visible, unfocused spinner moves focus to the
        // spinner and, on a TV guide, clears its selected item. Later presses pop the back stack
        // while more than one entry remains. At the root, a compact sidebar takes focus, otherwise
        // the exit dialog appears.
        if (shouldFocusSpinner && spinner?.hasFocus().isFalse() && spinner != null && spinner.visibility == View.VISIBLE) {
            val lastFragment = fragment
            spinner.requestFocus()
            if (lastFragment is AbsTvGuideFragment) {
                lastFragment.unselectItem()
            }
        } else {
            if (supportFragmentManager.backStackEntryCount > 1) {
                super.onBackPressed()
            } else {
                if (side_bar.isCompact) {
                    // Sets the sidebar's isBackPressed flag before it takes focus.
                    side_bar.isBackPressed = true
                    side_bar.requestFocus()
                } else {
                    showHomeExitDialog(this) {
                        this.finish()
                    }
                }
            }
        }
    }

    /**
     * Requires at least one fragment, and two when Glide's fragment is on top, or the list access
     * throws.
     */
    private fun getLastFragment(): Fragment {
        var fragment = supportFragmentManager.fragments.last()

        // Glide adds its own fragment on top; skip it
        if (fragment is SupportRequestManagerFragment) {
            fragment = supportFragmentManager.fragments[supportFragmentManager.fragments.size - 2]
        }

        return fragment
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        intent?.let { handleIntent(it) }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        outState.putBoolean(KEY_REFRESH_SCREEN, isRefresh)
        outState.putBoolean(KEY_UPDATE_LIVE_TV, isUpdateLiveTvCategories)
        // The enabled button saved here is what onCreate uses to tell a recreation from a fresh
        // launch.
        outState.putSerializable(KEY_ENABLED_BUTTON, findViewById<Sidebar>(R.id.side_bar)?.enabledButton)
        super.onSaveInstanceState(outState)
    }

    private fun handleIntent(intent: Intent) {
        intent.getFragmentBuilder()
            ?.let {
                // The builder creates a new fragment, and its transaction and animation types
                // (REPLACE and NONE by default) decide how it enters the container.
                setupFragment(it.build(), it.getTransactionType(), it.animationType)
            }
    }

    private fun setupFragment(
        fragment: Fragment,
        transactionType: TransactionType,
        animationType: FragmentTransactionUtils.AnimationType
    ) {
        FragmentTransactionUtils.manageTransaction(
            supportFragmentManager,
            tv.playberry.android.R.id.fragment_container,
            fragment,
            transactionType,
            animationType
        )

        // The sidebar highlight follows the fragment just shown.
        manageSideBar(fragment)
    }

    override fun onStart() {
        super.onStart()
        // Reads the device's 12/24-hour setting on every start, so a change made while the app was
        // in the background takes effect.
        TimeUtils.timeFormat = if (DateFormat.is24HourFormat(this)) TimeFormat.TWENTY_FOUR_HOUR else TimeFormat.TWELVE_HOUR
        TimeZone.setDefault(TimeUtils.getTimeZone(settingsViewModel.getTimeZone()))

        networkBroadcastReceiver.register(this)
    }

    private fun manageSideBar(fragment: Fragment) {
        // Any HomeSearchFragment in the manager keeps SEARCH highlighted, whatever fragment was
        // just added. A fragment type not listed leaves the current button unchanged.
        if (supportFragmentManager.fragments.any { it is HomeSearchFragment }) {
            side_bar.enabledButton = Sidebar.Button.SEARCH
        } else {
            when (fragment) {
                is SettingsFragment -> Sidebar.Button.SETTINGS
                is HomeSearchFragment -> Sidebar.Button.SEARCH
                is MovieCoordinatorFragment -> Sidebar.Button.MOVIES
                is TvShowCoordinatorFragment -> Sidebar.Button.TV_SHOWS
                is SportEventFragment -> Sidebar.Button.SPORTS_VOD
                is LiveTvCoordinatorFragment -> Sidebar.Button.LIVE_TV
                is HomeTvGuideFragment -> Sidebar.Button.TV_GUIDE
                is FavoriteCoordinatorFragment -> Sidebar.Button.MY_LIST
                is RecentFragment -> Sidebar.Button.RECENT
                else -> null
            }?.let { button ->
                side_bar.enabledButton = button
            }
        }
    }

    /**
     * True lets sidebar children take focus (FOCUS_AFTER_DESCENDANTS); false blocks them with
     * FOCUS_BLOCK_DESCENDANTS.
     */
    var sidebarFocusability: Boolean
        get() = side_bar?.descendantFocusability == ViewGroup.FOCUS_AFTER_DESCENDANTS
        set(value) {
            side_bar?.descendantFocusability =
                if (value) ViewGroup.FOCUS_AFTER_DESCENDANTS
                else ViewGroup.FOCUS_BLOCK_DESCENDANTS
        }

    /**
     * Serializable so it can travel as an intent extra. handleIntent reads it and calls build once
     * for each intent it applies.
     */
    interface FragmentBuilder : Serializable {
        fun getTransactionType(): TransactionType = TransactionType.REPLACE
        val animationType: FragmentTransactionUtils.AnimationType
            get() = FragmentTransactionUtils.AnimationType.NONE
        fun build(): Fragment
    }
}
