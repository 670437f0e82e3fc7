/*
 * Gson maps the JSON "result" field into the nullable domain string.
 */
package io.norvaza.data.response

import com.google.gson.annotations.SerializedName

data class ServiceResponse(

	@SerializedName("result")
	val domain: String?
)
