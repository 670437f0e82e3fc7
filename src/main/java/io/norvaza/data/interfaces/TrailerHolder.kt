package io.norvaza.data.interfaces

/**
 * trailerUrl is non-null, so implementers must always supply a string.
 */
interface TrailerHolder {
    val trailerUrl: String
}
