/*
 * Pairs a code string with a token string, compared by value.
 */
package io.norvaza.data.entity.user

data class TvLoginCodeInfo(val code: String, val token: String)
