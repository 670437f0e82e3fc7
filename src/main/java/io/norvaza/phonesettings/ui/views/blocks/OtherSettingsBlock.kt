/*
 * Builds the "other" settings section: a titled block without a divider that holds two buttons.
 * Their clicks pass the hosting activity and the screen view model to clearSearchHistory and
 * clearAllUserData, and only the second call also gets the PhoneSettingsAction. Nothing runs until
 * a button is tapped.
 */
package io.norvaza.phonesettings.ui.views.blocks

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.dimensionResource
import io.norvaza.core.di.actions.mobile.PhoneSettingsAction
import io.norvaza.phonecoreui.AbsActivity
import io.norvaza.phonesettings.R
import io.norvaza.phonesettings.ui.views.ButtonSetting
import io.norvaza.phonesettings.utils.clearAllUserData
import io.norvaza.phonesettings.utils.clearSearchHistory
import io.norvaza.phonesettings.viewmodel.PhoneSettingsScreenViewModel

@Composable
fun OtherSettingsBlock(
    phoneSettingsAction: PhoneSettingsAction,
    phoneSettingsScreenViewModel: PhoneSettingsScreenViewModel,
    modifier: Modifier = Modifier,
) {
    // The cast throws ClassCastException if this is composed under any Context that is not an
    // AbsActivity, so the block must sit inside such an activity; both click lambdas capture this
    // activity.
    val activity = LocalContext.current as AbsActivity

    GeneralSettingsBlock(
        titleRes = R.string.settings_other,
        content = {
            ButtonSetting(
                iconRes = R.drawable.ic_auto_delete,
                textRes = R.string.clear_search_history,
                onClick = { clearSearchHistory(activity, phoneSettingsScreenViewModel) },
            )

            ButtonSetting(
                iconRes = R.drawable.ic_delete_all_data,
                textRes = R.string.clear_user_all_data,
                onClick = {
                    clearAllUserData(activity, phoneSettingsAction, phoneSettingsScreenViewModel)
                },
                modifier = Modifier.padding(top = dimensionResource(R.dimen.default_margin_normal)),
            )
        },
        modifier = modifier,
        showDivider = false,
    )
}
