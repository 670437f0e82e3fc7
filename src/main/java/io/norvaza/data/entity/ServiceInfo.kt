/*
 * Groups an access token and its type with optional reseller and branding details.
 */
package io.norvaza.data.entity

data class ServiceInfo(
    val token: String,
    val tokenType: String,
    val reseller: String?,
    val brandingInfo: BrandingInfo
)
