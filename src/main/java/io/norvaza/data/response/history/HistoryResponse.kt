/*
 * Generic wrapper for a history list under the JSON data key, with T chosen for each item type.
 */
package io.norvaza.data.response.history

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class HistoryResponse<T>(
    @SerializedName("data") val data: List<T>?
) : Serializable {
    companion object {
        private const val serialVersionUID = 169L
    }
}
