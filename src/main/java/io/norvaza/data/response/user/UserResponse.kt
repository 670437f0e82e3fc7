/*
 * Holds a user account response that Gson reads from JSON: a top-level message and success flag
 * wrap a Data record, which nests a Display block of human-readable labels and a Geo block of
 * location details. Every class is Serializable with its own fixed serialVersionUID, so the whole
 * tree can be serialized as one object graph.
 */
package io.norvaza.data.response.user

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Most properties are nullable, so a JSON key that is absent or null leaves the value null and the
 * parse does not fail.
 */
data class UserResponse(
        @SerializedName("message") val message: String?,
        @SerializedName("success") val success: Boolean?,
        @SerializedName("data") val data: Data?
) : Serializable {

    /**
     * Dates arrive twice, as strings and as Long timestamps, each read from its own key.
     * allowDownload and onVipServers are non-null Booleans and compile to primitive booleans, so
     * if Gson builds the object without calling the constructor, a missing key leaves them false.
     */
    data class Data(
            @SerializedName("id") val id: Long?,
            @SerializedName("free_access") val freeAccess: Boolean?,
            @SerializedName("display") val display: Display?,
            @SerializedName("username") val username: String?,
            @SerializedName("active") val active: Boolean?,
            @SerializedName("owner") val owner: Int?,
            @SerializedName("account_type") val accountType: Int?,
            @SerializedName("account_name") val accountName: String?,
            @SerializedName("ip") val ip: String?,
            @SerializedName("geo") val geo: Geo?,
            @SerializedName("registered_date") val registeredDate: String?,
            @SerializedName("expiration_date") val expirationDate: String?,
            @SerializedName("registered_date_timestamp") val registeredTimestamp: Long?,
            @SerializedName("expiration_date_timestamp") val expirationTimestamp: Long?,
            @SerializedName("allow_download") val allowDownload: Boolean,
            @SerializedName("on_vip_servers") val onVipServers: Boolean
    ) : Serializable {

        /**
         * These keys contain spaces and capitals, and SerializedName matches them exactly,
         * including case.
         */
        data class Display(
                @SerializedName("Username") val username: String?,
                @SerializedName("Registered Date") val registeredDate: String?,
                @SerializedName("Expiration Date") val expirationDate: String?,
                @SerializedName("Reseller") val reseller: String?,
                @SerializedName("Reseller Website") val resellerWebsite: String?,
                @SerializedName("Account type") val accountType: String?,
                @SerializedName("IP") val ip: String?,
                @SerializedName("Country") val country: String?
        ) : Serializable {
            companion object {
                /**
                 * A const val in a companion object compiles to a static field on the enclosing
                 * class, which is where Java serialization looks for serialVersionUID. Changing
                 * the value makes instances serialized earlier unreadable.
                 */
                private const val serialVersionUID: Long = 226555222L
            }
        }

        /**
         * The JSON key "as" maps to asValue because as is a Kotlin keyword.
         */
        data class Geo(
                @SerializedName("ip") val ip: String?,
                @SerializedName("as") val asValue: String?,
                @SerializedName("country") val country: String?,
                @SerializedName("country_name") val countryName: String?,
                @SerializedName("city_name") val cityName: String?,
                @SerializedName("timezone") val timezone: String?,
                @SerializedName("latitude") val latitude: String?,
                @SerializedName("longitude") val longitude: String?
        ) : Serializable {
            companion object {
                private const val serialVersionUID: Long = 441111544L
            }
        }

        companion object {
            private const val serialVersionUID: Long = 879965647L
        }
    }

    companion object {
        private const val serialVersionUID: Long = 595858964723L
    }

}
