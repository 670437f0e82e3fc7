package io.norvaza.data.interfaces

/**
 * imageUrl may be null when the item has no image.
 */
interface ImageHolder {
    val imageUrl: String?
}
