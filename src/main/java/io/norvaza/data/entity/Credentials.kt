package io.norvaza.data.entity

import java.io.Serializable

/**
 * A login: user name (or e-mail) and password, kept in the preferences as JSON.
 */
data class Credentials(
    val name: String,
    val password: String
) : Serializable

/**
 * Both fields must contain a non-whitespace character; if either is blank, this fails.
 */
fun Credentials.isNotBlank(): Boolean = name.isNotBlank() && password.isNotBlank()
