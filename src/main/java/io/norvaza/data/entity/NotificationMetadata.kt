/*
 * Notification content; title defaults to empty, picture URL and text to null.
 */
package io.norvaza.data.entity

data class NotificationMetadata(
    val title: String = "",
    val pictureUrl: String? = null,
    val text: String? = null
)
