/*
 * Holds the current values of the phone settings as one immutable data class. Changing a setting
 * means building a new instance, for example with the generated copy().
 */
package io.norvaza.phonesettings.state

import io.norvaza.core.enums.AppCategory
import io.norvaza.data.entity.Language
import io.norvaza.data.enumes.AppLanguage
import io.norvaza.data.enumes.MobileNetworkType
import io.norvaza.data.enumes.MyListCategory
import io.norvaza.data.enumes.PlayerType
import io.norvaza.data.enumes.TimeFormat

/**
 * No property has a default, so every constructor call must pass all twenty-one values.
 * subtitlesLanguage and defaultAudioLanguageCode are the only nullable properties.
 */
data class AppSettings(
    val appLanguage: AppLanguage,
    val timeFormat: TimeFormat,
    val defaultTimeZone: Int,
    val saveDefaultTimeZone: Boolean,
    val timeZone: Int,
    val saveLogin: Boolean,
    val rememberProfile: Boolean,
    val downloadCount: Int,
    val mobileNetworkType: MobileNetworkType,
    val appCategory: AppCategory,
    val myListCategory: MyListCategory,
    val vodPlayerType: PlayerType,
    val livePlayerType: PlayerType,
    val subtitlesLanguage: String?,
    val subtitlesFontSize: Int,
    val defaultAudioLanguageCode: String?,
    val useAudioFilter: Boolean,
    val playerSeekDistance: Int,
    val autoPlayNextEpisode: Boolean,
    val inactivityAlert: Boolean,
    val availableLanguages: List<Language>,
)
