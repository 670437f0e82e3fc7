/*
 * Pairs a title with its content as one entry in a user's info list.
 */
package io.norvaza.data.entity

data class UserInfo(
    val title: String,
    val content: String,
)
