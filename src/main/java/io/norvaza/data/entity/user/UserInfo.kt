/*
 * Pairs a required title with content text that may be null.
 */
package io.norvaza.data.entity.user

data class UserInfo(
    val title: String,
    val content: String?
)
