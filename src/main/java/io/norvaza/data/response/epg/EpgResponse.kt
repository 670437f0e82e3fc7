/*
 * Gson model of a JSON guide reply with a message, a success flag and program lists keyed by
 * string; every field is nullable because Gson leaves missing keys null.
 */
package io.norvaza.data.response.epg

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class EpgResponse(
    @SerializedName("message")
    val message: String?,

    @SerializedName("success")
    val success: Boolean?,

    @SerializedName("data")
    val data: Map<String,List<EpgProgram>>?
) : Serializable {
    companion object {
        private const val serialVersionUID: Long = 174L
    }
}
