/*
 * Holds the Gson-parsed reply to adding a reminder: an optional message and success flag, plus
 * data carrying an id.
 */
package io.norvaza.data.response

import com.google.gson.annotations.SerializedName

data class ReminderAddedResponse(
    @SerializedName("message") val message: String?,
    @SerializedName("success") val success: Boolean?,
    @SerializedName("data") val data: Data?
){
    data class Data(@SerializedName("id") val id: String)
}
