/*
 * Renders the network section of the phone settings screen: a Wi-Fi-only switch followed by an
 * expandable mobile-network block with two radio choices. Both controls take their checked state
 * from settingsState.mobileNetworkType and keep no state of their own. On user input each control
 * computes a new MobileNetworkType and passes it to updateNetworkConnectionType, along with the
 * current type, downloadCount and an update callback. That callback writes a copy of settingsState
 * with the new type through the view model, then sends the same type to
 * phoneSettingsAction.updateDataUsageUtilsNetworkType. Because the update is handed over as a
 * callback rather than run directly, the screen changes only when that helper invokes it and a new
 * settingsState arrives.
 */
package io.norvaza.phonesettings.ui.views.blocks

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.unit.sp
import io.norvaza.core.di.actions.mobile.PhoneSettingsAction
import io.norvaza.data.enumes.MobileNetworkType
import io.norvaza.phonesettings.R
import io.norvaza.phonesettings.model.RadioButtonsSettingItem
import io.norvaza.phonesettings.model.SwitcherSettingItem
import io.norvaza.phonesettings.state.AppSettings
import io.norvaza.phonesettings.ui.views.RadioButtonsSetting
import io.norvaza.phonesettings.ui.views.SwitcherSettingWithDescription
import io.norvaza.phonesettings.utils.updateNetworkConnectionType
import io.norvaza.phonesettings.viewmodel.PhoneSettingsScreenViewModel

/**
 * The click lambdas capture settingsState as it was when this composition ran, so each copy() in
 * the callbacks starts from that snapshot and keeps its other fields unchanged.
 */
@Composable
fun NetworkSettingsBlock(
    settingsState: AppSettings,
    phoneSettingsAction: PhoneSettingsAction,
    phoneSettingsScreenViewModel: PhoneSettingsScreenViewModel,
    modifier: Modifier = Modifier
) {
    // The context is read here, during composition, because LocalContext.current can only be read
    // inside a composable and not inside the click lambdas, which run later outside composition.
    val context = LocalContext.current

    // The switch and the expandable block are linked through one field. Checking the switch sets
    // WIFI_ONLY, which disables the mobile block through its enabled flag. Unchecking it always
    // sets ALWAYS_ASK and does not bring back an earlier ALLOW_MOBILE_DATA choice.
    GeneralSettingsBlock(
        modifier = modifier,
        titleRes = R.string.settings_network,
        titleHorizontalPadding = dimensionResource(R.dimen.default_margin),
        content = {
            SwitcherSettingWithDescription(
                item = SwitcherSettingItem(
                    iconRes = R.drawable.ic_wifi,
                    textRes = R.string.settings_mobile_network_wifi,
                    descriptionRes = R.string.wifi_only_description,
                    isChecked = settingsState.mobileNetworkType == MobileNetworkType.WIFI_ONLY
                ),
                onCheckedChange = { isActive ->
                    val newNetworkType = if (isActive) MobileNetworkType.WIFI_ONLY else MobileNetworkType.ALWAYS_ASK

                    updateNetworkConnectionType(
                        context = context,
                        downloadCount = settingsState.downloadCount,
                        currentNetworkType = settingsState.mobileNetworkType,
                        networkType =  newNetworkType,
                        phoneSettingsAction = phoneSettingsAction,
                        updateCallback = { newNetworkType ->
                            phoneSettingsScreenViewModel.updateAppSettings(
                                settingsState.copy(mobileNetworkType = newNetworkType)
                            )
                            phoneSettingsAction.updateDataUsageUtilsNetworkType(newNetworkType)
                        }
                    )
                },
                titleTextSize = dimensionResource(R.dimen.text_small).value.sp,
                modifier = Modifier
                    .padding(horizontal = dimensionResource(R.dimen.default_margin))
            )

            ExpandableSettingsBlock(
                titleRes = R.string.settings_mobile_network,
                iconRes = R.drawable.ic_wifi_tethering,
                null,
                enabled = settingsState.mobileNetworkType != MobileNetworkType.WIFI_ONLY,
                titleHorizontalPadding = dimensionResource(R.dimen.default_margin),
                modifier = Modifier
                    .padding(top = dimensionResource(R.dimen.default_margin_normal)),
                content = {
                    RadioButtonsSetting(
                        item = RadioButtonsSettingItem(
                            null,
                            firstButtonTextRes = R.string.settings_mobile_network_allow,
                            secondButtonStringRes = R.string.settings_mobile_network_ask,
                            checkedButton = when (settingsState.mobileNetworkType) {
                                // Every type except ALLOW_MOBILE_DATA selects the second button,
                                // including WIFI_ONLY. So while Wi-Fi only is on, the disabled
                                // block shows the ask option as checked.
                                MobileNetworkType.ALLOW_MOBILE_DATA -> RadioButtonsSettingItem.CheckedButton.FIRST
                                else -> RadioButtonsSettingItem.CheckedButton.SECOND
                            }
                        ),
                        onClick = { position ->
                            val newNetworkType = when (position) {
                                // The when has no else branch, so it covers every CheckedButton
                                // value, and a radio tap can never produce WIFI_ONLY. For example,
                                // tapping the first button requests ALLOW_MOBILE_DATA.
                                RadioButtonsSettingItem.CheckedButton.FIRST -> MobileNetworkType.ALLOW_MOBILE_DATA
                                // This is the same ALWAYS_ASK value that unchecking the Wi-Fi
                                // switch produces, so both controls agree on what the ask state
                                // means.
                                RadioButtonsSettingItem.CheckedButton.SECOND -> MobileNetworkType.ALWAYS_ASK
                            }

                            updateNetworkConnectionType(
                                context = context,
                                downloadCount = settingsState.downloadCount,
                                currentNetworkType = settingsState.mobileNetworkType,
                                networkType =  newNetworkType,
                                phoneSettingsAction = phoneSettingsAction,
                                updateCallback = { newNetworkType ->
                                    phoneSettingsScreenViewModel.updateAppSettings(
                                        settingsState.copy(mobileNetworkType = newNetworkType)
                                    )

                                    phoneSettingsAction.updateDataUsageUtilsNetworkType(newNetworkType)
                                }
                            )
                        },
                        modifier = Modifier.padding(
                            top = dimensionResource(R.dimen.default_margin_ultra_small),
                            start = dimensionResource(R.dimen.default_margin_normal),
                            end = dimensionResource(R.dimen.default_margin_normal)
                        )
                    )
                }
            )
        }
    )
}
