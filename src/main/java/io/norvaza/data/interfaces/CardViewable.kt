/*
 * Marks card items that combine a favorite flag and an image with optional playback progress.
 */
package io.norvaza.data.interfaces

interface CardViewable : Favorable, ImageHolder {
    val playbackProgress: Float?
}
