/*
 * Gson-mapped model that groups EpgProgram lists under ids, read from the JSON keys named in
 * SerializedName.
 */
package io.norvaza.data.response.epg

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class EpgByIdsResponse(
    @SerializedName("data") val data: List<Data>?
) : Serializable {

    data class Data(
        @SerializedName("id") val id: String?,
        @SerializedName("full") val full: List<EpgProgram>?
    ) : Serializable {
        companion object {
            private const val serialVersionUID = 3333L
        }
    }

    companion object {
        /**
         * Changing these ids makes instances serialized earlier fail to deserialize.
         */
        private const val serialVersionUID = 6969691L
    }
}
