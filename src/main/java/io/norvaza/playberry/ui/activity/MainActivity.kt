/*
 * Runs the app's main screen: a Compose bottom bar above a fragment container, with navigation
 * driven by intents, tab clicks and back presses. On create it reads the intent extras (downloads
 * shortcut, reminder, fragment builder, share flag), asks the settings, profile and news view
 * models to load their data, and enqueues a chained pair of background workers. Results come back
 * through flows and LiveData. The user configures the bottom bar and may raise renewal dialogs.
 * The active profile sets profileAge and releases a pending share intent. News items are queued in
 * lastNews and shown one dialog at a time. Back-stack changes reach manageBottomBar, which keeps
 * the highlighted tab in step with the top fragment.
 */
package io.norvaza.playberry.ui.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.PorterDuff
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.work.Constraints
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager
import by.kirich1409.viewbindingdelegate.viewBinding
import com.google.firebase.messaging.FirebaseMessaging
import io.norvaza.analytics.logDeviceResolution
import io.norvaza.core.interfaces.GetSingleClickerInstance
import io.norvaza.core.interfaces.TrialButtonListener
import io.norvaza.core.statelivedata.handleOnce
import io.norvaza.core.stateflow.BaseFlowStates
import io.norvaza.core.stateflow.ProfileCRUDFlowStates
import io.norvaza.core.utils.BottomBarTab
import io.norvaza.core.utils.DeviceUtils
import io.norvaza.core.utils.NetworkUtils
import io.norvaza.core.utils.PermissionsUtil
import io.norvaza.core.utils.SingleClickHandler
import io.norvaza.core.utils.TimeUtils
import io.norvaza.core.utils.UpdateUtils
import io.norvaza.core.utils.getLanguageName
import io.norvaza.core.utils.getBrandColor
import io.norvaza.core.utils.ifTrue
import io.norvaza.core.utils.orZero
import io.norvaza.core.utils.showQuickSnackBar
import io.norvaza.core.viewmodel.SettingsScreenState
import io.norvaza.core.stateflow.UtilityProfileFlowStates
import io.norvaza.core.viewmodel.SettingsViewModel
import io.norvaza.core.viewmodel.UpdateViewModel
import io.norvaza.core.viewmodel.news.NewsViewModel
import io.norvaza.core.viewmodel.profile.ProfileViewModel
import io.norvaza.data.entity.livetv.LiveTv
import io.norvaza.data.entity.news.News
import io.norvaza.data.entity.news.NewsType
import io.norvaza.data.entity.profile.Profile
import io.norvaza.data.entity.user.User
import io.norvaza.downloads.ui.DownloadFragment
import io.norvaza.phonecoreplayer.utils.isCurrentSdkMoreOrEquals
import io.norvaza.phonecoreui.AbsActivity
import io.norvaza.phonecoreui.AbsFragment
import io.norvaza.phonecoreui.dialog.alert.ComposeAlert
import io.norvaza.phonecoreui.extension.screenResolution
import io.norvaza.phonecoreui.interfaces.AllowDownloadInfoController
import io.norvaza.phonecoreui.interfaces.ProfileAgeInfoController
import io.norvaza.phonecoreui.interfaces.ScrollableFragment
import io.norvaza.phonecoreui.interfaces.SearchTabFragment
import io.norvaza.phonecoreui.utils.showHomeExitDialog
import io.norvaza.phonecoreui.utils.showTrialAccountInfoDialog
import io.norvaza.phonedetails.fragment.DetailsFragment
import io.norvaza.phonesearch.ui.SearchFragment
import io.norvaza.phonesettings.ui.fragment.NewSettingsFragment
import io.norvaza.playberry.R
import io.norvaza.phonecoreui.utils.DialogActionType
import io.norvaza.playberry.utils.objects.showDisconnectedWarning
import io.norvaza.playberry.background.NetworkBroadcastReceiver
import io.norvaza.playberry.background.workers.DeleteLostDownloadsWorker
import io.norvaza.playberry.background.workers.SubtitlesDownloadWorker
import io.norvaza.playberry.databinding.ActivityMainBinding
import io.norvaza.playberry.ui.dialog.ComposeNewsWithImageDialog
import io.norvaza.playberry.ui.fragment.home.HomeFragment
import io.norvaza.playberry.ui.widget.BottomBar
import io.norvaza.playberry.utils.objects.DataUsageUtils
import io.norvaza.playberry.utils.objects.FragmentTransactionUtils
import io.norvaza.playberry.utils.objects.NavigationUtils
import io.norvaza.playberry.utils.objects.showTvWarningDialog
import java.io.Serializable
import kotlin.time.DurationUnit
import kotlin.time.toDuration
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

/**
 * Fragments reach download permission and profile age through this activity via allowDownload and
 * profileAge, and the trial button and single-click handling also go through it.
 */
class MainActivity : AbsActivity(R.layout.activity_main, false), AllowDownloadInfoController,
    ProfileAgeInfoController, TrialButtonListener, GetSingleClickerInstance {
    /**
     * Serializable so that a builder can travel as an intent extra under KEY_FRAGMENT_BUILDER.
     * handleIntent calls build and passes the two types below to setupFragment. Implementations
     * override them only when they need something other than REPLACE with no animation.
     */
    interface FragmentBuilder : Serializable {
        fun build(): Fragment

        val transactionType get() = FragmentTransactionUtils.TransactionType.REPLACE

        val animationType get() = FragmentTransactionUtils.AnimationType.NONE
    }

    /**
     * Registered in onStart and unregistered in onStop, so it only listens while the activity is
     * visible.
     */
    private val networkBroadcastReceiver by lazy { NetworkBroadcastReceiver() }
    private val workManager by lazy { WorkManager.getInstance(application.applicationContext) }
    private val updateViewModel by viewModels<UpdateViewModel> { appViewModelFactory }
    private val settingsViewModel by viewModels<SettingsViewModel> { appViewModelFactory }
    private val profileViewModel by viewModels<ProfileViewModel> { appViewModelFactory }
    private val newsViewModel by viewModels<NewsViewModel> { appViewModelFactory }
    private val viewBinding by viewBinding(ActivityMainBinding::bind)
    override val singleClickHandler = SingleClickHandler()
    private var isShowUpdateDialog = true
    var isRefresh = false
    var isSearchOpen = false
    var isTabPressedFromSearch = false
    /**
     * Lazy, so the flag is read once on first use and keeps that value for the life of this
     * activity instance.
     */
    private val newsFeatureFlag by lazy { settingsViewModel.getNewsFeatureFlag() }
    /**
     * Queue of pending news. The head is the item currently offered to the user, and it is removed
     * only after viewNews reports success. Then showNews moves on to the next item.
     */
    private val lastNews = mutableListOf<News>()
    var isUpdateCategories = false
    /**
     * Set from the active profile in updateProfileAge. It stays null for non-KIDS profiles and for
     * kids profiles without a birth date.
     */
    override var profileAge: Int? = null
    /**
     * Reads false until the user LiveData holds data.
     */
    override val allowDownload: Boolean
        get() = settingsViewModel.userLiveData.value?.data?.allowDownload ?: false

    /**
     * Handed to every news dialog as the close action. A persistent news item under the feature
     * flag is never dequeued; instead the whole queue is refetched.
     */
    private val readNewsCallback: (News) -> Unit = { news ->
        // news that should not close while the feature flag is on: reset the list and fetch again
        if (news.shouldNotClose && newsFeatureFlag) {
            lastNews.clear()
            newsViewModel.getNews()
        } else {
            newsViewModel.viewNews(news) {
                // if news was displayed successfully, remove the item from the local list to avoid loop
                lastNews.removeFirstOrNull()
                showNews()
            }
        }
    }

    var shouldFetchDetails = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Android 14 and later use the per-activity transition API; older versions fall back to
        // the deprecated pending transition with the same animations.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            overrideActivityTransition(
                Activity.OVERRIDE_TRANSITION_OPEN,
                R.anim.transform_x_axis_in,
                R.anim.transform_x_axis_out,
            )
        } else {
            @Suppress("DEPRECATION")
            overridePendingTransition(R.anim.transform_x_axis_in, R.anim.transform_x_axis_out)
        }

        updateViewModel.setLatestVersion("1.4.1")

        // The trial info dialog appears on the first launch only. The Play update helper below can
        // set the initial-launch flag back to true through its callback.
        if (settingsViewModel.isInitialLaunch()) {
            if (isTrialAccount()) {
                showTrialAccountInfoDialog(this@MainActivity)
            }
            settingsViewModel.setInitialLaunch(false)
        }

        if (intent.getBooleanExtra(DOWNLOADS_KEY, false)) {
            // The extra is removed before navigating, so this intent triggers the jump to
            // downloads only once.
            intent.removeExtra(DOWNLOADS_KEY)
            // The downloads counter is refreshed only when every bottom bar data source has loaded
            // successfully; the same check is used in onBottomBarItemClick and onBackPressed.
            if (settingsViewModel.bottomBarStateFlow.value.isAllSuccess) {
                settingsViewModel.updateDownloadsStatus()
            }
            NavigationUtils.gotoDownload(this@MainActivity, profileAge = profileAge)
        }

        // A reminder is handled only until showedReminder is set, which happens in
        // handlerReminderIntent after the channel opens.
        if (!settingsViewModel.showedReminder) {
            handlerReminderIntent(intent)
        }
        // On restore, both saved flags come back and the update dialog flag is cleared.
        savedInstanceState?.run {
            isUpdateCategories = getBoolean(KEY_UPDATE_LIVE_TV)
            isRefresh = getBoolean(KEY_REFRESH_SCREEN)
            isShowUpdateDialog = false
        }
        initViewModel()
        initView()
        // The first builder is applied on create (a restored activity keeps its fragments); a share
        // intent waits for the profile, as updateProfileAge handles it.
        if (savedInstanceState == null && !intent.getBooleanExtra(SHARE_INTENT_EXTRA, false)) {
            handleIntent(intent)
        }

        UpdateUtils.updateWithPlayStore(
            this,
            changeInitialCallback = { settingsViewModel.setInitialLaunch(true) },
        )

        val subtitlesDownloadWorker = OneTimeWorkRequestBuilder<SubtitlesDownloadWorker>()
            .setConstraints(
                Constraints.Builder().setRequiredNetworkType(NetworkType.CONNECTED).build(),
            )
            .build()

        val deleteLostDownloadsWorker = OneTimeWorkRequestBuilder<DeleteLostDownloadsWorker>()
            .build()
        // KEEP means that while a DOWNLOADS_MIGRATION chain is already enqueued or running, a new
        // one is dropped. The subtitles worker starts only after the delete worker and only on a
        // connected network.
        workManager
            .beginUniqueWork(
                "DOWNLOADS_MIGRATION",
                ExistingWorkPolicy.KEEP,
                deleteLostDownloadsWorker,
            )
            .then(subtitlesDownloadWorker)
            .enqueue()
        // android 13
        if (isCurrentSdkMoreOrEquals(33)) {
            PermissionsUtil.requestPermission(
                this,
                PermissionsUtil.Permission.POST_NOTIFICATIONS,
            )
        }
        logDeviceResolution(screenResolution())
        // Each back-stack change reports the current fragment, which selects the highlighted tab.
        FragmentTransactionUtils.manageStackChanges(supportFragmentManager) {
            manageBottomBar(it)
        }
    }

    private fun initViewModel() {
        // The user result makes the bottom bar visible, may show renewal dialogs, and syncs search
        // with the user.
        settingsViewModel.userLiveData.handleOnce(this, Observer {
            configBottomBar(it.allowDownload)
            onRenewSubscriptionCheck(it)
            lifecycleScope.launch {
                settingsViewModel.synchronizeSearchAndUser()
            }
        })

        lifecycleScope.launch {
            // Profile states are collected from CREATED, so a share intent can still be released
            // while the activity is stopped. Settings are collected only from STARTED.
            repeatOnLifecycle(Lifecycle.State.CREATED) {
                profileViewModel.actionStateFlow.collect { state ->
                    updateProfileAge(state)
                }
            }
        }
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                settingsViewModel.settingsScreenStateFlow.collect { state ->
                    updateProfileSettings(state)
                }
            }
        }

        // Completed news are queued and shown one by one; a QR news comes back with its url.
        lifecycleScope.launch {
            // collectLatest drops unfinished handling when a newer state arrives. Each loaded
            // state appends its items to the queue rather than replacing it.
            newsViewModel.newsFlow.collectLatest { state ->
                if (!state.isLoading) {
                    lastNews.addAll(state.news)
                    showNews()
                }
            }
        }
        lifecycleScope.launch {
            newsViewModel.qrCodeUrlFlow.collectLatest { showNewsWithQRCode(it) }
        }

        // These requests start only after all collectors above are registered, so their results
        // reach a listener.
        settingsViewModel.updateUser(false)
        profileViewModel.makeActionWithProfile(ProfileViewModel.ProfileAction.READ_ACTIVE)
        settingsViewModel.fetchProfileSettings()
        settingsViewModel.fetchDownloadsStatus()
        settingsViewModel.updateFeatureFlags()
        newsViewModel.getNews()
        DataUsageUtils.mobileNetworkType =
            settingsViewModel.getMobileNetworkType()
        TimeUtils.timeFormat = settingsViewModel.getTimeFormat()
    }

    private fun initView() {
        viewBinding.bottomBar.apply {
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnLifecycleDestroyed(this@MainActivity))
            setContent {
                BottomBar(
                    bottomBarState = settingsViewModel.bottomBarStateFlow
                        .collectAsStateWithLifecycle().value,
                    onItemClick = { onBottomBarItemClick(it) },
                    modifier = Modifier,
                )
            }
        }
        viewBinding.progressBar.indeterminateDrawable?.setColorFilter(
            getBrandColor(),
            PorterDuff.Mode.SRC_IN,
        )
    }

    private fun onBottomBarItemClick(bottomBarItem: BottomBarTab) {
        // The flag is cleared on every tab click and set again only for the search tab.
        isSearchOpen = false
        when (bottomBarItem) {
            BottomBarTab.HOME -> {
                // An empty back stack means home is already the root on screen, so a second tap
                // scrolls to the top instead of navigating.
                if (supportFragmentManager.backStackEntryCount == 0) {
                    scrollToTop()
                } else {
                    NavigationUtils.gotoHome(this, true, isTabPressedFromSearch)
                }
            }
            BottomBarTab.SEARCH -> {
                isSearchOpen = true
                val fragments = supportFragmentManager.fragments
                    .filterIsInstance<AbsFragment>()
                val lastFragment = fragments.lastOrNull()
                // With fewer than two AbsFragments, the index is -1 or less and getOrNull gives
                // null. For example, a list of size 1 gives index -1, so null.
                val penultimateFragment = fragments.getOrNull(fragments.lastIndex - 1)
                // If details were opened from search, going back returns to that search screen
                // instead of stacking a new one.
                if (lastFragment is DetailsFragment && penultimateFragment is SearchTabFragment) {
                    onBackPressed()
                } else if (lastFragment is SearchTabFragment) {
                    (lastFragment as? ScrollableFragment)?.scrollToTop()
                } else {
                    NavigationUtils.gotoSearch(this, profileAge)
                }
            }
            BottomBarTab.DOWNLOADS -> {
                if (settingsViewModel.bottomBarStateFlow.value.isAllSuccess) {
                    settingsViewModel.updateDownloadsStatus()
                }
                // Tapping downloads while it is already the enabled tab scrolls it to the top.
                if (settingsViewModel.bottomBarStateFlow.value.enabledTab ==
                    BottomBarTab.DOWNLOADS
                ) {
                    scrollToTop()
                } else {
                    NavigationUtils.gotoDownload(this, isTabPressedFromSearch, profileAge)
                }
            }
            BottomBarTab.PROFILE_SETTINGS -> {
                val fragments = supportFragmentManager.fragments
                // Unlike the search branch, this looks at the last of all fragments, not only
                // AbsFragments.
                val lastFragment = fragments.last()
                if (lastFragment is NewSettingsFragment) {
                    lastFragment.onActiveTabClick()
                } else {
                    NavigationUtils.gotoSettings(
                        this,
                        createFragment = isTabPressedFromSearch,
                    )
                }
            }
            else -> Unit
        }
        // The progress bar is tinted with the brand color again after every tab click.
        viewBinding.progressBar.indeterminateDrawable?.setColorFilter(
            getBrandColor(),
            PorterDuff.Mode.SRC_IN,
        )
    }

    private fun updateProfileAge(state: BaseFlowStates) {
        when (state) {
            is ProfileCRUDFlowStates.GetProfile -> {
                // The new avatar URL wins when present; otherwise the profile's avatarUrl is used.
                settingsViewModel.setProfileAvatarBottomBarUrl(state.profile.newAvatar
                    ?.newAvatarUrl
                    ?: state.profile.avatarUrl)
                // For example, a KIDS profile with a birth date gets the age from calculateAge. A
                // KIDS profile without a birth date, any other type, or a null type leaves
                // profileAge null.
                profileAge = state.profile.profileType?.let { profileType ->
                    if (profileType == Profile.ProfileType.KIDS) {
                        state.profile.dateOfBirth?.let {
                            TimeUtils.calculateAge(it)
                        }
                    } else {
                        null
                    }
                }
                // Offline, the activity looks for local downloads and starts the warning
                // collector. Online, a pending share intent is handled once, because its flag is
                // removed first.
                if (NetworkUtils.isNetworkError(this)) {
                    settingsViewModel.checkIfDownload()
                    checkDownload()
                } else if (intent.getBooleanExtra(SHARE_INTENT_EXTRA, false)) {
                    intent.removeExtra(SHARE_INTENT_EXTRA)
                    handleIntent(intent)
                }
            }
            is BaseFlowStates.Error<*> -> {
                // The error goes to handleError; when offline, the same downloads check as the
                // profile branch also runs.
                handleError(state.error)
                if (NetworkUtils.isNetworkError(this)) {
                    settingsViewModel.checkIfDownload()
                    checkDownload()
                }
            }
            else -> Unit
        }
    }

    /**
     * Holds the collector started by checkDownload, so repeated offline results do not start a
     * second one.
     */
    private var checkDownloadJob: Job? = null

    /**
     * Starts a single collector, reused while it is active. It keeps running while the activity
     * is at least CREATED and shows the offline dialog each time local downloads are found.
     */
    private fun checkDownload(): Job = checkDownloadJob?.takeIf { it.isActive } ?: lifecycleScope.launch {
        repeatOnLifecycle(Lifecycle.State.CREATED) {
            // A null value counts as no downloads. The positive dialog action opens downloads with
            // the current profile age.
            settingsViewModel.checkIfDownloadFlow.collect { hasDownloads ->
                if (hasDownloads == true) showDisconnectedWarning(this@MainActivity) {
                    if (it == DialogActionType.POSITIVE) NavigationUtils.gotoDownload(this@MainActivity, profileAge = profileAge)
                }
            }
        }
    }.also { checkDownloadJob = it }

    private fun updateProfileSettings(state: SettingsScreenState) {
        // Nothing is updated when settings are null. A missing language becomes an empty string
        // before getLanguageName.
        state.settings?.apply {
            settingsViewModel.setAudioLanguage(
                getLanguageName(defaultAudioLanguage.orEmpty()),
            )
        }
    }

    private fun showNews() {
        // Only the head of the queue is shown. STANDARD news opens a dialog at once, while QR_CODE
        // news first asks for its URL, which arrives through qrCodeUrlFlow into
        // showNewsWithQRCode.
        if (lastNews.isNotEmpty()) {
            lastNews.first().run {
                when (type) {
                    NewsType.STANDARD -> ComposeNewsWithImageDialog(
                        this@MainActivity,
                        this,
                        newsFeatureFlag,
                        readNewsCallback,
                    ).show()
                    NewsType.QR_CODE -> newsViewModel.getQrCodeUrl(this)
                    else -> Unit
                }
            }
        }
    }

    private fun showNewsWithQRCode(news: News) {
        // The extra action opens the QR URL in a viewer. The news is then marked as viewed and
        // dequeued, unless it is persistent under the feature flag, using the same rule as
        // readNewsCallback.
        ComposeNewsWithImageDialog(
            this,
            news,
            newsFeatureFlag,
            readNewsCallback,
            {
                startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(news.qrCodeUrl)))
                if (!newsFeatureFlag || !it.shouldNotClose) {
                    newsViewModel.viewNews(it) {
                        lastNews.removeFirstOrNull()
                        showNews()
                    }
                }
            },
        ).show()
    }

    private fun scrollToTop() {
        val homeFragment =
            supportFragmentManager.findFragmentById(R.id.home_fragment) as? HomeFragment
        // The first child of the home fragment is treated as the visible home tab. Both it and the
        // downloads fragment are scrolled when present.
        val homeTabFragment = homeFragment?.childFragmentManager?.fragments?.get(0)
        val downloadFragment = supportFragmentManager.findFragmentById(R.id.fragment_container)
                as? DownloadFragment
        (homeTabFragment as? ScrollableFragment)?.scrollToTop()
        downloadFragment?.scrollToTop()
    }

    private fun onRenewSubscriptionCheck(user: User) {
        // The notification token is sent whenever this check runs.
        sendNotificationToken()
        val millsFromExpiration = calculateExpirationTimeDifference(user)
        val expirationTime = getExpirationTime(millsFromExpiration)
        val hoursFromExpiration = TimeUtils.millsToHour(millsFromExpiration)
        // For example, if the account expires 30 hours from now and millsToHour gives 30, the
        // dialog shows. An expiry in the past gives a negative value and no dialog. A reseller
        // website and a non-restored activity are also required.
        if (hoursFromExpiration in 0..48 && user.display.resellerWebsite.isNullOrBlank().not() &&
            !isRestore()
        ) {
            // Trial accounts get the buy dialog with the reseller name; others get the renew
            // dialog.
            if (isTrialAccount()) {
                showTrialAccountExpirationDialog(
                    expirationTime,
                    user.display.reseller.orEmpty(),
                    user.display.resellerWebsite.orEmpty(),
                )
            } else {
                showRenewSubscriptionDialog(expirationTime, user.display.resellerWebsite.orEmpty())
            }
        }
    }

    private fun calculateExpirationTimeDifference(user: User): Long {
        // The expiration timestamp is in seconds, so it is scaled to milliseconds before the
        // current time is subtracted. A null timestamp becomes 0, giving a large negative
        // difference.
        return user.expirationTimestamp.orZero().times(1000).minus(TimeUtils.getCurrentTime())
    }

    /**
     * For example, 90,061,000 ms gives 1 day and 1 hour, so the days/hours format shows 1 and 1.
     * 3,720,000 ms gives 0 days, 1 hour and 2 minutes, so the hours/minutes format is used.
     */
    private fun getExpirationTime(expirationDateTimestamp: Long) =
        expirationDateTimestamp.toDuration(DurationUnit.MILLISECONDS).run {
            val days = inWholeDays
            val hours = (this - days.toDuration(DurationUnit.DAYS)).inWholeHours
            val minutes = (
                this - days.toDuration(DurationUnit.DAYS) -
                    hours.toDuration(DurationUnit.HOURS)
                ).inWholeMinutes

            when {
                days > 0 -> getString(R.string.days_hours_format, days, hours)
                hours > 0 -> getString(R.string.hours_minutes_format, hours, minutes)
                else -> getString(R.string.minutes_format, minutes)
            }
        }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray,
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // check if the result is record audio
        if (requestCode == PermissionsUtil.Permission.RECORD_AUDIO.requestCode) {
            // An empty result array, as when the request is cancelled, counts as not granted
            // because firstOrNull returns null.
            val isNotGranted = grantResults.firstOrNull() != PackageManager.PERMISSION_GRANTED
            // if the permission is not granted, show info message
            if (isNotGranted) {
                showQuickSnackBar(R.string.toast_cannot_record)
            }
        }
    }

    override fun onResume() {
        super.onResume()
        refresh()
        // The TV check runs on every resume, so the warning can appear again each time the
        // activity returns.
        checkIfTv()
    }

    override fun onStart() {
        super.onStart()
        networkBroadcastReceiver.register(this)
    }

    override fun onStop() {
        super.onStop()
        networkBroadcastReceiver.unregister(this)
    }

    override fun onBackPressed() {
        // After super pops the stack, the new top fragment is checked. If it is downloads, the
        // counter is refreshed when all data has loaded. At the root, the user confirms exit
        // instead.
        if (supportFragmentManager.backStackEntryCount >= 1) {
            super.onBackPressed()
            val fragments = supportFragmentManager.fragments
            // check if the current screen is downloads so to determine if need to update the status counter
            if (fragments.last() is DownloadFragment &&
                settingsViewModel.bottomBarStateFlow.value.isAllSuccess
            ) {
                settingsViewModel.updateDownloadsStatus()
            }
        } else {
            showHomeExitDialog(
                this,
                onAgree = { finish() },
            )
        }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // With SINGLE_TOP, a new intent reaches an existing instance here. It is handled
        // immediately, and the share flag is not consulted.
        handleIntent(intent)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // Both flags are written before super so they are part of the saved bundle that onCreate
        // reads back.
        outState.putBoolean(KEY_UPDATE_LIVE_TV, isUpdateCategories)
        outState.putBoolean(KEY_REFRESH_SCREEN, isRefresh)
        super.onSaveInstanceState(outState)
    }

    override fun onTrialButtonClick() {
        // Nothing happens until user data is loaded. The dialog uses the live time left, computed
        // now.
        settingsViewModel.userLiveData.value?.data?.apply {
            showTrialAccountExpirationDialog(
                getExpirationTime(calculateExpirationTimeDifference(this)),
                display.reseller.orEmpty(),
                display.resellerWebsite.orEmpty(),
            )
        }
    }

    private fun showRenewSubscriptionDialog(
        expirationTime: String,
        resellerWebsite: String,
    ) {
        val dialogTitle = getString(R.string.renew_subscription_title)
        val dialogMessage =
            getString(R.string.renew_subscription_message, expirationTime, resellerWebsite)
        // The dialog cannot be dismissed by tapping outside. The renew button passes the reseller
        // website to OpenRenewSubscriptionSite.
        ComposeAlert(
            this@MainActivity,
            dialogTitle,
            cancelable = false,
            positiveButtonResource = R.string.renew_button,
            positiveButtonClickListener = {
                OpenRenewSubscriptionSite(resellerWebsite, this@MainActivity).invoke()
            },
            dismissButtonResource = R.string.ok,
            message = dialogMessage,
        ).show()
    }

    private fun showTrialAccountExpirationDialog(
        expirationTime: String,
        resellerName: String,
        resellerWebsite: String,
    ) {
        val dialogMessage = resources.getString(
            R.string.trial_account_expiration_message,
            expirationTime,
            resellerName,
            "",
        )
        val dialogTitle = getString(R.string.trial_account_title)
        // Same non-cancelable layout as the renew dialog. The buy button passes the website to
        // OpenTrialExpirationSite, while the message shows only the time and the reseller name.
        ComposeAlert(
            this@MainActivity,
            dialogTitle,
            cancelable = false,
            positiveButtonResource = R.string.trial_account_buy,
            positiveButtonClickListener = {
                OpenTrialExpirationSite(resellerWebsite, this@MainActivity).invoke()
            },
            dismissButtonResource = R.string.ok,
            message = dialogMessage,
        ).show()
    }

    private fun handleIntent(intent: Intent) {
        // An intent without a builder extra leaves the screen unchanged.
        getFragmentBuilder(intent)?.apply {
            setupFragment(build(), transactionType, animationType)
        }
    }

    private fun handlerReminderIntent(intent: Intent) {
        // A missing profile id falls back to DEFAULT_PROFILE. Without LiveTv data, nothing is
        // done.
        val profileId = intent.getIntExtra(KEY_REMINDER_PROFILE, DEFAULT_PROFILE)
        val liveTvData = intent.getSerializableExtra(KEY_REMINDER_LIVE_TV) as? LiveTv
        if (liveTvData != null) {
            profileViewModel.activateProfile(profileId)
            lifecycleScope.launch {
                // first suspends until the profile reports ProfileActivated. Home is then placed
                // on the back stack beneath the channel details, so back returns to home. The
                // coroutine ends with the lifecycle scope.
                profileViewModel.activateStateFlow.first { it is UtilityProfileFlowStates.ProfileActivated }.let {
                    supportFragmentManager.beginTransaction().let { transaction ->
                        transaction.replace(R.id.home_fragment, HomeFragment.create(true))
                        transaction.addToBackStack(null)
                        transaction.commit()
                    }
                    NavigationUtils.gotoChannelDetails(
                        this@MainActivity,
                        liveTvData,
                        isTrialAccount(),
                    )
                    settingsViewModel.showedReminder = true
                }
            }
        }
    }

    private fun setupFragment(
        fragment: Fragment,
        transactionType: FragmentTransactionUtils.TransactionType,
        animationType: FragmentTransactionUtils.AnimationType,
    ) {
        // Every builder-driven fragment goes into fragment_container.
        FragmentTransactionUtils.manageTransaction(
            supportFragmentManager,
            R.id.fragment_container,
            fragment,
            transactionType,
            animationType,
        )
    }

    private fun manageBottomBar(currentFragment: Fragment) {
        // Any fragment type not listed maps to the HOME tab.
        settingsViewModel.setEnabledBottomBarTab(
            when (currentFragment) {
                is HomeFragment -> BottomBarTab.HOME
                is SearchFragment -> BottomBarTab.SEARCH
                is DownloadFragment -> BottomBarTab.DOWNLOADS
                is NewSettingsFragment -> BottomBarTab.PROFILE_SETTINGS
                else -> BottomBarTab.HOME
            },
        )
    }

    private fun configBottomBar(allowDownload: Boolean) {
        settingsViewModel.setBottomBarAllowDownload(allowDownload)
        // The bottom bar becomes visible only once user data has arrived.
        viewBinding.bottomBar.visibility = View.VISIBLE
    }

    private fun sendNotificationToken() {
        // A failed token task is ignored, and a null token is sent as an empty string.
        FirebaseMessaging.getInstance().token.addOnCompleteListener { task ->
            if (task.isSuccessful.not()) {
                return@addOnCompleteListener
            }
            val token = task.result.orEmpty()
            settingsViewModel.updateNotificationToken(token)
        }
    }

    private fun checkIfTv() {
        DeviceUtils.isTV(this).ifTrue {
            showTvWarningDialog(this@MainActivity)
        }
    }

    private fun refresh() {}

    companion object {
        private const val DOWNLOADS_KEY = "DOWNLOADS_KEY"
        private const val KEY_REMINDER_LIVE_TV = "KEY_LIVE_TV_DATA"
        private const val KEY_REMINDER_PROFILE = "KEY_REMINDER_PROFILE"
        private const val KEY_FRAGMENT_BUILDER = "KEY_FRAGMENT_BUILDER"
        private const val SHARE_INTENT_EXTRA = "SHARE_INTENT_EXTRA"
        private const val KEY_UPDATE_LIVE_TV = "KEY_UPDATE_LIVE_TV"
        private const val KEY_REFRESH_SCREEN = "KEY_REFRESH_SCREEN"
        private const val DEFAULT_PROFILE = 0

        /**
         * Used for builder-driven navigation. A true isShareIntent defers building until the
         * active profile has been read in updateProfileAge.
         */
        fun createIntent(
            context: Context,
            fragmentBuilder: FragmentBuilder,
            isShareIntent: Boolean = false,
        ): Intent {
            return Intent(context, MainActivity::class.java).apply {
                addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
                addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
                putExtra(KEY_FRAGMENT_BUILDER, fragmentBuilder)
                putExtra(SHARE_INTENT_EXTRA, isShareIntent)
            }
        }

        /**
         * Used for reminders. NEW_TASK lets a non-activity context start it, and CLEAR_TASK drops
         * any existing task.
         */
        fun createIntent(context: Context, profileId: Int, liveTv: LiveTv): Intent {
            return Intent(context, MainActivity::class.java).apply {
                flags = Intent.FLAG_ACTIVITY_NEW_TASK or
                    Intent.FLAG_ACTIVITY_CLEAR_TASK
                putExtra(KEY_REMINDER_PROFILE, profileId)
                putExtra(KEY_REMINDER_LIVE_TV, liveTv)
            }
        }

        private fun getFragmentBuilder(intent: Intent): FragmentBuilder? {
            // A missing extra gives null, which handleIntent treats as nothing to show.
            return intent.getSerializableExtra(KEY_FRAGMENT_BUILDER) as FragmentBuilder?
        }
    }
}
