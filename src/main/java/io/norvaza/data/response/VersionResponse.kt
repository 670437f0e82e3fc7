/*
 * Holds a Gson-parsed version reply whose result carries a version string and a string-to-string
 * packs map. Both classes are Serializable with their own fixed serialVersionUID.
 */
package io.norvaza.data.response

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class VersionResponse(
    @SerializedName("result") val result: Result?
) : Serializable{
    companion object {
        private const val serialVersionUID = 95478633000L
    }

    data class Result(@SerializedName("version") val version: String?,
                      @SerializedName("packs") val packs: Map<String,String>?) : Serializable {
        companion object {
            private const val serialVersionUID = 34758962100L
        }
    }
}
