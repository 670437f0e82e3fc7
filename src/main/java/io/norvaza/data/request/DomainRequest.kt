/*
 * Describes a domain account record for Gson serialization, mapping each property to a snake_case
 * JSON key through @SerializedName, with nested Display and Geo objects for the label block and
 * the location block. Every field is nullable except allowDownload and onVipServers, so absent
 * keys in the others come through as null. Registration and expiration appear twice, once as
 * strings and once as Long timestamps.
 */
package io.norvaza.data.request

import com.google.gson.annotations.SerializedName

data class DomainRequest(
    @SerializedName("id")
    val id: Long?,
    @SerializedName("free_access")
    val freeAccess: Boolean?,
    @SerializedName("display")
    val display: Display?,
    @SerializedName("username")
    val username: String?,
    @SerializedName("active")
    val active: Boolean?,
    @SerializedName("owner")
    val owner: Int?,
    @SerializedName("account_type")
    val accountType: Int?,
    @SerializedName("account_name")
    val accountName: String?,
    @SerializedName("ip")
    val ip: String?,
    @SerializedName("geo")
    val geo: Geo?,
    @SerializedName("registered_date")
    val registeredDate: String?,
    @SerializedName("expiration_date")
    val expirationDate: String?,
    @SerializedName("registered_date_timestamp")
    val registeredTimestamp: Long?,
    @SerializedName("expiration_date_timestamp")
    val expirationTimestamp: Long?,
    @SerializedName("allow_download")
    val allowDownload: Boolean,
    @SerializedName("on_vip_servers")
    val onVipServers: Boolean
) {
    /**
     * Display keys are capitalised labels containing spaces, such as "Registered Date", so they
     * must match the JSON exactly; every value, the account type included, is kept as a string.
     */
    data class Display(
        @SerializedName("Username")
        val username: String?,
        @SerializedName("Registered Date")
        val registeredDate: String?,
        @SerializedName("Expiration Date")
        val expirationDate: String?,
        @SerializedName("Reseller")
        val reseller: String?,
        @SerializedName("Reseller Website")
        val resellerWebsite: String?,
        @SerializedName("Account type")
        val accountType: String?,
        @SerializedName("IP")
        val ip: String?,
        @SerializedName("Country")
        val country: String?
    )

    /**
     * Geo keeps latitude and longitude as strings, so any numeric use needs parsing by the caller.
     */
    data class Geo(
        @SerializedName("ip")
        val ip: String?,
        @SerializedName("country")
        val country: String?,
        @SerializedName("country_name")
        val countryName: String?,
        @SerializedName("city_name")
        val cityName: String?,
        @SerializedName("timezone")
        val timezone: String?,
        @SerializedName("latitude")
        val latitude: String?,
        @SerializedName("longitude")
        val longitude: String?
    )
}
