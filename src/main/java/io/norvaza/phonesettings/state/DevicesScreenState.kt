/*
 * Describes the devices screen as a loading flag, a device list and an optional error.
 */
package io.norvaza.phonesettings.state

import io.norvaza.core.error.DataErrorType
import io.norvaza.data.entity.user.UserDevice

/**
 * With its defaults, DevicesScreenState() gives an idle, empty, error-free starting state.
 */
data class DevicesScreenState(
    val loading: Boolean = false,
    val devices: List<UserDevice> = emptyList(),
    val error: DataErrorType? = null,
)
