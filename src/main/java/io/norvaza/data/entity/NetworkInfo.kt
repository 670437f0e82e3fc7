/*
 * Carries country, country code and ISP details, each of which may be null.
 */
package io.norvaza.data.entity

data class NetworkInfo(
    val country: String?,
    val isp: String?,
    val countryCode: String?
)
