/*
 * Gson model of a media reply with an optional message and optional data, which hold a plain link,
 * a secure link and format info; all three levels implement Java Serializable.
 */
package io.norvaza.data.response

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class MediaResponse(
    @SerializedName("message") val message: String?,
    @SerializedName("data") val data: Data?,
) : Serializable {
    /**
     * A fixed serialVersionUID keeps serialized instances readable while the class shape stays the
     * same, and each nested class declares its own.
     */
    companion object {
        private const val serialVersionUID: Long = 69_696_969_696_444
    }

    data class Data(
        @SerializedName("link") val link: String?,
        @SerializedName("secure_link") val secureLink: String?,
        @SerializedName("info") val info: Info?,
    ) : Serializable {
        companion object {
            private const val serialVersionUID: Long = 1_111_477_444_444_444
        }

        data class Info(
            @SerializedName("format_name") val formatName: String?
        ) : Serializable {
            companion object {
                private const val serialVersionUID: Long = 59_741_258_555_555
            }
        }
    }
}
