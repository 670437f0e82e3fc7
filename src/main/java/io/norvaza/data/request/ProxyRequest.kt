/*
 * Gson request body whose only JSON field is the username.
 */
package io.norvaza.data.request

import com.google.gson.annotations.SerializedName

data class ProxyRequest(
    @SerializedName("username") val username: String
)
