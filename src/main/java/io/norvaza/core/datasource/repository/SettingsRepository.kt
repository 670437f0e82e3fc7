package io.norvaza.core.datasource.repository

import io.norvaza.core.datasource.db.dao.ProfileDao
import io.norvaza.core.datasource.db.helper.LoadProfileSettingsDaoHelper
import io.norvaza.core.datasource.db.helper.item.SaveSingleItemDaoHelper
import io.norvaza.core.datasource.loaders.smart.CacheLoader
import io.norvaza.core.datasource.loaders.smart.ServerLoader
import io.norvaza.core.datasource.loaders.smart.SmartUpdater
import io.norvaza.core.datasource.mapper.FeatureFlagsMapper
import io.norvaza.core.datasource.mapper.LanguageMapper
import io.norvaza.core.datasource.repository.interfaces.SettingsRepo
import io.norvaza.core.datasource.utils.SharedPreferenceUtil
import io.norvaza.core.datasource.ws.api.FeatureFlagsApi
import io.norvaza.core.datasource.ws.api.InfoApi
import io.norvaza.core.datasource.ws.api.ProfileApi
import io.norvaza.core.datasource.ws.helper.FeatureFlagsApiHelper
import io.norvaza.core.datasource.ws.helper.LanguagesApiHelper
import io.norvaza.core.datasource.ws.helper.UpdateProfileSettingsApiHelper
import io.norvaza.core.enums.AppCategory
import io.norvaza.core.utils.TimeUtils
import io.norvaza.data.entity.profile.Profile
import io.norvaza.data.enumes.AppLanguage
import io.norvaza.data.enumes.AspectRatioType
import io.norvaza.data.enumes.MobileNetworkType
import io.norvaza.data.enumes.MyListCategory
import io.norvaza.data.enumes.PlayerType
import io.norvaza.data.enumes.TimeFormat
import io.norvaza.data.enumes.TvGuideFontSize

import javax.inject.Inject
import javax.inject.Singleton

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Keeps each user setting under its own preference key. Getters return a default for keys never
 * written, and profile data and server-backed lists are loaded on the IO dispatcher.
 */
@Singleton
class SettingsRepository @Inject constructor(
    private val featureFlagsApi: FeatureFlagsApi,
    private val profileApi: ProfileApi,
    private val profileDao: ProfileDao,
    private val infoApi: InfoApi,
    sharedPreferenceUtil: SharedPreferenceUtil
) : AbsRepository(sharedPreferenceUtil),
    SettingsRepo {

    /**
     * Values returned when a key has never been written. The non-private ones are visible outside
     * this class, so changing them affects those callers too.
     */
    companion object {
        private const val DEFAULT_USE_CONF_BUCKET = true
        const val DEFAULT_AUTOPLAY = true
        const val DEFAULT_SAVE_LOGIN = true
        private const val DEFAULT_SHOW_DOWNLOAD_STATUS = false
        private const val DEFAULT_VPN_WARNING = true
        private const val DEFAULT_INACTIVITY_ALERT = true
        private const val DEFAULT_NEWS_FEATURE_FLAG = true
        private const val DEFAULT_FORCE_UPDATE_FLAG = false
        private const val DEFAULT_AUTOPLAY_PREVIEW = true
        private const val DEFAULT_REMEMBER_PROFILE = false
        private const val DEFAULT_AUTOSTART_LIVE_TV = false
        private const val DEFAULT_USE_AUDIO_FILTER = false
        private const val DEFAULT_APP_ANIMATIONS = true
        private const val DEFAULT_SUBTITLES_FONT_SIZE = 18
        private const val DEFAULT_SUBTITLES_OPACITY = 0
        private const val DEFAULT_PLAYER_SEEK_DISTANCE = 15
        private val DEFAULT_PLAYER_TYPE = PlayerType.EXO
        private val DEFAULT_ASPECT_RATIO_TYPE = AspectRatioType.ORIGIN
        val DEFAULT_MOBILE_NETWORK_TYPE = MobileNetworkType.ALLOW_MOBILE_DATA
        private val DEFAULT_APP_CATEGORY = AppCategory.MOVIES
        private val DEFAULT_MY_LIST_CATEGORY = MyListCategory.ALL_MY_LIST
        val DEFAULT_TIME_FORMAT = TimeFormat.TWELVE_HOUR
        private val DEFAULT_LANGUAGE = AppLanguage.SYSTEM

        /**
         * These strings are the stored preference keys, and some differ from their constant names
         * (this one is "SAVE_PROFILE_ID"). Changing any string leaves values saved under the old
         * key unread, and the getter falls back to its default.
         */
        private const val REMEMBER_PROFILE_ID = "SAVE_PROFILE_ID"
        private const val SAVE_DEFAULT_TIME_ZONE_ID = "SAVE_DEFAULT_TIME_ZONE_ID"
        private const val SAVE_LOGIN_ID = "SAVE_LOGIN_ID"
        private const val TIME_ZONE_ID = "TIME_ZONE_ID"
        private const val APP_ANIMATIONS_ID = "APP_ANIMATIONS_ID"
        private const val AUDIO_LANGUAGE_ID = "AUDIO_LANGUAGE_ID"
        private const val USE_AUDIO_FILTER_ID = "USE_AUDIO_FILTER_ID"
        private const val AUTOSTART_LIVE_TV_ID = "AUTOSTART_LIVE_TV_ID"
        private const val SUBTITLES_LANGUAGE_ID = "SUBTITLES_LANGUAGE_ID"
        private const val SUBTITLES_FONT_SIZE_ID = "SUBTITLES_FONT_SIZE_ID"
        private const val AUTOPLAY_ID = "AUTOPLAY_ID"
        private const val INITIAL_LAUNCH = "INITIAL_LAUNCH"
        private const val SUBTITLES_BG_OPACITY_ID = "SUBTITLES_BG_OPACITY_ID"
        private const val LIVE_TV_PLAYER_TYPE_ID = "LIVE_TV_PLAYER_TYPE_ID"
        private const val VOD_PLAYER_TYPE_ID = "VOD_PLAYER_TYPE_ID"
        private const val PLAYER_SEEK_DISTANCE_ID = "PLAYER_SEEK_DISTANCE_ID"
        private const val ASPECT_RATIO_TYPE_ID = "ASPECT_RATIO_TYPE_ID"
        private const val MOBILE_NETWORK_TYPE_ID = "MOBILE_NETWORK_TYPE_ID"
        private const val APP_CATEGORY = "APP_CATEGORY"
        private const val MY_LIST_CATEGORY_ID = "MY_LIST_CATEGORY_ID"
        private const val TIME_FORMAT_ID = "TIME_FORMAT_ID"
        private const val VPN_WARNING_ID = "VPN_WARNING_ID"
        private const val LANGUAGE_ID = "LANGUAGE_ID"
        private const val TV_GUIDE_TEXT_ID = "TV_GUIDE_TEXT_ID"
        private const val AUTOPLAY_PREVIEW_ID = "AUTOPLAY_PREVIEW_ID"
        private const val SHOW_DOWNLOAD_STATUS_ID = "SHOW_DOWNLOAD_STATUS_ID"
        private const val USE_CONF_BUCKET = "USE_CONF_BUCKET"
        private const val INACTIVITY_ALERT_ID = "INACTIVITY_ALERT_ID"
        private const val NEWS_FEATURE_FLAG_ID = "NEWS_FEATURE_FLAG_ID"
        private const val FORCE_UPDATE_FLAG_ID = "FORCE_UPDATE_FLAG_ID"
        private const val GIT_LAB_FEATURE_FLAGS_TOKEN = "YOUR_GITLAB_FEATURE_FLAGS_TOKEN"
        private const val APP_LAST_CATEGORY = "APP_LAST_CATEGORY"
    }

    override fun setInitialLaunch(value: Boolean) {
        sharedPreferenceUtil.insertObject(INITIAL_LAUNCH, value, true)
    }

    /**
     * Reads true until setInitialLaunch stores a value.
     */
    override fun isInitialLaunch(): Boolean =
        sharedPreferenceUtil.loadBoolean(INITIAL_LAUNCH, true)

    override fun setSaveDefaultTimeZone(value: Boolean) =
        sharedPreferenceUtil.insertObject(SAVE_DEFAULT_TIME_ZONE_ID, value, true)

    override fun getSaveDefaultTimeZone(): Boolean =
        sharedPreferenceUtil.loadBoolean(SAVE_DEFAULT_TIME_ZONE_ID, true)

    /**
     * Held only in memory and never written to preferences, so it starts at 0 again in each new
     * instance.
     */
    override var defaultTimeZone: Int = 0

    override fun setTimeZone(value: Int) =
        sharedPreferenceUtil.insertObject(TIME_ZONE_ID, value, true)

    /**
     * With no saved value, the fallback is the device's time zone at the moment of the read, so it
     * follows device changes until a value is set.
     */
    override fun getTimeZone(): Int =
        sharedPreferenceUtil.loadInt(TIME_ZONE_ID, TimeUtils.getLocalTimeZone())

    override fun setSaveLogin(value: Boolean) =
        sharedPreferenceUtil.insertObject(SAVE_LOGIN_ID, value, true)

    override fun getSaveLogin(): Boolean =
        sharedPreferenceUtil.loadBoolean(SAVE_LOGIN_ID, DEFAULT_SAVE_LOGIN)


    override fun setRememberProfile(value: Boolean) =
        sharedPreferenceUtil.insertObject(REMEMBER_PROFILE_ID, value, true)

    override fun getRememberProfile(): Boolean =
        sharedPreferenceUtil.loadBoolean(REMEMBER_PROFILE_ID, DEFAULT_REMEMBER_PROFILE)

    override fun setAppAnimations(value: Boolean) =
        sharedPreferenceUtil.insertObject(APP_ANIMATIONS_ID, value, true)

    override fun getAppAnimations(): Boolean =
        sharedPreferenceUtil.loadBoolean(APP_ANIMATIONS_ID, DEFAULT_APP_ANIMATIONS)

    /**
     * A null language is written as an empty string rather than removing the key.
     */
    override fun setAudioLanguage(value: String?) =
        sharedPreferenceUtil.insertObject(AUDIO_LANGUAGE_ID, value ?: "", true)

    override fun getAudioLanguage() =
        sharedPreferenceUtil.loadObject(AUDIO_LANGUAGE_ID, String::class.java)

    override fun setUseAudioFilter(value: Boolean) =
        sharedPreferenceUtil.insertObject(USE_AUDIO_FILTER_ID, value, true)

    override fun getUseAudioFilter(): Boolean =
        sharedPreferenceUtil.loadBoolean(USE_AUDIO_FILTER_ID, DEFAULT_USE_AUDIO_FILTER)

    override fun setAutoStartLiveTv(value: Boolean) =
        sharedPreferenceUtil.insertObject(AUTOSTART_LIVE_TV_ID, value, true)

    override fun getAutoStartLiveTv(): Boolean =
        sharedPreferenceUtil.loadBoolean(AUTOSTART_LIVE_TV_ID, DEFAULT_AUTOSTART_LIVE_TV)

    /**
     * As with the audio language, null is written as an empty string.
     */
    override fun setSubtitlesLanguage(value: String?) =
        sharedPreferenceUtil.insertObject(SUBTITLES_LANGUAGE_ID, value ?: "", true)

    override fun getSubtitlesLanguage() =
        sharedPreferenceUtil.loadObject(SUBTITLES_LANGUAGE_ID, String::class.java)

    override fun setSubtitlesFontSize(value: Int) =
        sharedPreferenceUtil.insertObject(SUBTITLES_FONT_SIZE_ID, value, true)

    override fun getSubtitlesFontSize(): Int =
        sharedPreferenceUtil.loadInt(SUBTITLES_FONT_SIZE_ID, DEFAULT_SUBTITLES_FONT_SIZE)

    override fun setAutoPlayNextEpisode(value: Boolean) =
        sharedPreferenceUtil.insertObject(AUTOPLAY_ID, value, true)

    /**
     * Trial accounts always read false here, whatever was stored. The stored value is kept and
     * comes back once isTrialAccount() turns false.
     */
    override fun getAutoPlayNextEpisode(): Boolean =
        if (isTrialAccount()) false else {
            sharedPreferenceUtil.loadBoolean(AUTOPLAY_ID, DEFAULT_AUTOPLAY)
        }

    override fun setSubtitlesBgOpacity(value: Int) =
        sharedPreferenceUtil.insertObject(SUBTITLES_BG_OPACITY_ID, value, true)

    override fun getSubtitlesBgOpacity(): Int =
        sharedPreferenceUtil.loadInt(SUBTITLES_BG_OPACITY_ID, DEFAULT_SUBTITLES_OPACITY)

    override fun setLiveTvPlayerType(value: PlayerType) =
        sharedPreferenceUtil.insertObject(LIVE_TV_PLAYER_TYPE_ID, value, true)

    /**
     * Live TV and VOD use separate keys but share DEFAULT_PLAYER_TYPE, so both start as EXO until
     * set.
     */
    override fun getLiveTvPlayerType(): PlayerType =
        sharedPreferenceUtil.loadObject(LIVE_TV_PLAYER_TYPE_ID, PlayerType::class.java)
            ?: DEFAULT_PLAYER_TYPE


    override fun setVodPlayerType(value: PlayerType) =
        sharedPreferenceUtil.insertObject(VOD_PLAYER_TYPE_ID, value, true)

    override fun getVodPlayerType(): PlayerType =
        sharedPreferenceUtil.loadObject(VOD_PLAYER_TYPE_ID, PlayerType::class.java)
            ?: DEFAULT_PLAYER_TYPE


    override fun setPlayerSeekDistance(value: Int) =
        sharedPreferenceUtil.insertObject(PLAYER_SEEK_DISTANCE_ID, value, true)

    override fun getPlayerSeekDistance(): Int =
        sharedPreferenceUtil.loadInt(PLAYER_SEEK_DISTANCE_ID, DEFAULT_PLAYER_SEEK_DISTANCE)

    override fun setAspectRatioType(value: AspectRatioType) =
        sharedPreferenceUtil.insertObject(ASPECT_RATIO_TYPE_ID, value, true)

    override fun getAspectRatioType(): AspectRatioType =
        sharedPreferenceUtil.loadObject(ASPECT_RATIO_TYPE_ID, AspectRatioType::class.java)
            ?: DEFAULT_ASPECT_RATIO_TYPE

    override fun setMobileNetworkType(value: MobileNetworkType) =
        sharedPreferenceUtil.insertObject(MOBILE_NETWORK_TYPE_ID, value, true)

    override fun getMobileNetworkType(): MobileNetworkType =
        sharedPreferenceUtil.loadObject(MOBILE_NETWORK_TYPE_ID, MobileNetworkType::class.java)
            ?: DEFAULT_MOBILE_NETWORK_TYPE

    override fun setTimeFormat(value: TimeFormat) =
        sharedPreferenceUtil.insertObject(TIME_FORMAT_ID, value, true)

    override fun getTimeFormat(): TimeFormat =
        sharedPreferenceUtil.loadObject(TIME_FORMAT_ID, TimeFormat::class.java)
            ?: DEFAULT_TIME_FORMAT

    override fun setAppCategory(value: AppCategory) =
        sharedPreferenceUtil.insertObject(APP_CATEGORY, value, true)

    override fun getAppCategory() =
        sharedPreferenceUtil.loadObject(APP_CATEGORY, AppCategory::class.java)
            ?: DEFAULT_APP_CATEGORY

    override fun setAppLastCategory(value: AppCategory?) {
        // A null category is written as DEFAULT_APP_CATEGORY, so after any call to this setter the
        // getter below returns a category. Before the first call it can return null, because it
        // has no fallback.
        sharedPreferenceUtil.insertObject(APP_LAST_CATEGORY, value ?: DEFAULT_APP_CATEGORY, true)
    }

    /**
     * Unlike getAppCategory, there is no default here, so callers must handle null when nothing
     * has been saved yet.
     */
    override fun getAppLastCategory() =
        sharedPreferenceUtil.loadObject(APP_LAST_CATEGORY, AppCategory::class.java)

    override fun setMyListCategory(value: MyListCategory) =
        sharedPreferenceUtil.insertObject(MY_LIST_CATEGORY_ID, value, true)

    override fun getMyListCategory(): MyListCategory =
        sharedPreferenceUtil.loadObject(MY_LIST_CATEGORY_ID, MyListCategory::class.java)
            ?: DEFAULT_MY_LIST_CATEGORY

    override fun setShowVpnWarning(value: Boolean) =
        sharedPreferenceUtil.insertObject(VPN_WARNING_ID, value, true)

    override fun getShowVpnWarning(): Boolean =
        sharedPreferenceUtil.loadBoolean(VPN_WARNING_ID, DEFAULT_VPN_WARNING)


    override fun setAppLanguage(value: AppLanguage) =
        sharedPreferenceUtil.insertObject(LANGUAGE_ID, value, true)

    override fun getAppLanguage(): AppLanguage =
        sharedPreferenceUtil.loadObject(LANGUAGE_ID, AppLanguage::class.java)
            ?: DEFAULT_LANGUAGE


    override fun setTvGuideTextSize(value: TvGuideFontSize) =
        sharedPreferenceUtil.insertObject(TV_GUIDE_TEXT_ID, value, true)

    /**
     * The SMALL default is given inline instead of in the companion object.
     */
    override fun getTvGuideTextSize(): TvGuideFontSize =
        sharedPreferenceUtil.loadObject(TV_GUIDE_TEXT_ID, TvGuideFontSize::class.java)
            ?: TvGuideFontSize.SMALL

    override fun setAutoplayPreview(value: Boolean) =
        sharedPreferenceUtil.insertObject(AUTOPLAY_PREVIEW_ID, value, true)

    /**
     * Same trial override as getAutoPlayNextEpisode: trial accounts always get false, and the
     * saved preference is left untouched.
     */
    override fun getAutoplayPreview(): Boolean =
        if (isTrialAccount()) false else sharedPreferenceUtil.loadBoolean(
            AUTOPLAY_PREVIEW_ID,
            DEFAULT_AUTOPLAY_PREVIEW
        )

    /**
     * Unlike every other setter in this class, this passes false as the third argument to
     * insertObject.
     */
    override fun setShowDownloadStatus(value: Boolean) =
        sharedPreferenceUtil.insertObject(SHOW_DOWNLOAD_STATUS_ID, value, false)

    override fun getShowDownloadStatus(): Boolean =
        sharedPreferenceUtil.loadBoolean(SHOW_DOWNLOAD_STATUS_ID, DEFAULT_SHOW_DOWNLOAD_STATUS)

    override fun getAllowDownloadInterface(): Boolean = getAllowDownload()

    override fun setUseConfBucket(value: Boolean) =
        sharedPreferenceUtil.insertObject(USE_CONF_BUCKET, value, true)

    override fun getUseConfBucket(): Boolean =
        sharedPreferenceUtil.loadBoolean(USE_CONF_BUCKET, DEFAULT_USE_CONF_BUCKET)

    override fun setInactivityAlert(value: Boolean) =
        sharedPreferenceUtil.insertObject(INACTIVITY_ALERT_ID, value, true)

    override fun getInactivityAlert(): Boolean =
        sharedPreferenceUtil.loadBoolean(INACTIVITY_ALERT_ID, DEFAULT_INACTIVITY_ALERT)


    override fun setNewsFeatureFlag(value: Boolean) =
        sharedPreferenceUtil.insertObject(NEWS_FEATURE_FLAG_ID, value, true)

    override fun getNewsFeatureFlag(): Boolean =
        sharedPreferenceUtil.loadBoolean(NEWS_FEATURE_FLAG_ID, DEFAULT_NEWS_FEATURE_FLAG)

    override fun setForceUpdateFlag(value: Boolean) =
        sharedPreferenceUtil.insertObject(FORCE_UPDATE_FLAG_ID, value, true)

    override fun getForceUpdateFlag(): Boolean =
        sharedPreferenceUtil.loadBoolean(FORCE_UPDATE_FLAG_ID, DEFAULT_FORCE_UPDATE_FLAG)

    // Account type 99 marks a trial account
    override fun isTrialAccount(): Boolean {
        // A null account type counts as not trial, so a missing account type never restricts
        // autoplay.
        return getAccountType()?.let { it == 99 } ?: return false
    }

    /**
     * Runs on the dispatcher from getDispatcherIO() rather than Dispatchers.IO directly, unlike
     * the other suspend methods here.
     */
    override suspend fun getFeatureFlags() = withContext(getDispatcherIO()) {
        ServerLoader(
            mapper = FeatureFlagsMapper,
            apiHelper = FeatureFlagsApiHelper(
                FeatureFlagsApi = featureFlagsApi,
                featuresToken = GIT_LAB_FEATURE_FLAGS_TOKEN
            )
        ).load()
    }

    override fun getCurrentProfileId(): Int = getActiveProfileId()

    override fun getUserId(): String? = getCurrentUserId()

    override fun getCurrentProfileBackendId(): String? = getProfileBackendId()

    /**
     * The authorization token is read when this call is made, so a token change during the update
     * is not picked up.
     */
    override suspend fun updateProfileSettings(profile: Profile) = withContext(Dispatchers.IO) {
        SmartUpdater(
            apiHelper = UpdateProfileSettingsApiHelper(
                profileApi = profileApi,
                token = getAuthorizationToken(),
                profile = profile
            ),
            daoHelper = SaveSingleItemDaoHelper(
                DAO = profileDao
            )
        ).update(profile)
    }

    /**
     * Reads only the local profile table for the active profile id; no network request is made
     * here.
     */
    override suspend fun getProfileSettings() = withContext(Dispatchers.IO) {
        CacheLoader(
            daoHelper = LoadProfileSettingsDaoHelper(
                profileDao = profileDao,
                id = getActiveProfileId()
            )
        )
            .load()
            .also {
                // Runs after every cache load, including one with no data, in which case the
                // stored backend id is set to null.
                setProfileBackendId(
                    profileId = it.data?.profileBackendId?.toString()
                )
            }
    }

    /**
     * Only the local profile row is changed; nothing here sends the new value to the server.
     */
    override suspend fun updateAutoStartLiveTvForActiveProfile(liveTvId: String): Unit =
        withContext(Dispatchers.IO) {
            profileDao.updateAutoStartLiveTv(
                profileId = getActiveProfileId(),
                id = liveTvId
            )
        }

    /**
     * The account token is read on each call, so the request always uses the current token.
     */
    override suspend fun getAvailableLanguages() = withContext(Dispatchers.IO) {
        ServerLoader(
            LanguageMapper,
            LanguagesApiHelper(
                infoApi = infoApi,
                accountToken = getAuthorizationToken()
            )
        ).load()
    }
}
