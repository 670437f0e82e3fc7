/*
 * Declares app and profile settings, mostly as mutable properties that can be read and written
 * without suspending. Profile settings, feature flags and available languages are suspend calls
 * returning StatefulData, so they need a coroutine. Profile identity is exposed twice, as an Int
 * id and as a backend String id.
 */
package io.norvaza.core.datasource.repository.interfaces

import io.norvaza.core.enums.AppCategory
import io.norvaza.core.statelivedata.state.StatefulData
import io.norvaza.data.entity.Language
import io.norvaza.data.entity.features.FeatureFlags
import io.norvaza.data.entity.profile.Profile
import io.norvaza.data.enumes.AppLanguage
import io.norvaza.data.enumes.AspectRatioType
import io.norvaza.data.enumes.MobileNetworkType
import io.norvaza.data.enumes.MyListCategory
import io.norvaza.data.enumes.PlayerType
import io.norvaza.data.enumes.TimeFormat
import io.norvaza.data.enumes.TvGuideFontSize

interface SettingsRepo {

    var timeZone: Int

    var defaultTimeZone: Int

    var saveDefaultTimeZone: Boolean

    fun getUserId(): String?

    suspend fun getProfileSettings(): StatefulData<Profile.ProfileSettings>

    suspend fun updateProfileSettings(profile: Profile): StatefulData<Profile>

    fun isTrialAccount(): Boolean

    var autoStartLiveTv: Boolean

    var useAudioFilter: Boolean

    suspend fun getFeatureFlags(): StatefulData<FeatureFlags>

    var saveLogin: Boolean

    var appLanguage: AppLanguage

    var appCategory: AppCategory

    /**
     * Nullable unlike appCategory, so null is a valid value here.
     */
    var appLastCategory: AppCategory?

    var forceUpdateFlag: Boolean

    var inactivityAlert: Boolean

    var mobileNetworkType: MobileNetworkType

    var showVpnWarning: Boolean

    var rememberProfile: Boolean

    var isInitialLaunch: Boolean

    var useConfBucket: Boolean

    /**
     * ProfileRepo declares the same method with the same signature.
     */
    fun getCurrentProfileId(): Int

    fun getCurrentProfileBackendId(): String

    /**
     * Nullable, like audioLanguage, so null is a valid value.
     */
    var subtitlesLanguage: String?

    suspend fun updateAutoStartLiveTvForActiveProfile(liveTvId: String?)

    fun getAllowDownloadInterface(): Boolean

    var showDownloadStatus: Boolean

    var timeFormat: TimeFormat

    var vodPlayerType: PlayerType

    var liveTvPlayerType: PlayerType

    var autoplayPreview: Boolean

    /**
     * subtitlesFontSize, playerSeekDistance and subtitlesBgOpacity are raw Ints whose units and
     * ranges this interface does not fix.
     */
    var subtitlesFontSize: Int

    var playerSeekDistance: Int

    var subtitlesBgOpacity: Int

    var tvGuideTextSize: TvGuideFontSize

    var audioLanguage: String?

    var appAnimations: Boolean

    var aspectRatioType: AspectRatioType

    var autoPlayNextEpisode: Boolean

    var newsFeatureFlag: Boolean

    var myListCategory: MyListCategory

    suspend fun getAvailableLanguages(): StatefulData<List<Language>>
}
