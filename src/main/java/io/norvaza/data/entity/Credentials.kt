package io.norvaza.data.entity

/**
 * Both fields must contain a non-whitespace character; if either is blank, this fails.
 */
fun Credentials.isNotBlank(): Boolean = name.isNotBlank() && password.isNotBlank()
