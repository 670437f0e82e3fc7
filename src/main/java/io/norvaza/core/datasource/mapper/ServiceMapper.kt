/*
 * Parses a JSON string into a ServiceResponse and returns its domain.
 */
package io.norvaza.core.datasource.mapper

import com.google.gson.Gson
import io.norvaza.core.datasource.loaders.interfaces.Mapper
import io.norvaza.data.response.ServiceResponse

object ServiceMapper : Mapper<String, String> {

    override fun fromRequestToResult(data: String): String {
        // A null domain becomes an empty string instead of null.
        return Gson().fromJson(data, ServiceResponse::class.java).domain ?: ""
    }
}
