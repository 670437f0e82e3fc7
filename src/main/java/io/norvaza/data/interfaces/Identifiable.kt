/*
 * Serializable items that carry a string id and a title.
 */
package io.norvaza.data.interfaces

import java.io.Serializable

interface Identifiable : Serializable {
    val id: String
    val title: String
}
