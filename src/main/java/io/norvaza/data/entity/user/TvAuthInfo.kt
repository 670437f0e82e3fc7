/*
 * Holds one string, an M3U link, compared by value.
 */
package io.norvaza.data.entity.user

data class TvAuthInfo(val m3uLink: String)
