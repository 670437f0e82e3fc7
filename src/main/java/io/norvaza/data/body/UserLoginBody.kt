/*
 * Gson request body that sends the username and password as JSON fields.
 */
package io.norvaza.data.body

import com.google.gson.annotations.SerializedName

data class UserLoginBody(
    @SerializedName("username") val username: String,
    @SerializedName("password") val password: String
)
