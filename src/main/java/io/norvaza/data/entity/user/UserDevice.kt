/*
 * Holds one registered device of a user: model and app details, plus optional creation and update
 * timestamps.
 */
package io.norvaza.data.entity.user

import java.util.Date

data class UserDevice(
    val id: Int,
    val userId: Int,
    val name: String,
    val model: String,
    val modelId: String,
    val deviceId: String,
    val appVersion: String,
    val appName: String,
    val createdAt: Date?,
    val updatedAt: Date?
)
