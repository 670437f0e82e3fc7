/*
 * Renders the app section of the phone settings screen: a language picker, an expandable
 * date-and-time group, and switches for saving the login and remembering the profile. Every
 * control reads the passed AppSettings snapshot and writes back by giving updateAppSettings a copy
 * with one field changed. Some handlers also apply the change to process-wide state at once:
 * LocaleUtils and the activity language, TimeUtils.timeFormat, or the JVM default TimeZone. Only a
 * change to a different language also blanks the screen and restarts the startup flow.
 */
package io.norvaza.phonesettings.ui.views.blocks

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.sp

import io.norvaza.core.utils.LocaleUtils
import io.norvaza.core.utils.TimeUtils
import io.norvaza.core.utils.getNativeDisplayLanguage
import io.norvaza.data.enumes.AppLanguage
import io.norvaza.data.enumes.TimeFormat
import io.norvaza.phonecoreui.AbsActivity
import io.norvaza.phonecoreui.model.DropdownItem
import io.norvaza.phonesettings.R
import io.norvaza.phonesettings.model.SpinnerSettingItem
import io.norvaza.phonesettings.model.SwitcherSettingItem
import io.norvaza.phonesettings.state.AppSettings
import io.norvaza.phonesettings.ui.views.SpinnerSetting
import io.norvaza.phonesettings.ui.views.SwitcherSetting
import io.norvaza.phonesettings.ui.views.SwitcherSettingWithDescription
import io.norvaza.phonesettings.utils.getLanguageList
import io.norvaza.phonesettings.utils.restartStartup
import io.norvaza.phonesettings.viewmodel.PhoneSettingsScreenViewModel

import java.util.Locale
import java.util.TimeZone

@Composable
internal fun AppSettingsBlock(
    phoneSettingsScreenViewModel: PhoneSettingsScreenViewModel,
    settingsState: AppSettings,
    modifier: Modifier = Modifier
) {
    // The hosting context must be an AbsActivity, because setLanguage and restartStartup need it;
    // any other context makes this cast throw.
    val activity = LocalContext.current as AbsActivity

    // All rows are laid out inside the content lambda, under a single app-settings title.
    GeneralSettingsBlock(
        titleRes = R.string.settings_app,
        content = {
            val languages = getLanguageList(activity)
            val language = Locale(settingsState.appLanguage.code).getNativeDisplayLanguage().ifBlank {
                // The selected label is the native name of the stored language. When that name is
                // blank, the localized system-language string is shown instead.
                stringResource(R.string.settings_app_language_system)
            }

            SpinnerSetting(
                item = SpinnerSettingItem(
                    iconRes = R.drawable.ic_language,
                    textRes = R.string.settings_language
                ),
                onClickedItem = { item ->
                    val oldLanguage = settingsState.appLanguage
                    val appLanguage = AppLanguage.entries.firstOrNull {
                        // The clicked label is matched back to a language by comparing it with
                        // each entry's native display name, and the first match wins. A label that
                        // matches no entry, such as the system-language string, maps to SYSTEM.
                        Locale(it.code).getNativeDisplayLanguage() == item.text
                    } ?: AppLanguage.SYSTEM

                    phoneSettingsScreenViewModel.updateAppSettings(settingsState.copy(appLanguage = appLanguage))

                    LocaleUtils.locale = appLanguage.code.ifBlank { null }?.let(::Locale)
                    activity.setLanguage(LocaleUtils.locale ?: LocaleUtils.defaultLocale)

                    if (appLanguage != oldLanguage) {
                        // Only a real change blanks the screen and restarts startup. Re-picking
                        // the current language just saves it and applies the locale again. The new
                        // locale is already set on LocaleUtils and the activity before the restart
                        // runs. A blank code gives a null locale, which falls back to
                        // LocaleUtils.defaultLocale.
                        phoneSettingsScreenViewModel.showBlackout()
                        restartStartup(activity)
                    }
                },
                items = languages.map {
                    // These labels from getLanguageList are the strings that onClickedItem later
                    // compares against the native display names.
                    DropdownItem(it)
                },
                selectedItem = language,
                titleTextSize = dimensionResource(R.dimen.text_small).value.sp
            )

            ExpandableSettingsBlock(
                titleRes = R.string.settings_date_and_time,
                iconRes = R.drawable.ic_access_time,
                null,
                content = {
                    val appTimeZone = if (settingsState.saveDefaultTimeZone) {
                        // While the automatic switch is on, the shown zone is defaultTimeZone and
                        // the stored timeZone is ignored. The picker is disabled in that state.
                        settingsState.defaultTimeZone
                    } else {
                        // With automatic off, the shown zone is the one the user last picked.
                        settingsState.timeZone
                    }

                    Column {
                        // Checked maps to TWENTY_FOUR_HOUR and unchecked to TWELVE_HOUR. The value
                        // is both saved and assigned to TimeUtils.timeFormat, so formatting
                        // follows the switch without waiting for a reload.
                        SwitcherSetting(
                            item = SwitcherSettingItem(
                                iconRes = null,
                                textRes = R.string.settings_use_24_hour,
                                descriptionRes = null,
                                isChecked = settingsState.timeFormat == TimeFormat.TWENTY_FOUR_HOUR
                            ),
                            onCheckedChange = {
                                val timeFormat = if (it) {
                                    TimeFormat.TWENTY_FOUR_HOUR
                                } else {
                                    TimeFormat.TWELVE_HOUR
                                }
                                phoneSettingsScreenViewModel.updateAppSettings(
                                    settingsState.copy(
                                        timeFormat = timeFormat
                                    )
                                )
                                TimeUtils.timeFormat = timeFormat
                            },
                            titleTextSize = dimensionResource(R.dimen.text_smaller).value.sp,
                            modifier = Modifier.padding(top = dimensionResource(R.dimen.default_margin_ultra_small))
                        )

                        // Before saving, the JVM default zone is set from defaultTimeZone for
                        // either switch position. Turning the switch on copies defaultTimeZone
                        // into timeZone. Turning it off keeps the current timeZone, so the picker
                        // reopens on the last stored value.
                        SwitcherSetting(
                            item = SwitcherSettingItem(
                                iconRes = null,
                                textRes = R.string.settings_automatic_time_zone,
                                descriptionRes = null,
                                isChecked = settingsState.saveDefaultTimeZone
                            ),
                            onCheckedChange = {
                                TimeZone.setDefault(
                                    TimeUtils.getTimeZone(settingsState.defaultTimeZone)
                                )
                                phoneSettingsScreenViewModel.updateAppSettings(
                                    settingsState.copy(
                                        saveDefaultTimeZone = it,
                                        timeZone = if (it) {
                                            // Enabling automatic mode overwrites any hand-picked
                                            // zone with the default.
                                            settingsState.defaultTimeZone
                                        } else {
                                            settingsState.timeZone
                                        }
                                    )
                                )
                            },
                            titleTextSize = dimensionResource(R.dimen.text_smaller).value.sp,
                            modifier = Modifier.padding(top = dimensionResource(R.dimen.default_margin_ultra_small))
                        )

                        // Each offset in TimeUtils.timeZones becomes a label through
                        // getTimeZoneString. A click turns the label back into a number with
                        // toInt, so every label must have a sign and two digits at that position.
                        // For example, "+05" parses to 5 and "-03" to -3, while a label shorter
                        // than six characters or with other text there throws. The parsed offset
                        // is saved and also set as the JVM default zone.
                        SpinnerSetting(
                            item = SpinnerSettingItem(
                                iconRes = null,
                                textRes = R.string.settings_app_time_zone
                            ),
                            onClickedItem = {
                                // The signed hour offset sits at characters 3..5 of the time zone label
                                val timeZone = it.text.substring(3, 6).toInt()
                                phoneSettingsScreenViewModel.updateAppSettings(
                                    settingsState.copy(timeZone = timeZone)
                                )
                                TimeZone.setDefault(
                                    TimeUtils.getTimeZone(timeZone)
                                )
                            },
                            items = TimeUtils.timeZones.map {
                                // selectedItem uses the same formatter, so it equals one of these
                                // entries whenever appTimeZone is among TimeUtils.timeZones.
                                DropdownItem(
                                    text = TimeUtils.getTimeZoneString(it)
                                )
                            },
                            selectedItem = TimeUtils.getTimeZoneString(appTimeZone),
                            modifier = Modifier.padding(top = dimensionResource(R.dimen.default_margin_ultra_small)),
                            isEnabled = !settingsState.saveDefaultTimeZone
                        )
                    }
                },
                modifier = Modifier.padding(top = dimensionResource(R.dimen.default_margin_normal))
            )

            SwitcherSettingWithDescription(
                item = SwitcherSettingItem(
                    iconRes = R.drawable.ic_login,
                    textRes = R.string.settings_app_login,
                    descriptionRes = R.string.save_login_description,
                    isChecked = settingsState.saveLogin
                ),
                onCheckedChange = {
                    phoneSettingsScreenViewModel.updateAppSettings(
                        settingsState.copy(saveLogin = it)
                    )
                },
                titleTextSize = dimensionResource(R.dimen.text_small).value.sp,
                modifier = Modifier.padding(top = dimensionResource(R.dimen.default_margin_normal))
            )

            SwitcherSettingWithDescription(
                item = SwitcherSettingItem(
                    iconRes = R.drawable.ic_remember_profile,
                    textRes = R.string.settings_remember_profile,
                    descriptionRes = R.string.remember_profile_description,
                    isChecked = settingsState.rememberProfile
                ),
                onCheckedChange = {
                    phoneSettingsScreenViewModel.updateAppSettings(
                        settingsState.copy(rememberProfile = it)
                    )
                },
                titleTextSize = dimensionResource(R.dimen.text_small).value.sp,
                modifier = Modifier.padding(top = dimensionResource(R.dimen.default_margin_normal))
            )
        },
        modifier = modifier
    )
}
