/*
 * Exposes a mutable favorite flag that callers can toggle.
 */
package io.norvaza.data.interfaces

interface Favorable {
    var isFavorite: Boolean
}
