/*
 * Shows the user's connected devices from the view model's devicesScreenState, with a back arrow,
 * a device count, a deletable list and a loading overlay. On first composition it asks the view
 * model to fetch devices. Any error placed in state is shown through the hosting activity and then
 * cleared with resetState. Both the system back gesture and the arrow image call
 * showDevices(false). A delete goes through a confirmation dialog and a network check before
 * deleteDevice runs, and a snackbar is built in its callback.
 */
package io.norvaza.phonesettings.ui.screen

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.sp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import io.norvaza.core.error.DataErrorType
import io.norvaza.core.utils.SnackBarUtils
import io.norvaza.phonecoreui.AbsActivity
import io.norvaza.phonecoreui.dialog.LoadingDialog
import io.norvaza.phonecoreui.extension.ifNetworkConnected
import io.norvaza.phonecoreui.utils.showDeleteDeviceDialog
import io.norvaza.phonesettings.R
import io.norvaza.phonesettings.ui.views.list.DeviceList
import io.norvaza.phonesettings.viewmodel.PhoneSettingsScreenViewModel

@Composable
fun DevicesScreen(
    phoneSettingsScreenViewModel: PhoneSettingsScreenViewModel,
    modifier: Modifier = Modifier,
) {
    // The as? cast yields null when the host is not an AbsActivity; every later use is guarded
    // with ?. or ?.let, so error dialogs, error handling and the delete flow then do nothing.
    val context = LocalContext.current as? AbsActivity
    // Collection is tied to the lifecycle, and each new state value recomposes this function and
    // drives the list, count, errors and loading flag below.
    val state by phoneSettingsScreenViewModel.devicesScreenState.collectAsStateWithLifecycle()

    // Overrides system back so it hides the devices view through the view model, matching the
    // arrow image's click.
    BackHandler {
        phoneSettingsScreenViewModel.showDevices(showDevices = false)
    }

    // Keyed on Unit, so it runs once each time the screen enters composition and not on
    // recomposition.
    LaunchedEffect(Unit) {
        phoneSettingsScreenViewModel.fetchDevices()
    }

    // Re-runs whenever state.error changes, including from null to a non-null error.
    LaunchedEffect(state.error) {
        state.error?.let {
            // An AuthError is re-wrapped as an ApiError carrying the same message and code and
            // shown with showDataErrorAlert; all other errors go to the activity's handleError.
            if (it is DataErrorType.AuthError) {
                context?.let { activity ->
                    activity.errorDialog?.showDataErrorAlert(
                        context = activity,
                        dataError = DataErrorType.ApiError(message = it.message, it.code),
                    )
                }
            } else {
                context?.handleError(error = it)
            }
            // Runs after either branch, even when the context is null, so the error is cleared
            // whether or not anything was shown. Because the key then goes back to null, a later
            // error that equals the last one still triggers this effect.
            phoneSettingsScreenViewModel.resetState()
        }
    }

    Box(
        modifier = modifier,
    ) {
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(horizontal = dimensionResource(id = R.dimen.default_margin)),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {

            Row(
                modifier = Modifier.padding(top = dimensionResource(id = R.dimen.default_margin)),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Image(
                    modifier = Modifier
                        .size(size = dimensionResource(id = R.dimen.default_margin_big))
                        .clickable {
                            phoneSettingsScreenViewModel.showDevices(showDevices = false)
                        },
                    painter = painterResource(id = R.drawable.ic_new_arrow_back),
                    contentDescription = null,
                )

                Text(
                    modifier = Modifier
                        .padding(start = dimensionResource(id = R.dimen.default_margin_small))
                        .weight(weight = 1f),
                    text = stringResource(id = R.string.my_devices_title_text),
                    style = TextStyle(
                        color = colorResource(id = R.color.white),
                        fontSize = dimensionResource(id = R.dimen.text_big).value.sp,
                        fontWeight = FontWeight.Medium,
                        letterSpacing = 0.15.sp,
                    ),
                    textAlign = TextAlign.Start,
                )
            }

            // This row pairs a label that takes the spare width with the device count on the
            // right.
            Row(
                modifier = Modifier
                    .padding(top = dimensionResource(id = R.dimen.spinner_height))
                    .fillMaxWidth(),
                verticalAlignment = Alignment.Top,
            ) {
                Text(
                    modifier = Modifier.weight(weight = 1f),
                    text = stringResource(id = R.string.connected_devices_text),
                    style = TextStyle(
                        color = colorResource(id = R.color.devices_temporary_gray),
                        fontSize = dimensionResource(id = R.dimen.text_smaller).value.sp,
                    ),
                )

                // The count is formatted as size over a fixed 5, so three devices give "3/5".
                // Nothing on this screen enforces that limit.
                Text(
                    text = stringResource(
                        id = R.string.devices_count_text,
                        "${state.devices.size}/5",
                    ),
                    style = TextStyle(
                        color = colorResource(id = R.color.white),
                        fontSize = dimensionResource(id = R.dimen.text_smaller).value.sp,
                    ),
                )
            }

            // weight(1f) gives the list all the height left between the header rows and the
            // description text at the bottom.
            DeviceList(
                devices = state.devices,
                onDeleteClick = {
                    context?.let { ctx ->
                        showDeleteDeviceDialog(ctx, deviceName = "${it.name} ${it.model}") {
                            // deleteDevice is reached only after the user confirms in the dialog,
                            // which names the device as its name and model joined by a space, and
                            // only if the network check passes.
                            ctx.ifNetworkConnected {
                                phoneSettingsScreenViewModel.deleteDevice(
                                    device = it,
                                ) {
                                    // Built in the trailing lambda passed to deleteDevice, so it
                                    // appears only when the view model invokes that callback.
                                    // Message and icon are set in apply before build.
                                    SnackBarUtils.Builder(context = ctx)
                                        .apply {
                                            messageResId = R.string.successfully_disconnected_message
                                            drawableResId = R.drawable.ic_logout
                                        }
                                        .build()
                                }
                            }
                        }
                    }
                },
                modifier = Modifier
                    .padding(top = dimensionResource(id = R.dimen.default_margin))
                    .weight(weight = 1f),
            )

            Text(
                modifier = Modifier.padding(bottom = dimensionResource(id = R.dimen.default_margin_big)),
                text = stringResource(id = R.string.my_devices_description_text),
                style = TextStyle(
                    color = colorResource(id = R.color.devices_temporary_gray),
                    fontSize = dimensionResource(id = R.dimen.text_smaller).value.sp,
                ),
                textAlign = TextAlign.Center,
            )
        }

        // Declared last in the Box, so it is drawn over the column; its visibility follows
        // state.loading.
        LoadingDialog(
            isLoading = state.loading,
        )
    }
}
