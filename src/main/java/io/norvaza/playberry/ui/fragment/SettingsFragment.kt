/*
 * Builds the settings screen and writes each user choice back to the view models, the process
 * default time zone or background work. SettingsViewModel supplies stored values and category
 * lists, and ProfileViewModel supplies the active profile. initViewModels wires the observers and
 * flow collectors and starts the first loads, and initViews fills every control from stored values
 * and attaches its listener. Choosing a setting mostly writes a view-model property at once.
 * Language changes restart the task, and mobile network changes first check active downloads and
 * may ask before pausing them. Cache clearing and logout both enqueue a worker and then return to
 * the login screen.
 */
package io.norvaza.playberry.ui.fragment

import android.content.Context
import android.content.Intent
import android.content.res.Resources
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager
import by.kirich1409.viewbindingdelegate.viewBinding
import io.norvaza.core.enums.AppCategory
import io.norvaza.core.stateflow.BaseFlowStates
import io.norvaza.core.stateflow.ProfileCRUDFlowStates
import io.norvaza.core.statelivedata.handle
import io.norvaza.core.utils.BrandingUtils
import io.norvaza.core.utils.LocaleUtils
import io.norvaza.core.utils.NetworkUtils
import io.norvaza.core.utils.TimeUtils
import io.norvaza.core.utils.getLanguageName
import io.norvaza.core.utils.getNativeDisplayLanguage
import io.norvaza.core.utils.mapStringRes
import io.norvaza.core.utils.toUserInfoList
import io.norvaza.core.viewmodel.SettingsScreenState
import io.norvaza.core.viewmodel.SettingsViewModel
import io.norvaza.core.viewmodel.profile.ProfileViewModel
import io.norvaza.data.entity.Credentials
import io.norvaza.data.entity.Language
import io.norvaza.data.entity.category.base.Category
import io.norvaza.data.entity.profile.Profile
import io.norvaza.data.entity.user.User
import io.norvaza.data.entity.user.UserInfo
import io.norvaza.data.enumes.AppLanguage
import io.norvaza.data.enumes.MobileNetworkType
import io.norvaza.data.enumes.MyListCategory
import io.norvaza.data.enumes.PlayerType
import io.norvaza.data.enumes.TimeFormat
import io.norvaza.phonecoreui.AbsActivity
import io.norvaza.phonecoreui.AbsRefreshableFragment
import io.norvaza.phonecoreui.extension.ifNetworkConnected
import io.norvaza.phonecoreui.extension.isTrialAccount
import io.norvaza.phonecoreui.interfaces.MainFragment
import io.norvaza.phonecoreui.model.DropdownItem
import io.norvaza.phonecoreui.utils.ImageUtils
import io.norvaza.phonecoreui.utils.showDropdownDialog
import io.norvaza.phonecoreui.utils.showForSubscribersOnlyDialog
import io.norvaza.phonecoreui.widgets.Spinner
import io.norvaza.playberry.R
import io.norvaza.playberry.background.workers.DeleteNotFinishedDownloadsWorker
import io.norvaza.playberry.background.workers.PauseAllDownloadsWorker
import io.norvaza.playberry.databinding.FragmentSettingsBinding
import io.norvaza.playberry.ui.activity.MainActivity
import io.norvaza.playberry.ui.adapter.UserInfoAdapter
import io.norvaza.playberry.ui.widget.RadioTextImage
import io.norvaza.playberry.utils.objects.DataUsageUtils
import io.norvaza.phonecoreui.utils.DialogActionType
import io.norvaza.playberry.utils.objects.NavigationUtils
import io.norvaza.phonecoreui.utils.showClearAllSearchHistoryDialog
import io.norvaza.phonecoreui.utils.showClearCacheDialog
import io.norvaza.phonecoreui.utils.showDownloadsPauseWarning
import io.norvaza.phonecoreui.utils.showLogoutDialog
import io.norvaza.phonecoreui.utils.showSelectCategoriesDialog
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import java.util.Locale
import java.util.TimeZone

/**
 * The fragment is refreshable, so refresh re-reads the active profile. As a MainFragment it can be
 * hosted by the main activity.
 */
class SettingsFragment : AbsRefreshableFragment(R.layout.fragment_settings), MainFragment {

    /**
     * Scoped to this fragment, so its state lives only as long as the fragment does.
     */
    internal val settingsViewModel: SettingsViewModel by viewModels { appViewModelFactory }
    /**
     * Scoped to the activity, so other fragments of the same activity share this instance and its
     * action flow.
     */
    internal val profileViewModel: ProfileViewModel by activityViewModels { appViewModelFactory }
    internal val viewBinding by viewBinding<FragmentSettingsBinding>()

    private val infoAdapter = UserInfoAdapter()

    /**
     * Set by onProfile each time a GetProfile state arrives; stays null until the first one.
     */
    internal var currentProfile: Profile? = null
    /**
     * Gates the four category dialogs: onMovieCategories and the others show a dialog only while
     * this is true. Each category spinner tap sets it to true, an audio language pick that
     * refetches settings sets it to false, and it is saved and restored with the instance state.
     */
    internal var isShowDialog = true
    /**
     * A one-shot callback. setupNetworkConnection stores it, and onDownloadCount invokes it once
     * with whether any download is active and then clears it.
     */
    private var onHasActiveDownloads: ((hasActiveDownloads: Boolean) -> Unit)? = null
    /**
     * Rebuilt from the settings state each time non-null settings arrive, with each language's
     * isEnabled flag set. It is empty until then.
     */
    internal val availableLanguages = mutableListOf<Language>()

    /**
     * LiveData observers follow the fragment's lifecycle, while the two flows are collected on the
     * view lifecycle.
     */
    override fun initViewModels() {
        settingsViewModel.userLiveData.observeState(this, ::onUser)
        settingsViewModel.movieCategoryLiveData.handle(this, ::onMovieCategories)
        settingsViewModel.tvShowCategoryLiveData.handle(this, ::onTvShowCategories)
        settingsViewModel.sportEventCategoryLiveData.handle(this, ::onSportEventCategories)
        settingsViewModel.liveTvCategoryLiveData.handle(this, ::onLiveTvCategories)

        // Asks for the user data behind onUser, which fills the account info list.
        settingsViewModel.updateUser(false)

        // repeatOnLifecycle starts both collectors each time the view reaches STARTED and cancels
        // them when it drops below. Updates arriving while stopped are not applied until
        // collection restarts.
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch {
                    profileViewModel.actionStateFlow.collect { updateProfileState(it) }
                }
                launch {
                    settingsViewModel.settingsScreenStateFlow.collect { updateSettingsScreenState(it) }
                }
            }
        }

        // The result comes back through actionStateFlow to updateProfileState, which sets the
        // toolbar avatar. fetchProfileSettings likewise answers through settingsScreenStateFlow.
        profileViewModel.makeActionWithProfile(ProfileViewModel.ProfileAction.READ_ACTIVE)
        settingsViewModel.fetchProfileSettings()
    }

    /**
     * Every control is set from the view model's stored value before or alongside attaching its
     * listener, so the screen opens showing the saved settings.
     */
    override fun initViews() {
        // isLanguageChanged lives in the companion object, so it survives the activity restart
        // that a language change triggers. On the first initViews after that restart, the flag is
        // consumed, the default time zone is reapplied from defaultTimeZone, and the rest of the
        // view setup is skipped for that one call.
        if (isLanguageChanged) {
            isLanguageChanged = false
            TimeZone.setDefault(TimeUtils.getTimeZone(settingsViewModel.defaultTimeZone))
            return
        }

        // Configures the toolbar for a top-level screen: only the logo, title and profile button
        // are shown.
        viewBinding.toolbar.apply {
            ImageUtils.loadIntoLogo(requireContext(), BrandingUtils.logo, logo)
            (startToolbarText.layoutParams as ViewGroup.MarginLayoutParams).marginStart =
                context.resources.getDimension(R.dimen.default_margin_ultra_big).toInt()
            backVisibility = false
            spinnerVisibility = false
            sectionVisibility = false
            firstButtonVisibility = false
            secondButtonVisibility = false
            profileVisibility = true
            trialButtonVisibility = false
            startToolbarText.text = context.resources.getString(R.string.settings_title)
            setBackgroundColor(resources.getColor(R.color.black_90))

            // Opening the profiles screen is guarded by the network check.
            setProfileButtonClickListener {
                ifNetworkConnected(OpenProfilesScreen(this@SettingsFragment))
            }
        }

        // App language
        viewBinding.appLanguage.spinner.apply {
            // The list may be narrowed to the device's languages; see getLanguageList.
            val languages = getLanguageList()
            val dataList: List<DropdownItem> = languages.map { DropdownItem(it) }
            val locale = Locale(settingsViewModel.appLanguage.code)
            val curLanguage = locale.getNativeDisplayLanguage()
            val currentItem = DropdownItem(
                curLanguage.ifBlank { getString(R.string.settings_app_language_system) }
            )
            text = currentItem.text
            // The chosen label is matched back to an AppLanguage by comparing native display
            // names. The system label has no match and a blank code gives an empty name, so both
            // end as AppLanguage.SYSTEM. A SYSTEM choice sets LocaleUtils.locale to null and the
            // activity falls back to LocaleUtils.defaultLocale.
            onItemClickAction = { selectedItem ->
                val curLang = settingsViewModel.appLanguage
                var selectedLang = AppLanguage.values().find { language ->
                    Locale(language.code).getNativeDisplayLanguage() == selectedItem.text
                }

                if (selectedLang == null) {
                    selectedLang = AppLanguage.SYSTEM
                }
                settingsViewModel.appLanguage = selectedLang
                LocaleUtils.locale = if (selectedLang.code.isNotBlank()) Locale(selectedLang.code) else null
                (activity as AbsActivity).setLanguage(LocaleUtils.locale ?: LocaleUtils.defaultLocale)
                if (selectedLang != curLang) {
                    // Only an actual change restarts the app; picking the current language just
                    // reapplies it.
                    isLanguageChanged = true
                    restartStartup()
                }
            }
            // The dropdown reads onItemClickAction when it opens, so the handler set above is the
            // one used.
            onTouchEventAction = getSpinnerOnTouchEventAction(this, dataList)
        }

        // Save login
        viewBinding.saveLogIn.apply {
            // Both switches here write the stored flag directly on each toggle.
            onSwitchChangeListener = {
                settingsViewModel.saveLogin = isChecked()
            }

            setChecked(settingsViewModel.saveLogin)
        }

        // Remember profile
        viewBinding.rememberProfile.apply {
            onSwitchChangeListener = {
                settingsViewModel.rememberProfile = isChecked()
            }

            setChecked(settingsViewModel.rememberProfile)
        }

        // Wi-Fi only
        viewBinding.wifiOnly.apply {
            // Turning Wi-Fi only on greys out the mobile network choice and requests WIFI_ONLY.
            // Turning it off selects the second radio, ALWAYS_ASK, and requests that type. Each
            // request goes through setupNetworkConnection, which may ask about active downloads
            // before saving.
            onSwitchChangeListener = {
                viewBinding.mobileNetwork.isDisabled = isChecked()

                if (isChecked()) {
                    setupNetworkConnection(MobileNetworkType.WIFI_ONLY)
                } else {
                    viewBinding.mobileNetworkChecker.radioGroup.check(R.id.radioButton2)
                    setupNetworkConnection(MobileNetworkType.ALWAYS_ASK)
                }
            }
            shouldNotifyListener = false

            // The initial switch and disabled states come from the stored type, not from the
            // listener.
            val isWifiOnly = settingsViewModel.getMobileNetworkType() == MobileNetworkType.WIFI_ONLY
            setChecked(isWifiOnly)
            viewBinding.mobileNetwork.isDisabled = isWifiOnly
        }
        viewBinding.mobileNetworkChecker.apply {
            // Radio one maps to ALLOW_MOBILE_DATA and radio two to ALWAYS_ASK. A stored WIFI_ONLY
            // matches neither, so setupRadioGroup checks the second radio.
            setupRadioGroup(this, settingsViewModel.getMobileNetworkType(),MobileNetworkType.ALLOW_MOBILE_DATA, MobileNetworkType.ALWAYS_ASK) { mobileNetworkType ->
                setupNetworkConnection(mobileNetworkType)
            }
        }

        // Account info
        viewBinding.accountInfo.apply {
            // The account list uses its own adapter. onUser refills it and then hides the list.
            viewBinding.recyclerView.layoutManager = LinearLayoutManager(viewBinding.recyclerView.context)
            viewBinding.recyclerView.adapter = infoAdapter
            // Runs when the section needs its content height. It measures the list, makes it
            // visible and returns the measured height.
            heightCalculateCallback = {
                viewBinding.recyclerView.measure(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                val height = viewBinding.recyclerView.measuredHeight
                viewBinding.recyclerView.visibility = View.VISIBLE
                height
            }
        }

        // Date and time
        viewBinding.dateAndTime.apply {

            val timeFormat = viewBinding.timeFormat
            timeFormat.onSwitchChangeListener = {
                settingsViewModel.timeFormat =
                    if (timeFormat.isChecked()) TimeFormat.TWENTY_FOUR_HOUR else TimeFormat.TWELVE_HOUR
            }
            timeFormat.setChecked(settingsViewModel.timeFormat == TimeFormat.TWENTY_FOUR_HOUR)

            with(settingsViewModel) {
                // automaticTimeZone is nullable in the binding, so this block runs only when the
                // layout has that switch.
                viewBinding.automaticTimeZone?.let {
                    it.setChecked(saveDefaultTimeZone)
                    viewBinding.timeZone.isDisabled = saveDefaultTimeZone
                    // The listener is attached after layout so restoring the state does not trigger it
                    post {
                        // With automatic time zone on, the spinner is locked and shows
                        // defaultTimeZone. With it off, the spinner shows the user's stored
                        // timeZone. Either way, TimeZone.setDefault changes the default time zone
                        // for the whole process, not only for this screen.
                        it.onSwitchChangeListener = {
                            saveDefaultTimeZone = it.isChecked()
                            viewBinding.timeZone.isDisabled = it.isChecked()
                            val currentTimeZone = if (it.isChecked()) defaultTimeZone else timeZone
                            viewBinding.timeZone.spinner.text = DropdownItem(TimeUtils.getTimeZoneString(currentTimeZone)).text
                            TimeZone.setDefault(TimeUtils.getTimeZone(currentTimeZone))
                        }
                    }
                }
            }

            // This local shadows the view model's defaultTimeZone. It holds the offset the spinner
            // should show, which depends on the automatic switch.
            val defaultTimeZone =
                if (settingsViewModel.saveDefaultTimeZone) settingsViewModel.defaultTimeZone else settingsViewModel.timeZone

            // Time zone
            viewBinding.timeZone.spinner.apply {
                // The spinner lists the display strings of TimeUtils.timeZones.
                val timeZones = TimeUtils.timeZones
                val dataList = timeZones.map { DropdownItem(TimeUtils.getTimeZoneString(it)) }
                val currentItem = DropdownItem(TimeUtils.getTimeZoneString(defaultTimeZone))
                text = currentItem.text
                // Reads characters at indices 3 to 5 of the chosen display string as an Int and
                // stores that as the time zone. The string must therefore hold a parseable number
                // there, or toInt throws. The choice is then applied as the process default.
                onItemClickAction = {
                    settingsViewModel.timeZone = it.text.substring(3, 6).toInt()
                    TimeZone.setDefault(TimeUtils.getTimeZone(settingsViewModel.timeZone))
                }
                onTouchEventAction = getSpinnerOnTouchEventAction(this, dataList)
            }
        }

        // Content settings
        viewBinding.contentSettings.apply {

            // Movie categories
            viewBinding.movieCategories.spinner.apply {
                // The four category spinners only trigger a fetch. The list arrives through the
                // matching LiveData handler, which shows the selection dialog because isShowDialog
                // was just set.
                text = getString(R.string.settings_select_categories)
                overlapSpinner = true
                onTouchEventAction = {
                    isShowDialog = true
                    settingsViewModel.fetchMovieCategories()
                }
            }

            // TV Show categories
            viewBinding.tvShowCategories.spinner.apply {
                text = getString(R.string.settings_select_categories)
                overlapSpinner = true
                onTouchEventAction = {
                    isShowDialog = true
                    settingsViewModel.fetchTvShowCategories()
                }
            }

            // Sport categories
            viewBinding.sportCategories.spinner.apply {
                text = getString(R.string.settings_select_categories)
                overlapSpinner = true
                onTouchEventAction = {
                    isShowDialog = true
                    settingsViewModel.fetchSportEventCategories()
                }
            }

            // Live TV categories
            viewBinding.liveTvCategories.spinner.apply {
                text = getString(R.string.settings_select_categories)
                overlapSpinner = true
                onTouchEventAction = {
                    isShowDialog = true
                    settingsViewModel.fetchLiveTvCategories()
                }
            }

            // Default home page
            viewBinding.defaultHomePage.spinner.apply {
                // Lists every AppCategory title except TV_GUIDE's.
                val dataList: MutableList<DropdownItem> =
                    AppCategory.values().map { DropdownItem(getString(it.titleResId)) }.toMutableList()
                dataList.remove(DropdownItem(getString(AppCategory.TV_GUIDE.titleResId)))
                // If the stored category is TV_GUIDE, its title is missing from the list. indexOf
                // then gives -1, getOrNull returns null, and the first entry is shown instead.
                val currentItem = dataList.getOrNull(dataList.indexOf(DropdownItem(getString(settingsViewModel.appCategory.titleResId))))
                    ?: dataList[0]
                text = currentItem.text
                // Matches by display title over all categories. If two categories shared a title,
                // the last match would be stored.
                onItemClickAction = {
                    AppCategory.values().forEach { category ->
                        if (getString(category.titleResId) == it.text) {
                            settingsViewModel.appCategory = category
                        }
                    }
                }
                onTouchEventAction = getSpinnerOnTouchEventAction(this, dataList)
            }

            // Default My List category
            viewBinding.defaultMyListCategory.spinner.apply {
                // Builds a label for every MyListCategory, then drops the last one from the
                // choices.
                val dataList = MyListCategory.values().map { DropdownItem(getString(it.mapStringRes())) }
                val trimmedDataList = dataList.subList(0, dataList.lastIndex)
                // The stored category's ordinal position indexes the trimmed list. For the last
                // category that index is past the end, so the first entry is shown.
                val currentItem =
                    trimmedDataList.getOrNull(MyListCategory.values().indexOf(settingsViewModel.myListCategory))
                        ?: trimmedDataList[0]
                text = currentItem.text
                // The position of the picked label maps back to the MyListCategory at the same
                // position.
                onItemClickAction = {
                    settingsViewModel.myListCategory =
                        MyListCategory.values()[trimmedDataList.indexOf(it)]
                }
                onTouchEventAction = getSpinnerOnTouchEventAction(this, trimmedDataList)
            }
        }

        // Player settings
        viewBinding.playerSettings.apply {

            // The seek distance is shown from the stored value, and every change from the
            // increment control is written back.
            viewBinding.playerRewindTimeIncrement.apply {
                setValue(settingsViewModel.playerSeekDistance)
                setIncrementCallback { settingsViewModel.playerSeekDistance = it }
                setCurrentState(settingsViewModel.playerSeekDistance)
            }

            viewBinding.autoplayNextEpisode.apply {
                // Trial accounts get a click that opens the subscribers-only dialog and a switch
                // that cannot toggle. No change listener is attached, so the stored value is never
                // written from here, though setChecked still shows it.
                if (isTrialAccount()) {
                    resetOnClickListener {
                        showForSubscribersOnlyDialog(context)
                    }
                    blockSwitching()
                } else {
                    onSwitchChangeListener = {
                        settingsViewModel.autoplayNextEpisode = isChecked()
                    }
                }
                setChecked(settingsViewModel.autoplayNextEpisode)
            }

            viewBinding.inactivityAlert.apply {
                onSwitchChangeListener = {
                    settingsViewModel.inactivityAlert = isChecked()
                }
                setChecked(settingsViewModel.inactivityAlert)
            }

            viewBinding.liveTvPlayer.apply {
                // Both player pickers map radio one to VLC and radio two to EXO. Any other stored
                // type shows the second radio.
                setupRadioGroup(
                    this,
                    settingsViewModel.liveTvPlayerType,
                    PlayerType.VLC,
                    PlayerType.EXO
                ) { playerType: PlayerType ->
                    settingsViewModel.liveTvPlayerType = playerType
                }
            }

            viewBinding.sportsVodPlayer.apply {
                setupRadioGroup(
                    this,
                    settingsViewModel.vodPlayerType,
                    PlayerType.VLC,
                    PlayerType.EXO
                ) { playerType: PlayerType ->
                    settingsViewModel.vodPlayerType = playerType
                }
            }
        }

        // Audio settings
        viewBinding.audioSettings.apply {

            viewBinding.audioLanguage.spinner.apply {
                // The initial label comes from the current settings state. Before any settings are
                // loaded, the value is treated as an empty string and usually lands on index 0.
                // updateDefaultAudioLanguage corrects the label later.
                val languages = resources.getStringArray(R.array.audio_languages).toList()
                val defaultAudioLanguage =
                    settingsViewModel.settingsScreenStateFlow.value.settings?.defaultAudioLanguage
                        ?: ""

                // getLanguageName turns the stored value into one of the array's display names. A
                // value not found falls back to index 0.
                val index = languages.indexOf(getLanguageName(defaultAudioLanguage)).takeIf { it >= 0 } ?: 0
                val dataList = languages.map { DropdownItem(it) }
                text = dataList[index].text
                // Works only when online. If the language list has not loaded yet, settings are
                // refetched with isShowDialog set to false, so a category dialog is not shown by
                // that fetch. The choice is then handed to SetAudioLanguage.
                onItemClickAction = { selectedItem ->
                    ifNetworkConnected {
                        if (availableLanguages.isEmpty()) {
                            isShowDialog = false
                            settingsViewModel.fetchProfileSettings()
                        }

                        SetAudioLanguage(this@SettingsFragment, selectedItem)(it)
                    }
                }
                onTouchEventAction = getSpinnerOnTouchEventAction(this, dataList)
            }

            viewBinding.useAudioFilter.let {
                // Any click on the filter switch flags the main activity to update its categories.
                it.addOnClickListener {
                    (activity as? MainActivity)?.isUpdateCategories = true
                }
                // As with the automatic time zone switch, the listener is attached in a posted
                // block. When the switch changes, the filter picker is enabled only while the
                // switch is on.
                post {
                    it.onSwitchChangeListener = {
                        ToggleAudioFilter(this@SettingsFragment, it)()
                        viewBinding.audioFilter.isDisabled = !it.isChecked()
                    }
                }
            }
            viewBinding.audioFilter.spinner.apply {
                text = getString(R.string.select_audio_text)
                overlapSpinner = true
                // The filter dialog opens only when the network is connected.
                onTouchEventAction = {
                    ifNetworkConnected(ShowAudioFilterDialog(this@SettingsFragment))
                }
            }
        }

        // Subtitles settings
        viewBinding.subtitlesSettings.apply {

            viewBinding.subtitlesLanguage.spinner.apply {
                val languages = resources.getStringArray(R.array.subtitles_languages).toList()
                // Subtitle languages are stored as their display text, so the stored string is
                // matched directly against the array, with index 0 used when it is not found.
                val index = languages.indexOf(settingsViewModel.subtitlesLanguage).takeIf { it >= 0 } ?: 0
                val dataList = languages.map { DropdownItem(it) }
                text = dataList[index].text
                // Stores the picked label text itself, not a code.
                onItemClickAction = {
                    settingsViewModel.subtitlesLanguage = it.text
                }
                onTouchEventAction = getSpinnerOnTouchEventAction(this, dataList)
            }

            viewBinding.subtitlesFontSizeIncrement.apply {
                setValue(settingsViewModel.subtitlesFontSize)
                setIncrementCallback { settingsViewModel.subtitlesFontSize = it }
                setCurrentState(settingsViewModel.subtitlesFontSize)
            }
        }

        viewBinding.launchSpeedTest.setOnClickListener {
            NavigationUtils.gotoSpeedTest(requireContext())
        }

        viewBinding.openChangelog.setOnClickListener {
            ifNetworkConnected(OpenRecentChangelogs(this))
        }

        viewBinding.clearCache.setOnClickListener {
            // After confirmation, clearCache runs with its default message and leads to the login
            // screen.
            showClearCacheDialog(requireContext()) { clearCache() }
        }

        viewBinding.clearSearchHistory.setOnClickListener {
            showClearAllSearchHistoryDialog(it.context) {
                settingsViewModel.clearSearchHistory()
            }
        }

        viewBinding.clearUserData.setOnClickListener {
            ifNetworkConnected(ShowClearUserAllDataDialog(this))
        }

        // Logout enqueues the unfinished-download cleanup, logs out, and opens login with no saved
        // link or credentials. The second lambda leaves cancel as a no-op.
        viewBinding.logOut.setOnClickListener {
            showLogoutDialog(requireContext(), {
                deleteUnfinishedDownloads()
                settingsViewModel.logout()
                gotoLogin()
            }, {})
        }
    }

    /**
     * Only the profile is re-read; settings and user data are not refetched here.
     */
    override fun refresh() {
        profileViewModel.makeActionWithProfile(ProfileViewModel.ProfileAction.READ_ACTIVE)
    }

    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)

        // When there is no saved state, the flag defaults to true, so a fresh screen shows
        // category dialogs.
        isShowDialog = savedInstanceState?.getBoolean(SHOW_DIALOG_KEY, true) ?: true
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)

        outState.putBoolean(SHOW_DIALOG_KEY, isShowDialog)
    }

    /**
     * The link and credentials are read before the view model's cache is cleared, and only when
     * save login is on. They are then passed to the login screen, so the user may not need to type
     * them again. With save login off, both are null.
     */
    internal fun clearCache(showMessage: Boolean = true) {
        val m3uLink = if (settingsViewModel.saveLogin) settingsViewModel.m3uLink else null
        val credentials = if (settingsViewModel.saveLogin) settingsViewModel.credentials else null
        deleteUnfinishedDownloads()
        settingsViewModel.clearCache()
        if (showMessage) {
            Toast.makeText(context, R.string.cache_cleared_message, Toast.LENGTH_SHORT).show()
        }
        gotoLogin(m3uLink, credentials)
    }

    /**
     * Uses the application context so the work is not tied to this fragment. Does nothing if the
     * fragment is no longer attached.
     */
    internal fun deleteUnfinishedDownloads() {
        context?.applicationContext?.let {
            val deleteNotFinishedDownloadsRequest =
                OneTimeWorkRequestBuilder<DeleteNotFinishedDownloadsWorker>()
                    .build()
            it.getWorkManager().beginWith(deleteNotFinishedDownloadsRequest).enqueue()
        }
    }

    /**
     * WorkManager.getInstance returns the app's shared WorkManager for this context.
     */
    private fun Context.getWorkManager() = WorkManager.getInstance(this)

    /**
     * True only when the package manager reports an installer and that name is one of the two
     * listed. A null installer gives false.
     */
    private fun verifyInstallFromMarket(): Boolean {
        val allowedInstallPackages = listOf("com.android.vending", "com.google.android.feedback")
        val installerPackageName = (activity as AbsActivity).packageManager.getInstallerPackageName((activity as AbsActivity).packageName)
        return installerPackageName != null && allowedInstallPackages.contains(installerPackageName)
    }

    /**
     * When verifyInstallFromMarket holds, only app languages whose tag is among the device's
     * locale languages are offered. Otherwise, or if the device list is empty, every app language
     * is offered. The system entry, which has a blank code, is always included.
     */
    private fun getLanguageList(): List<String> {
        val languages = mutableListOf<String>()
        val systemLanguages = if (verifyInstallFromMarket()) {
            // Keeps the part before the first hyphen of each device tag. For example, "en-US,de"
            // becomes ["en", "de"], and an app language "en" matches because
            // Locale("en").toLanguageTag() is "en".
            Resources.getSystem().configuration.locales.toLanguageTags().split(',').map {
                val index = it.indexOf('-')
                if (index > 0) {
                    it.substring(0, index)
                } else {
                    it
                }
            }
        } else {
            emptyList()
        }

        AppLanguage.values().forEach { language ->
            if (language.code.isBlank()) {
                languages.add(getString(R.string.settings_app_language_system))
            } else {
                if (systemLanguages.isNotEmpty()) {
                    if (systemLanguages.contains(Locale(language.code).toLanguageTag())) {
                        languages.add(Locale(language.code).getNativeDisplayLanguage())
                    }
                } else {
                    languages.add(Locale(language.code).getNativeDisplayLanguage())
                }
            }
        }
        return languages
    }

    /**
     * makeRestartActivityTask builds an intent that clears the current task and starts the
     * launcher activity as its new root, so the whole UI is rebuilt in the new language. If the
     * fragment is detached, nothing happens.
     */
    private fun restartStartup() {
        context?.let { context ->
            val launchIntent = requireContext().packageManager.getLaunchIntentForPackage(requireContext().packageName)
            val mainIntent = Intent.makeRestartActivityTask(launchIntent?.component)
            context.startActivity(mainIntent)
        }
    }

    /**
     * Saves the type and also updates the in-memory copy that DataUsageUtils holds.
     */
    private fun updateMobileNetworkType(networkType: MobileNetworkType) {
        settingsViewModel.setMobileNetworkType(networkType)
        DataUsageUtils.mobileNetworkType = networkType
    }

    /**
     * The dialog variant depends on whether the requested type is ALWAYS_ASK.
     */
    private fun showDownloadsPauseWarning(networkType: MobileNetworkType) {
        showDownloadsPauseWarning(requireContext(), networkType == MobileNetworkType.ALWAYS_ASK) {
            when (it) {
                // POSITIVE saves the type and enqueues a worker to pause all downloads. NEUTRAL
                // saves without pausing. NEGATIVE writes back the already stored type, so the
                // setting stays as it was while DataUsageUtils is resynced.
                DialogActionType.POSITIVE -> {
                    updateMobileNetworkType(networkType)

                    context?.applicationContext?.let { context ->
                        val pauseAllDownloadsRequest = OneTimeWorkRequestBuilder<PauseAllDownloadsWorker>()
                                .build()
                        context.getWorkManager().beginWith(pauseAllDownloadsRequest).enqueue()
                    }
                }
                DialogActionType.NEUTRAL -> {
                    updateMobileNetworkType(networkType)
                }
                DialogActionType.NEGATIVE -> {
                    updateMobileNetworkType(settingsViewModel.getMobileNetworkType())
                }
                else -> {}
            }
        }
    }

    /**
     * Both arguments default to null, which is what logout passes. The hosting activity is
     * finished, so this screen is not left on the back stack.
     */
    internal fun gotoLogin(
        m3uLink: String? = null,
        credentials: Credentials? = null
    ) {
        val context = requireContext()
        NavigationUtils.gotoLogin(context, m3uLink, credentials)
        activity?.finish()
    }

    /**
     * Builds the account rows in this order: a server row only for VIP users, an app version row,
     * then the rows from the user itself. If there is no context, the adapter gets an empty list.
     */
    private fun onUser(user: User) {
        val userInfoList = mutableListOf<UserInfo>()
        context?.run {
            if (user.onVipServers) {
                val stringCardValue = getString(R.string.settings_vip_servers)
                val card = UserInfo(getString(R.string.settings_server), stringCardValue)
                userInfoList.add(card)
            }
            UserInfo(getString(R.string.settings_app_version), "1.3.7").apply { userInfoList.add(this) }
            userInfoList.addAll(user.toUserInfoList(this))
        }
        infoAdapter.update(userInfoList)
        with(viewBinding.recyclerView) {
            // The list is hidden in a posted block after the update; heightCalculateCallback makes
            // it visible again when measured.
            post {
                visibility = View.GONE
            }
        }
    }

    /**
     * The four category handlers share one pattern. When the dialog is allowed, a confirmed
     * selection is saved and the main activity is flagged to update its categories.
     */
    private fun onMovieCategories(movieCategories: List<Category>) {
        if (isShowDialog) {
            showSelectCategoriesDialog(requireContext(), movieCategories) {
                settingsViewModel.updateMovieCategories(it)
                (activity as? MainActivity)?.isUpdateCategories = true
            }
        }
    }

    private fun onTvShowCategories(tvShowCategories: List<Category>) {
        if (isShowDialog) {
            showSelectCategoriesDialog(requireContext(), tvShowCategories) {
                settingsViewModel.updateTvShowCategories(it)
                (activity as? MainActivity)?.isUpdateCategories = true
            }
        }
    }

    private fun onSportEventCategories(sportCategories: List<Category>) {
        if (isShowDialog) {
            showSelectCategoriesDialog(requireContext(), sportCategories) {
                settingsViewModel.updateSportEventCategories(it)
                (activity as? MainActivity)?.isUpdateCategories = true
            }
        }
    }

    private fun onLiveTvCategories(liveTvCategories: List<Category>) {
        if (isShowDialog) {
            showSelectCategoriesDialog(requireContext(), liveTvCategories) {
                settingsViewModel.updateLiveTvCategories(it)
                (activity as? MainActivity)?.isUpdateCategories = true
            }
        }
    }

    /**
     * Called once per download count read. Clearing the callback after the first call means a
     * later count does nothing until setupNetworkConnection sets a new one.
     */
    internal fun onDownloadCount(count: Int) {
        onHasActiveDownloads?.invoke(count > 0)
        onHasActiveDownloads = null
    }

    /**
     * Only profile reads and errors are handled; other profile states are ignored.
     */
    internal fun updateProfileState(state: BaseFlowStates) {
        when (state) {
            is ProfileCRUDFlowStates.GetProfile -> {
                onProfile(state.profile)
            }
            is BaseFlowStates.Error<*> -> {
                handleError(state.error)
            }
            else -> {}
        }
    }

    /**
     * States without settings are ignored. When isUseAudioFilter is null, the switch and picker
     * fall back to the view model's stored filter flag.
     */
    internal fun updateSettingsScreenState(state: SettingsScreenState) {
        if (state.settings != null) {
            viewBinding.useAudioFilter.setChecked(state.settings?.isUseAudioFilter ?: settingsViewModel.useAudioFilter)
            viewBinding.audioFilter.isDisabled = (state.settings?.isUseAudioFilter ?: settingsViewModel.useAudioFilter).not()
            updateDefaultAudioLanguage(state.settings?.defaultAudioLanguage)

            // Clear and refill, so the list always mirrors the latest state. Each language is
            // marked enabled when its code is in enabledAudioLanguages, or every language is
            // marked enabled when that list is null. The Language objects from the state are
            // mutated in place.
            availableLanguages.clear()
            availableLanguages.addAll(
                 state.languages.map { language ->
                     language.isEnabled =
                         state.settings?.enabledAudioLanguages?.contains(language.code) ?: true

                     language
                 }
            )
        }
    }

    /**
     * Uses the same lookup as the initial label: a null or unknown language falls back to the
     * first array entry.
     */
    private fun updateDefaultAudioLanguage(audioLanguage: String?) {
        viewBinding.audioSettings.apply {
            viewBinding.audioLanguage.spinner.apply {
                val dataList = resources.getStringArray(R.array.audio_languages).toList()
                val index = dataList.indexOf(getLanguageName(audioLanguage ?: ""))
                    .takeIf { it >= 0 } ?: 0
                text = dataList.map { DropdownItem(it) }[index].text
            }
        }
    }

    private fun onProfile(profile: Profile) {
        currentProfile = profile
        viewBinding.toolbar.apply {
            // The newer avatar URL is preferred when present, and the older avatarUrl field is
            // used otherwise.
            val avatarUrl = profile.newAvatar?.newAvatarUrl ?: profile.avatarUrl
            setProfileButtonImage(avatarUrl)
        }
    }

    /**
     * Maps a stored value onto two radios. It uses equality against firstState and then
     * secondState, and any other value checks the second radio. The listener always reports one of
     * the two states.
     */
    private fun<T> setupRadioGroup(layout: RadioTextImage, initialState: T, firstState: T, secondState: T, action: (currentState: T) -> Unit) {
        val buttonId: Int = when (initialState) {
            firstState -> layout.radioButton1.id
            secondState -> layout.radioButton2.id
            else -> layout.radioButton2.id
        }
        layout.radioGroup.check(buttonId)
        layout.onCheckedChangeListener = { radio: RadioTextImage.Radios ->
            action(if (radio == RadioTextImage.Radios.FIRST_RADIO) firstState else secondState)
        }
    }

    /**
     * A change needs confirmation only while on a mobile connection and when the new type
     * restricts mobile data. In that case the download count decides between the pause warning and
     * saving directly. On Wi-Fi, or for ALLOW_MOBILE_DATA, the type is saved at once.
     */
    private fun setupNetworkConnection(mobileNetworkType: MobileNetworkType) {
        context?.let { context ->
            if (NetworkUtils.getConnectionType(context) == NetworkUtils.ConnectionType.MOBILE && mobileNetworkType != MobileNetworkType.ALLOW_MOBILE_DATA) {
                onHasActiveDownloads = {
                    if (it) {
                        showDownloadsPauseWarning(mobileNetworkType)
                    } else {
                        updateMobileNetworkType(mobileNetworkType)
                    }
                }
                // Each call reads one count in a coroutine tied to the view lifecycle, which ends
                // once that value is delivered.
                viewLifecycleOwner.lifecycleScope.launch {
                    onDownloadCount(settingsViewModel.getDownloadsCount().first())
                }
            } else {
                updateMobileNetworkType(mobileNetworkType)
            }
        }
    }

    /**
     * Has a side effect: it marks the spinner as overlapping. The returned action reads
     * spinner.onItemClickAction when the dropdown opens, not when this is called, and shows
     * nothing while offline.
     */
    private fun getSpinnerOnTouchEventAction(spinner: Spinner, dataList: List<DropdownItem>): () -> Unit {
        spinner.overlapSpinner = true
        return {
            ifNetworkConnected {
                requireContext().showDropdownDialog(spinner, dataList, spinner.onItemClickAction)
            }
        }
    }

    companion object {

        private const val DEFAULT_PROFILE_ID = 1
        private const val SHOW_DIALOG_KEY = "SHOW_DIALOG_KEY"
        /**
         * Kept outside any instance so the flag survives the fragment and activity being recreated
         * by restartStartup.
         */
        private var isLanguageChanged = false

        /**
         * Returns a new fragment with no arguments.
         */
        fun create(): SettingsFragment {
            return SettingsFragment()
        }
    }
}
