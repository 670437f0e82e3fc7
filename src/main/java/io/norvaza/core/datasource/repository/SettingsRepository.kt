/*
 * Keeps the app's user settings and the profile data around them: simple preferences are read and
 * written through SharedPreferenceUtil under fixed string keys, and profile settings, feature
 * flags and the language list come from the server or the profile database. Apart from
 * defaultTimeZone, which lives only in memory, each overridden property reads storage on every
 * access and writes it on every assignment, falling back to a companion default when nothing is
 * stored. Autoplay of the next episode and of previews also checks the account type.
 * getProfileSettings is what fills profileBackendId, so it must run before
 * getCurrentProfileBackendId returns anything but an empty string.
 */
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
 * Injected as a singleton, so the in-memory defaultTimeZone and the profileBackendId set by
 * getProfileSettings are shared by every caller in the same injection scope.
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
     * Fallback values and preference keys used by the property accessors below.
     */
    companion object {
        private const val DEFAULT_USE_CONF_BUCKET = true
        /**
         * DEFAULT_AUTOPLAY, DEFAULT_SAVE_LOGIN, DEFAULT_MOBILE_NETWORK_TYPE and
         * DEFAULT_TIME_FORMAT are public, so other classes can read them; the rest are visible
         * only inside this repository.
         */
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
         * The stored key is the string value, not the constant name, so this setting lives under
         * "SAVE_PROFILE_ID". Renaming any of these strings strands the value already saved under
         * the old key, and the getter then returns its default.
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
        /**
         * Passed as the token of the FeatureFlagsApiHelper in getFeatureFlags, instead of the
         * user's authorization token that the other server calls use.
         */
        private const val GIT_LAB_FEATURE_FLAGS_TOKEN = "YOUR_GITLAB_FEATURE_FLAGS_TOKEN"
        private const val APP_LAST_CATEGORY = "APP_LAST_CATEGORY"
    }


    /**
     * Reads true until something assigns it, so a fresh install counts as the initial launch.
     */
    override var isInitialLaunch: Boolean
        get() =
            sharedPreferenceUtil.loadBoolean(INITIAL_LAUNCH, true)
        set(value) {
            sharedPreferenceUtil.insertObject(INITIAL_LAUNCH, value, true)
        }

    override var saveDefaultTimeZone: Boolean
        get() =
            sharedPreferenceUtil.loadBoolean(SAVE_DEFAULT_TIME_ZONE_ID, true)
        set(value) =
            sharedPreferenceUtil.insertObject(SAVE_DEFAULT_TIME_ZONE_ID, value, true)

    /**
     * Not persisted: it starts at 0 for each new instance and is lost when the process ends,
     * unlike timeZone below.
     */
    override var defaultTimeZone: Int = 0


    /**
     * When nothing is stored, the getter returns TimeUtils.getLocalTimeZone() computed at the
     * moment of the read, so the unset value follows the device zone.
     */
    override var timeZone: Int
        get() =
            sharedPreferenceUtil.loadInt(TIME_ZONE_ID, TimeUtils.getLocalTimeZone())
        set(value) =
            sharedPreferenceUtil.insertObject(TIME_ZONE_ID, value, true)

    override var saveLogin: Boolean
        get() =
            sharedPreferenceUtil.loadBoolean(SAVE_LOGIN_ID, DEFAULT_SAVE_LOGIN)
        set(value) =
            sharedPreferenceUtil.insertObject(SAVE_LOGIN_ID, value, true)

    override var rememberProfile: Boolean
        get() =
            sharedPreferenceUtil.loadBoolean(REMEMBER_PROFILE_ID, DEFAULT_REMEMBER_PROFILE)
        set(value) =
            sharedPreferenceUtil.insertObject(REMEMBER_PROFILE_ID, value, true)

    override var appAnimations: Boolean
        get() =
            sharedPreferenceUtil.loadBoolean(APP_ANIMATIONS_ID, DEFAULT_APP_ANIMATIONS)
        set(value) =
            sharedPreferenceUtil.insertObject(APP_ANIMATIONS_ID, value, true)

    /**
     * A null assignment is written as an empty string, so after clearing, a read may yield ""
     * rather than null; callers should treat both as unset. subtitlesLanguage below behaves the
     * same way.
     */
    override var audioLanguage: String?
        get() =
            sharedPreferenceUtil.loadObject(AUDIO_LANGUAGE_ID, String::class.java)
        set(value) =
            sharedPreferenceUtil.insertObject(AUDIO_LANGUAGE_ID, value ?: "", true)

    override var useAudioFilter: Boolean
        get() =
            sharedPreferenceUtil.loadBoolean(USE_AUDIO_FILTER_ID, DEFAULT_USE_AUDIO_FILTER)
        set(value) =
            sharedPreferenceUtil.insertObject(USE_AUDIO_FILTER_ID, value, true)

    override var autoStartLiveTv: Boolean
        get() =
            sharedPreferenceUtil.loadBoolean(AUTOSTART_LIVE_TV_ID, DEFAULT_AUTOSTART_LIVE_TV)
        set(value) =
            sharedPreferenceUtil.insertObject(AUTOSTART_LIVE_TV_ID, value, true)

    override var subtitlesLanguage: String?
        get() =
            sharedPreferenceUtil.loadObject(SUBTITLES_LANGUAGE_ID, String::class.java)
        set(value) =
            sharedPreferenceUtil.insertObject(SUBTITLES_LANGUAGE_ID, value ?: "", true)

    override var subtitlesFontSize: Int
        get() =
            sharedPreferenceUtil.loadInt(SUBTITLES_FONT_SIZE_ID, DEFAULT_SUBTITLES_FONT_SIZE)
        set(value) =
            sharedPreferenceUtil.insertObject(SUBTITLES_FONT_SIZE_ID, value, true)


    /**
     * For a trial account the getter always reads false, but the setter still stores the value, so
     * a saved choice returns once isTrialAccount() becomes false. For example, store true with
     * accountType 99 and the read is false; with any other accountType the read is true.
     */
    override var autoPlayNextEpisode: Boolean
        get() =
            if (isTrialAccount()) false else {
                sharedPreferenceUtil.loadBoolean(AUTOPLAY_ID, DEFAULT_AUTOPLAY)
            }
        set(value) =
            sharedPreferenceUtil.insertObject(AUTOPLAY_ID, value, true)

    override var subtitlesBgOpacity: Int
        get() =
            sharedPreferenceUtil.loadInt(SUBTITLES_BG_OPACITY_ID, DEFAULT_SUBTITLES_OPACITY)
        set(value) =
            sharedPreferenceUtil.insertObject(SUBTITLES_BG_OPACITY_ID, value, true)


    /**
     * Live TV and VOD keep separate player types under separate keys, but both fall back to the
     * same DEFAULT_PLAYER_TYPE when nothing is stored.
     */
    override var liveTvPlayerType: PlayerType
        get() =
            sharedPreferenceUtil.loadObject(LIVE_TV_PLAYER_TYPE_ID, PlayerType::class.java)
                ?: DEFAULT_PLAYER_TYPE
        set(value) =
            sharedPreferenceUtil.insertObject(LIVE_TV_PLAYER_TYPE_ID, value, true)

    override var vodPlayerType: PlayerType
        get() =
            sharedPreferenceUtil.loadObject(VOD_PLAYER_TYPE_ID, PlayerType::class.java)
                ?: DEFAULT_PLAYER_TYPE
        set(value) =
            sharedPreferenceUtil.insertObject(VOD_PLAYER_TYPE_ID, value, true)

    override var playerSeekDistance: Int
        get() =
            sharedPreferenceUtil.loadInt(PLAYER_SEEK_DISTANCE_ID, DEFAULT_PLAYER_SEEK_DISTANCE)
        set(value) =
            sharedPreferenceUtil.insertObject(PLAYER_SEEK_DISTANCE_ID, value, true)

    override var aspectRatioType: AspectRatioType
        get() =
            sharedPreferenceUtil.loadObject(ASPECT_RATIO_TYPE_ID, AspectRatioType::class.java)
                ?: DEFAULT_ASPECT_RATIO_TYPE
        set(value) =
            sharedPreferenceUtil.insertObject(ASPECT_RATIO_TYPE_ID, value, true)

    override var mobileNetworkType: MobileNetworkType
        get() =
            sharedPreferenceUtil.loadObject(MOBILE_NETWORK_TYPE_ID, MobileNetworkType::class.java)
                ?: DEFAULT_MOBILE_NETWORK_TYPE
        set(value) =
            sharedPreferenceUtil.insertObject(MOBILE_NETWORK_TYPE_ID, value, true)

    override var timeFormat: TimeFormat
        get() =
            sharedPreferenceUtil.loadObject(TIME_FORMAT_ID, TimeFormat::class.java)
                ?: DEFAULT_TIME_FORMAT
        set(value) =
            sharedPreferenceUtil.insertObject(TIME_FORMAT_ID, value, true)

    override var appCategory: AppCategory
        get() =
            sharedPreferenceUtil.loadObject(APP_CATEGORY, AppCategory::class.java)
                ?: DEFAULT_APP_CATEGORY
        set(value) =
            sharedPreferenceUtil.insertObject(APP_CATEGORY, value, true)


    /**
     * The getter returns null until a value has been stored. The setter writes
     * DEFAULT_APP_CATEGORY when given null, so once set, the property never reads back null again.
     */
    override var appLastCategory: AppCategory?
        get() =
            sharedPreferenceUtil.loadObject(APP_LAST_CATEGORY, AppCategory::class.java)
        set(value) {
            sharedPreferenceUtil.insertObject(APP_LAST_CATEGORY, value ?: DEFAULT_APP_CATEGORY, true)
        }

    override var myListCategory: MyListCategory
        get() =
            sharedPreferenceUtil.loadObject(MY_LIST_CATEGORY_ID, MyListCategory::class.java)
                ?: DEFAULT_MY_LIST_CATEGORY
        set(value) =
            sharedPreferenceUtil.insertObject(MY_LIST_CATEGORY_ID, value, true)

    override var showVpnWarning: Boolean
        get() =
            sharedPreferenceUtil.loadBoolean(VPN_WARNING_ID, DEFAULT_VPN_WARNING)
        set(value) =
            sharedPreferenceUtil.insertObject(VPN_WARNING_ID, value, true)

    override var appLanguage: AppLanguage
        get() =
            sharedPreferenceUtil.loadObject(LANGUAGE_ID, AppLanguage::class.java)
                ?: DEFAULT_LANGUAGE
        set(value) =
            sharedPreferenceUtil.insertObject(LANGUAGE_ID, value, true)



    /**
     * The fallback is written inline here rather than as a companion default.
     */
    override var tvGuideTextSize: TvGuideFontSize
        get() =
            sharedPreferenceUtil.loadObject(TV_GUIDE_TEXT_ID, TvGuideFontSize::class.java)
                ?: TvGuideFontSize.SMALL
        set(value) =
            sharedPreferenceUtil.insertObject(TV_GUIDE_TEXT_ID, value, true)


    /**
     * Same trial rule as autoPlayNextEpisode: trial accounts read false while the stored value is
     * kept unchanged.
     */
    override var autoplayPreview: Boolean
        get() =
            if (isTrialAccount()) false else sharedPreferenceUtil.loadBoolean(
                AUTOPLAY_PREVIEW_ID,
                DEFAULT_AUTOPLAY_PREVIEW
            )
        set(value) =
            sharedPreferenceUtil.insertObject(AUTOPLAY_PREVIEW_ID, value, true)

    /**
     * Its setter passes false as the third argument of insertObject, where every other setter in
     * this class passes true.
     */
    override var showDownloadStatus: Boolean
        get() =
            sharedPreferenceUtil.loadBoolean(SHOW_DOWNLOAD_STATUS_ID, DEFAULT_SHOW_DOWNLOAD_STATUS)
        set(value) =
            sharedPreferenceUtil.insertObject(SHOW_DOWNLOAD_STATUS_ID, value, false)

    /**
     * Exposes allowDownload, which is not declared in this class, through a function.
     */
    override fun getAllowDownloadInterface(): Boolean = allowDownload

    override var useConfBucket: Boolean
        get() =
            sharedPreferenceUtil.loadBoolean(USE_CONF_BUCKET, DEFAULT_USE_CONF_BUCKET)
        set(value) =
            sharedPreferenceUtil.insertObject(USE_CONF_BUCKET, value, true)

    override var inactivityAlert: Boolean
        get() =
            sharedPreferenceUtil.loadBoolean(INACTIVITY_ALERT_ID, DEFAULT_INACTIVITY_ALERT)
        set(value) =
            sharedPreferenceUtil.insertObject(INACTIVITY_ALERT_ID, value, true)

    override var newsFeatureFlag: Boolean
        get() =
            sharedPreferenceUtil.loadBoolean(NEWS_FEATURE_FLAG_ID, DEFAULT_NEWS_FEATURE_FLAG)
        set(value) =
            sharedPreferenceUtil.insertObject(NEWS_FEATURE_FLAG_ID, value, true)

    override var forceUpdateFlag: Boolean
        get() =
            sharedPreferenceUtil.loadBoolean(FORCE_UPDATE_FLAG_ID, DEFAULT_FORCE_UPDATE_FLAG)
        set(value) =
            sharedPreferenceUtil.insertObject(FORCE_UPDATE_FLAG_ID, value, true)

    // Account type 99 marks a trial account
    override fun isTrialAccount(): Boolean {
        // If accountType is null, let is skipped and the elvis branch returns false. Otherwise the
        // result is the comparison, so 99 gives true and 5 gives false.
        return accountType?.let { it == 99 } ?: return false
    }

    /**
     * Runs on the dispatcher from getDispatcherIO(), while the other suspend methods here use
     * Dispatchers.IO directly. ServerLoader pairs the API helper with FeatureFlagsMapper and
     * involves no DAO, so the flags come only from the server.
     */
    override suspend fun getFeatureFlags() = withContext(getDispatcherIO()) {
        ServerLoader(
            mapper = FeatureFlagsMapper,
            apiHelper = FeatureFlagsApiHelper(
                featureFlagsApi = featureFlagsApi,
                token = GIT_LAB_FEATURE_FLAGS_TOKEN
            )
        ).load()
    }

    /**
     * These three getters only forward values that are not declared in this class.
     * getCurrentProfileBackendId turns a null id into an empty string.
     */
    override fun getCurrentProfileId(): Int = getActiveProfileId()

    override fun getUserId(): String? = currentUserId

    override fun getCurrentProfileBackendId(): String = profileBackendId.orEmpty()

    /** The property forms in which the view models read the two ids. */
    val userId: String
        @JvmName("userIdValue") get() = getUserId().orEmpty()

    val currentProfileBackendId: String
        /**
         * Renamed for the same reason, since its default getter would clash with
         * getCurrentProfileBackendId().
         */
        @JvmName("currentProfileBackendIdValue") get() = getCurrentProfileBackendId()

    /**
     * SmartUpdater is given both an API helper and a DAO helper that saves the item through
     * profileDao. The authorization token is read once, when the helper is built at the start of
     * this call.
     */
    override suspend fun updateProfileSettings(profile: Profile) = withContext(Dispatchers.IO) {
        SmartUpdater(
            apiHelper = UpdateProfileSettingsApiHelper(
                profileApi = profileApi,
                token = getAuthorizationToken(),
                profile = profile
            ),
            daoHelper = SaveSingleItemDaoHelper(
                itemDao = profileDao
            )
        ).update(profile)
    }

    /**
     * CacheLoader gets only a DAO helper keyed by the active profile id, so this reads the local
     * database and never calls the server.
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
                // Side effect that getCurrentProfileBackendId depends on. If the loaded data or
                // its backend id is null, profileBackendId becomes null and that getter returns
                // "". A backend id of 42 is stored as "42".
                profileBackendId = it.data?.profileBackendId?.toString()
            }
    }

    override suspend fun updateAutoStartLiveTvForActiveProfile(liveTvId: String?): Unit =
        withContext(Dispatchers.IO) {
            // Writes only the local database row of the active profile; nothing is sent to the
            // server here. A null liveTvId is passed through to the DAO unchanged.
            profileDao.updateAutoStartLiveTv(
                id = getActiveProfileId(),
                autoStartLiveTvId = liveTvId
            )
        }

    override suspend fun getAvailableLanguages() = withContext(Dispatchers.IO) {
        // The mapper and helper are passed by position, in the same mapper-then-helper order as
        // the named arguments in getFeatureFlags. Unlike that call, this one uses the user's
        // authorization token.
        ServerLoader(
            LanguageMapper,
            LanguagesApiHelper(
                infoApi = infoApi,
                token = getAuthorizationToken()
            )
        ).load()
    }
}
