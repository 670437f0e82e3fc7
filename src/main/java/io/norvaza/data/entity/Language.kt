/*
 * Describes a language by id, code and name, with a mutable enabled flag.
 */
package io.norvaza.data.entity

data class Language(
    val id: Int,
    val code: String,
    val name: String,
    var isEnabled: Boolean
)
