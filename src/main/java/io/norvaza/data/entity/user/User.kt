/*
 * Holds one user account as an immutable value. Most account fields are nullable, while
 * allowDownload, onVipServers, display and geo must always be supplied.
 */
package io.norvaza.data.entity.user

data class User(

    val id: Long?,

    val freeAccess: Boolean?,

    val username: String?,

    val active: Boolean?,

    val owner: Int?,

    val accountType: Int?,

    val accountName: String?,

    val ip: String?,

    val registeredDate: String?,

    val expirationDate: String?,

    val registeredTimestamp: Long?,

    val expirationTimestamp: Long?,

    val allowDownload: Boolean,

    val onVipServers: Boolean,

    val display: Display,

    val geo: Geo

) {
    /**
     * Compile-time constants naming the user table and its id field.
     */
    companion object {
        const val ID = "id"
        const val TABLE_NAME = "user"
    }

    /**
     * Text forms of account fields, all nullable and separate from the raw values above.
     */
    data class Display(
        val username: String?,
        val registeredDate: String?,
        val expirationDate: String?,
        val reseller: String?,
        val resellerWebsite: String?,
        val accountType: String?,
        val ip: String?,
        val country: String?
    )

    /**
     * Location details, with latitude and longitude held as strings, so numeric use needs parsing
     * first.
     */
    data class Geo(
        val ip: String?,
        val asValue: String?,
        val country: String?,
        val countryName: String?,
        val cityName: String?,
        val timezone: String?,
        val latitude: String?,
        val longitude: String?,
    )
}
