package io.norvaza.data.interfaces

/**
 * trailerUrl is null when the item has no trailer.
 */
interface TrailerHolder {
    val trailerUrl: String?
}
