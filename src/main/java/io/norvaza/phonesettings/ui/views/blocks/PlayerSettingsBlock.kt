/*
 * Renders the player section of the phone settings screen as a stack of expandable groups and
 * single settings. Each control reads its current value from the AppSettings snapshot passed in.
 * On change, most controls hand the view model a copy of that snapshot with one field altered.
 * Player type, subtitles, seek distance, autoplay and inactivity alert go through
 * updateAppSettings. Audio language, the audio filter switch and the filter's language list go
 * through the FromBackend methods, and all but the switch are gated by ifNetworkConnected. Because
 * each callback copies the settingsState captured at composition, a later change builds on an
 * earlier one only after the view model supplies a new snapshot and this block recomposes.
 */
package io.norvaza.phonesettings.ui.views.blocks

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.integerArrayResource
import androidx.compose.ui.res.integerResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.sp
import com.google.common.collect.ImmutableList
import io.norvaza.core.di.actions.mobile.PhoneSettingsAction
import io.norvaza.core.utils.getLanguageName
import io.norvaza.core.utils.getLanguageCode
import io.norvaza.data.enumes.PlayerType
import io.norvaza.phonecoreui.AbsActivity
import io.norvaza.phonecoreui.extension.ifNetworkConnected
import io.norvaza.phonecoreui.extension.isTrialAccount
import io.norvaza.phonecoreui.model.DropdownItem
import io.norvaza.phonecoreui.utils.showAudioFilterDialog
import io.norvaza.phonecoreui.utils.showForSubscribersOnlyDialog
import io.norvaza.phonesettings.R
import io.norvaza.phonesettings.model.IncrementSettingItem
import io.norvaza.phonesettings.model.RadioButtonsSettingItem
import io.norvaza.phonesettings.model.SpinnerSettingItem
import io.norvaza.phonesettings.model.SwitcherSettingItem
import io.norvaza.phonesettings.state.AppSettings
import io.norvaza.phonesettings.ui.views.AnchorSpinnerSetting
import io.norvaza.phonesettings.ui.views.PlayerSeekDistanceSetting
import io.norvaza.phonesettings.ui.views.RadioButtonsSetting
import io.norvaza.phonesettings.ui.views.SpinnerSetting
import io.norvaza.phonesettings.ui.views.SubtitlesFontSizeSetting
import io.norvaza.phonesettings.ui.views.SwitcherSetting
import io.norvaza.phonesettings.ui.views.SwitcherSettingWithDescription
import io.norvaza.phonesettings.viewmodel.PhoneSettingsScreenViewModel

/**
 * Must be composed under an AbsActivity context, since that activity supplies resources, network
 * checks, trial status and dialog hosting.
 */
@Composable
fun PlayerSettingsBlock(
    settingsState: AppSettings,
    phoneSettingsAction: PhoneSettingsAction,
    phoneSettingsScreenViewModel: PhoneSettingsScreenViewModel,
    modifier: Modifier = Modifier
) {
    // The unchecked cast throws ClassCastException when the composition's context is not an
    // AbsActivity.
    val activity = LocalContext.current as AbsActivity

    // Sections appear in the order written below: player type, subtitles, audio, then seek
    // distance, autoplay and inactivity alert outside any expandable group.
    GeneralSettingsBlock(
        titleRes = R.string.settings_player, modifier = modifier
    ) {
        // Holds two independent radio groups, so live TV and VOD can each use a different player.
        ExpandableSettingsBlock(
            titleRes = R.string.default_player_title,
            iconRes = R.drawable.ic_play_circle
        ) {
            Column {
                RadioButtonsSetting(
                    item = RadioButtonsSettingItem(
                        textRes = R.string.settings_subtitle_live_tv_player,
                        firstButtonTextRes = R.string.player_vlc,
                        secondButtonStringRes = R.string.player_exo,
                        checkedButton = when (settingsState.livePlayerType) {
                            // FIRST and SECOND must match the order of firstButtonTextRes and secondButtonStringRes.
                            // The reverse mapping in onClick must stay in step. The when
                            // has no else branch, so a new PlayerType fails to compile here until
                            // it is mapped.
                            PlayerType.VLC -> RadioButtonsSettingItem.CheckedButton.FIRST
                            PlayerType.EXO -> RadioButtonsSettingItem.CheckedButton.SECOND
                        }
                    ),
                    onClick = {
                        phoneSettingsScreenViewModel.updateAppSettings(
                            settingsState.copy(
                                livePlayerType = when (it) {
                                    // Inverse of the mapping in checkedButton.
                                    RadioButtonsSettingItem.CheckedButton.FIRST -> PlayerType.VLC
                                    RadioButtonsSettingItem.CheckedButton.SECOND -> PlayerType.EXO
                                }
                            )
                        )
                    }, modifier = Modifier.padding(
                        top = dimensionResource(id = R.dimen.default_margin_ultra_small)
                    )
                )

                // Same VLC/EXO mapping as the live group, but it reads and writes vodPlayerType,
                // leaving livePlayerType untouched.
                RadioButtonsSetting(
                    RadioButtonsSettingItem(
                        textRes = R.string.settings_subtitle_vod_player,
                        firstButtonTextRes = R.string.player_vlc,
                        secondButtonStringRes = R.string.player_exo,
                        checkedButton = when (settingsState.vodPlayerType) {
                            PlayerType.VLC -> RadioButtonsSettingItem.CheckedButton.FIRST
                            PlayerType.EXO -> RadioButtonsSettingItem.CheckedButton.SECOND
                        }
                    ),
                    onClick = {
                        phoneSettingsScreenViewModel.updateAppSettings(
                            settingsState.copy(
                                vodPlayerType = when (it) {
                                    RadioButtonsSettingItem.CheckedButton.FIRST -> PlayerType.VLC
                                    RadioButtonsSettingItem.CheckedButton.SECOND -> PlayerType.EXO
                                }
                            )
                        )
                    }, modifier = Modifier.padding(
                        top = dimensionResource(id = R.dimen.default_margin_ultra_small)
                    )
                )
            }
        }

        ExpandableSettingsBlock(
            titleRes = R.string.settings_subtitles,
            iconRes = R.drawable.ic_subtitles, modifier = Modifier.padding(top = dimensionResource(id = R.dimen.default_margin_normal))
        ) {
            // The array entries are display strings that are stored as-is in subtitlesLanguage, so
            // a saved value matches an entry only when the text is identical.
            val subtitleLanguages = activity.resources
                .getStringArray(R.array.subtitles_languages).toList()
            // A stored language missing from the array gives indexOf -1, takeIf turns that into
            // null, and the elvis falls back to index 0, so the first entry is shown. The array
            // must have at least one entry, because languages[selectedLanguageIndex] indexes it
            // directly.
            val selectedLanguageIndex = subtitleLanguages
                .indexOf(settingsState.subtitlesLanguage)
                .takeIf { it >= 0 }
                ?: 0
            val languages = subtitleLanguages
                .map { language -> DropdownItem(text = language) }
            Column {
                // The chosen entry's text is saved directly with no code conversion, unlike the
                // audio spinner below.
                SpinnerSetting(
                    item = SpinnerSettingItem(iconRes = null, textRes = R.string.settings_subtitles_language),
                    items = languages,
                    selectedItem = languages[selectedLanguageIndex].text,
                    onClickedItem = { dropdownItem ->
                        phoneSettingsScreenViewModel.updateAppSettings(
                            settingsState.copy(subtitlesLanguage = dropdownItem.text)
                        )
                    }, modifier = Modifier.padding(
                        top = dimensionResource(id = R.dimen.default_margin_ultra_small)
                    )
                )

                // Choices are every integer from the min to the max resource, inclusive. For
                // example, 12 and 16 give [12, 13, 14, 15, 16]. If the min resource exceeds the
                // max, the range and the list are empty.
                SubtitlesFontSizeSetting(
                    item = IncrementSettingItem(
                        imageRes = null,
                        textRes = R.string.settings_subtitles_size,
                        descriptionRes = null,
                        values = ImmutableList.copyOf(
                            integerResource(R.integer.subtitles_min_font_size) .. integerResource(R.integer.subtitles_max_font_size)
                        ),
                        currentValue = settingsState.subtitlesFontSize,
                    ),
                    onClick = {
                        phoneSettingsScreenViewModel.updateAppSettings(
                            settingsState.copy(subtitlesFontSize = it)
                        )
                    },
                    modifier = Modifier.padding( top = dimensionResource(id = R.dimen.default_margin_ultra_small))
                )
            }
        }

        ExpandableSettingsBlock(
            titleRes = R.string.settings_audio,
            iconRes = R.drawable.ic_audio_track,
            modifier = Modifier.padding(top = dimensionResource(id = R.dimen.default_margin_normal))
        ) {
            // These entries are display names compared against the name derived from the stored
            // language code.
            val audioLanguages = activity.resources
                .getStringArray(R.array.audio_languages).toList()
            // The stored value is a code, so it passes through getLanguageName before it is
            // matched against the array entries, and a selection is saved through
            // getLanguageCode. The two must stay inverse of each other, or the spinner falls
            // back to the first entry.
            val selectedLanguageIndex = audioLanguages
                .indexOf(getLanguageName(settingsState.defaultAudioLanguageCode.orEmpty()))
                .takeIf { it >= 0 }
                ?: 0
            val languages = audioLanguages
                .map { DropdownItem(it) }
            Column {
                SpinnerSetting(
                    item = SpinnerSettingItem(iconRes = null, textRes = R.string.settings_subtitles_language),
                    items = languages,
                    selectedItem = languages[selectedLanguageIndex].text,
                    onClickedItem = { dropdownItem ->
                        activity.ifNetworkConnected {
                            // Runs only inside ifNetworkConnected and goes through the backend
                            // variant. The useAudioFilter argument restates the current value, so
                            // only the language code changes in the copy.
                            phoneSettingsScreenViewModel.updateAppSettingsFromBackend(
                                settingsState.copy(
                                    defaultAudioLanguageCode =
                                    getLanguageCode(dropdownItem.text),
                                    useAudioFilter = settingsState.useAudioFilter
                                )
                            )
                        }
                    }, modifier = Modifier.padding(
                        top = dimensionResource(id = R.dimen.default_margin_ultra_small)
                    )
                )

                // Toggling calls updateHomeScreenCategories first and then requests the backend
                // update with the new flag. Unlike the language spinner above, neither call is
                // wrapped in ifNetworkConnected.
                SwitcherSettingWithDescription(
                    item = SwitcherSettingItem(
                        iconRes = null,
                        textRes = R.string.use_audio_filter_text,
                        descriptionRes = R.string.use_audio_filter_description,
                        isChecked = settingsState.useAudioFilter
                    ),
                    onCheckedChange = {
                        phoneSettingsAction.updateHomeScreenCategories(activity)
                        phoneSettingsScreenViewModel.updateAppSettingsFromBackend(
                            settingsState.copy(useAudioFilter = it)
                        )
                    },
                    titleTextSize = dimensionResource(id = R.dimen.text_smaller).value.sp,
                    modifier = Modifier
                        .padding(top = dimensionResource(id = R.dimen.default_margin_ultra_small))
                )

                // Acts as a button that opens the filter dialog rather than a real dropdown.
                // isEnabled follows useAudioFilter, so the switch above controls whether it is
                // active, and selectedItem is a fixed prompt string.
                AnchorSpinnerSetting(
                    item = SpinnerSettingItem(
                        iconRes = null,
                        textRes = R.string.audio_filter_setting
                    ),
                    onClickedItem = {
                        activity.ifNetworkConnected {
                            // The dialog receives the current availableLanguages, and its trailing
                            // callback performs the save.
                            showAudioFilterDialog(
                                context = activity,
                                categories = settingsState.availableLanguages
                            ) {
                                // Connectivity is checked again when the callback runs, because
                                // the first check happened before the dialog opened.
                                activity.ifNetworkConnected {
                                    // Only entries whose isEnabled is true are sent. The filter
                                    // reads the same settingsState.availableLanguages list that
                                    // was given to the dialog, so it reflects whatever isEnabled
                                    // values those entries hold when the callback runs.
                                    phoneSettingsScreenViewModel.updateAvailableLanguagesFromBackend(
                                        settingsState.availableLanguages.filter { it.isEnabled }
                                    )
                                    // Categories are refreshed after the language update is
                                    // requested, which is the reverse of the order used by the
                                    // audio filter switch.
                                    phoneSettingsAction.updateHomeScreenCategories(activity)
                                }
                            }
                        }
                    },
                    selectedItem = stringResource(id = R.string.select_audio_text),
                    isEnabled = settingsState.useAudioFilter
                )
            }
        }

        // Choices come from the integer array in the order the resource declares them, and the
        // list is neither sorted nor deduplicated here.
        PlayerSeekDistanceSetting(
            item = IncrementSettingItem(
                imageRes = R.drawable.ic_player_seek_distance_setting,
                textRes = R.string.settings_player_rewind_interval,
                descriptionRes = R.string.settings_rewind_interval_description,
                values = ImmutableList.copyOf(
                    integerArrayResource(R.array.player_seek_distances).asList()
                ),
                currentValue = settingsState.playerSeekDistance
            ),
            onClick = {
                phoneSettingsScreenViewModel.updateAppSettings(
                    settingsState.copy(playerSeekDistance = it)
                )
            },
            modifier = Modifier.padding(top = dimensionResource(id = R.dimen.default_margin_normal))
        )

        // The switch is disabled for trial accounts, and onDisabledClick shows the
        // subscribers-only dialog instead.
        SwitcherSetting(
            item = SwitcherSettingItem(
                iconRes = R.drawable.ic_autoplay_settings,
                textRes = R.string.settings_autoplay_next_episode,
                descriptionRes = null,
                isChecked = settingsState.autoPlayNextEpisode
            ),
            onCheckedChange = {
                phoneSettingsScreenViewModel.updateAppSettings(
                    settingsState.copy(autoPlayNextEpisode = it)
                )
            },
            titleTextSize = dimensionResource(id = R.dimen.text_small).value.sp,
            modifier = Modifier.padding(top = dimensionResource(id = R.dimen.default_margin_normal)),
            onDisabledClick = {
                showForSubscribersOnlyDialog(activity)
            },
            enabled = activity.isTrialAccount().not()
        )

        // Saved locally through updateAppSettings with no trial gating, unlike the autoplay switch
        // above.
        SwitcherSettingWithDescription(
            item = SwitcherSettingItem(
                iconRes = R.drawable.ic_inactivity_alert,
                textRes = R.string.settings_inactivity_alert,
                descriptionRes = R.string.settings_inactivity_alert_description,
                isChecked = settingsState.inactivityAlert
            ),
            onCheckedChange = {
                phoneSettingsScreenViewModel.updateAppSettings(
                    settingsState.copy(inactivityAlert = it)
                )
            },
            titleTextSize = dimensionResource(id = R.dimen.text_small).value.sp,
            modifier = Modifier.padding(top = dimensionResource(id = R.dimen.default_margin_normal))
        )
    }
}
