/*
 * Holds one login attempt's inputs; LoginByDomainHandler reads only the credentials, device info
 * and redirect flag.
 */
package io.norvaza.core.utils

import io.norvaza.data.entity.Credentials
import io.norvaza.data.entity.user.DeviceInfo

data class LoginRequest(
    val credentials: Credentials,
    val serviceUrl: String,
    val fallbackServiceUrl: String,
    val userDomain: String?,
    val useConfBucket: Boolean,
    val isRedirect: Boolean,
    val deviceInfo: DeviceInfo,
)
