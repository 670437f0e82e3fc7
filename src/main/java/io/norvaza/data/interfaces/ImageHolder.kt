package io.norvaza.data.interfaces

/**
 * imageUrl is non-null, so every implementer must provide a string value.
 */
interface ImageHolder {
    val imageUrl: String
}
