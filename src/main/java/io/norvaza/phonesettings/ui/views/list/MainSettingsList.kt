/*
 * Builds the scrollable main settings menu as a lazy column: an account info header, navigation
 * rows, a cache-clearing row, then a divider line and a logout button. Taps either set a flag on
 * the view model, as for settings and devices, or call a navigation method on the injected action
 * object with the current context. The devices, TV login and changelog rows first safe-cast the
 * context to AbsActivity and run their action inside its ifNetworkConnected block. Clearing the
 * cache waits for a confirmation dialog, while logout runs directly.
 */
package io.norvaza.phonesettings.ui.views.list

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource

import io.norvaza.core.di.actions.mobile.PhoneSettingsAction
import io.norvaza.phonecoreui.AbsActivity
import io.norvaza.phonecoreui.extension.ifNetworkConnected
import io.norvaza.phonecoreui.utils.showClearCacheDialog
import io.norvaza.phonecoreui.views.AccountInfoButton
import io.norvaza.phonecoreui.views.ClearCacheButton
import io.norvaza.phonecoreui.views.LogoutButton
import io.norvaza.phonecoreui.views.MainSettingsButton
import io.norvaza.phonesettings.R
import io.norvaza.phonesettings.state.PhoneSettingsScreenState
import io.norvaza.phonesettings.utils.clearCache
import io.norvaza.phonesettings.utils.logout
import io.norvaza.phonesettings.viewmodel.PhoneSettingsScreenViewModel

/**
 * The state supplies the user for the header, and the action object supplies the app version and
 * navigation targets. The view model gets flag changes and is also handed to clearCache and
 * logout.
 */
@Composable
internal fun MainSettingsList(
    state: PhoneSettingsScreenState,
    phoneSettingsAction: PhoneSettingsAction,
    phoneSettingsScreenViewModel: PhoneSettingsScreenViewModel,
    modifier: Modifier = Modifier
) {
    // The context is read once during composition and captured by every click lambda below.
    val context = LocalContext.current

    // Each item is separated by the small margin. The large bottom padding keeps the logout button
    // off the bottom edge of the scrolled list.
    LazyColumn(
        modifier = modifier,
        contentPadding = PaddingValues(
            bottom = dimensionResource(id = R.dimen.default_margin_ultra_big)
        ),
        verticalArrangement = Arrangement.spacedBy(
            dimensionResource(id = R.dimen.default_margin_small)
        )
    ) {
        item {
            AccountInfoButton(
                appVersion = phoneSettingsAction.appVersion,
                user = state.user
            )
        }
        // Unlike the rows below it, opening settings has no context cast and no network check.
        item {
            MainSettingsButton(
                icon = R.drawable.ic_tab_bar_settings,
                text = R.string.settings,
                onClick = {
                    phoneSettingsScreenViewModel.showSettings(true)
                }
            )
        }
        // If the context is not an AbsActivity, the cast yields null and the tap does nothing.
        item {
            MainSettingsButton(
                icon = R.drawable.ic_devices,
                text = R.string.my_devices_title_text,
                onClick = {
                    (context as? AbsActivity)?.let { safeContext ->
                        safeContext.ifNetworkConnected {
                            phoneSettingsScreenViewModel.showDevices(true)
                        }
                    }
                }
            )
        }
        // Only the AbsActivity itself is passed to goToAuthOnTv, so this navigation needs an
        // activity context.
        item {
            MainSettingsButton(
                icon = R.drawable.ic_enter_to_tv,
                text = R.string.enter_to_tv_title,
                onClick = {
                    (context as? AbsActivity)?.let { safeContext ->
                        safeContext.ifNetworkConnected {
                            phoneSettingsAction.goToAuthOnTv(safeContext)
                        }
                    }
                }
            )
        }
        item {
            MainSettingsButton(
                icon = R.drawable.ic_update,
                text = R.string.settings_whats_new,
                onClick = {
                    (context as? AbsActivity)?.let { safeContext ->
                        safeContext.ifNetworkConnected {
                            phoneSettingsAction.goToRecentChangelogs(safeContext)
                        }
                    }
                }
            )
        }
        // The raw composition context goes straight to goToSpeedTest, with no cast and no network
        // check.
        item {
            MainSettingsButton(
                icon = R.drawable.ic_speed_test,
                text = R.string.settings_speed_test,
                onClick = {
                    phoneSettingsAction.goToSpeedTest(context)
                }
            )
        }
        // clearCache is wrapped in the lambda given to showClearCacheDialog, so a tap only opens
        // the dialog and does not clear anything by itself.
        item {
            ClearCacheButton(
                onClick = {
                    showClearCacheDialog(context) {
                        clearCache(
                            context,
                            phoneSettingsAction,
                            phoneSettingsScreenViewModel
                        )
                    }
                }
            )
        }
        // This Spacer is drawn as a thin horizontal divider: line_height tall, full width, filled
        // with the snack bar color. It shares an item with the logout button, so the list's item
        // spacing does not apply between them, and their own top paddings set the gap.
        item {
            Spacer(
                modifier = Modifier
                    .padding(
                        top = dimensionResource(id = R.dimen.default_margin_big)
                    )
                    .fillMaxWidth()
                    .height(dimensionResource(id = R.dimen.line_height))
                    .background(colorResource(id = R.color.snack_bar_color))
            )
            // Logout receives the same three arguments as clearCache. It runs immediately on tap,
            // without a dialog or a network check.
            LogoutButton(
                colorRes = R.color.light_red,
                onClick = {
                    logout(
                        context,
                        phoneSettingsAction,
                        phoneSettingsScreenViewModel
                    )
                },
                modifier = Modifier
                    .padding(
                        top = dimensionResource(id = R.dimen.default_margin_big)
                    )
                    .height(dimensionResource(id = R.dimen.setting_element_height))
            )
        }
    }
}
