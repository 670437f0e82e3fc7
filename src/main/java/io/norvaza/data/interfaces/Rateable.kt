/*
 * Holds the user's rating, which is null when the item is unrated.
 */
package io.norvaza.data.interfaces

interface Rateable {
    var userRating: Int?
}
