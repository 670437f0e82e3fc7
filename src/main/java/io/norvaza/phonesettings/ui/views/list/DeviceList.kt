/*
 * Renders a scrollable list of a user's devices with one row per UserDevice, each showing its name
 * and model, a current-device label or a delete icon, and a divider. DeviceList passes each device
 * to DeviceItem, along with whether it sits at the last index. DeviceItem compares the device's
 * deviceId with the value from context.getAndroidId() to choose between the label and the icon.
 * The icon hands the device back through onDeleteClick, so any deletion happens in the caller.
 */
package io.norvaza.phonesettings.ui.views.list

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.sp
import io.norvaza.core.utils.getAndroidId
import io.norvaza.data.entity.user.UserDevice
import io.norvaza.phonesettings.R

/**
 * Items are composed lazily and separated by default_margin. An empty list shows no rows.
 */
@Composable
fun DeviceList(
    devices: List<UserDevice>,
    onDeleteClick: (UserDevice) -> Unit,
    modifier: Modifier = Modifier
) {
    LazyColumn(
        modifier = modifier,
        verticalArrangement = Arrangement.spacedBy(dimensionResource(R.dimen.default_margin))
    ) {
        // The index is used only to mark the final entry. For example, with three devices
        // lastIndex is 2, so only index 2 gets lastItem = true and skips its divider.
        itemsIndexed(devices) { index: Int, device: UserDevice ->
            DeviceItem(
                device = device,
                lastItem = index == devices.lastIndex,
                onDeleteClick = onDeleteClick
            )
        }
    }
}

/**
 * Reads the local id on every recomposition of each row. The two checks against deviceId below are
 * exact complements, so each row shows either the label or the icon, never both.
 */
@Composable
fun DeviceItem(
    device: UserDevice,
    lastItem: Boolean,
    onDeleteClick: (UserDevice) -> Unit,
    modifier: Modifier = Modifier
) {
    val context = LocalContext.current
    val androidId = context.getAndroidId()

    Column(modifier = modifier.fillMaxWidth()) {
        Row(
            modifier = Modifier
                .height(dimensionResource(R.dimen.setting_element_height)),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The weight gives the text column all width the icon leaves, so a long name shrinks
            // this column rather than pushing the icon out.
            Column(modifier = Modifier.weight(1f)) {
                Row(
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // Name and model are joined with a space, such as "Pixel" and "7" giving
                    // "Pixel 7". The line is kept to one line and ellipsized, and the weight lets
                    // the label beside it keep its own width.
                    Text(
                        modifier = Modifier.weight(1f),
                        text = "${device.name} ${device.model}",
                        style = TextStyle(
                            color = colorResource(R.color.white),
                            fontSize = dimensionResource(R.dimen.text_small).value.sp
                        ),
                        overflow = TextOverflow.Ellipsis,
                        softWrap = false,
                        maxLines = 1
                    )

                    if (androidId == device.deviceId) {
                        // The padding before background makes an outer gap from the name. The
                        // padding after it forms the inner space of the pill-shaped badge.
                        Text(
                            modifier = Modifier
                                .padding(start = dimensionResource(R.dimen.default_margin_small))
                                .background(colorResource(R.color.snack_bar_color), CircleShape)
                                .padding(
                                    horizontal = dimensionResource(R.dimen.progress_bar_height_big),
                                    vertical = dimensionResource(R.dimen.default_margin_ultra_small)
                                ),
                            text = stringResource(R.string.current_device_label),
                            style = TextStyle(
                                color = colorResource(R.color.white),
                                fontSize = dimensionResource(R.dimen.text_smallest).value.sp
                            )
                        )
                    }
                }
            }
            if (androidId != device.deviceId) {
                // Remembering the source keeps one instance across recompositions. With indication
                // = null, a tap shows no ripple.
                val source = remember { MutableInteractionSource() }
                // A click reports this row's device to onDeleteClick. No content description is
                // given.
                Icon(
                    modifier = Modifier
                        .padding(start = dimensionResource(R.dimen.default_margin))
                        .size(dimensionResource(R.dimen.default_margin_big))
                        .clickable(
                            interactionSource = source,
                            indication = null,
                            onClick = { onDeleteClick(device) }
                        ),
                    painter = painterResource(io.norvaza.phonecoreui.R.drawable.ic_logout),
                    contentDescription = null,
                    tint = colorResource(R.color.light_red)
                )
            }
        }
        // The divider is a line_height-tall bar below the row with default_margin above it. It is
        // left out for the last item, so the list ends without a trailing line.
        if (!lastItem) {
            Spacer(
                Modifier
                    .padding(top = dimensionResource(R.dimen.default_margin))
                    .fillMaxWidth()
                    .height(dimensionResource(R.dimen.line_height))
                    .background(colorResource(R.color.snack_bar_color))
            )
        }
    }
}
