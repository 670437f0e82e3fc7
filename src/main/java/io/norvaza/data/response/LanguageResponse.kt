/*
 * Gson model for a list of languages under "data", where each item carries a numeric id, a label
 * and a name.
 */
package io.norvaza.data.response

import com.google.gson.annotations.SerializedName

data class LanguageResponse(
    @SerializedName("data")
    val data: List<LanguageItem>
) {
    data class LanguageItem(
        @SerializedName("id")
        val id: Int,
        @SerializedName("label")
        val label: String,
        @SerializedName("name")
        val name: String,
    )
}
