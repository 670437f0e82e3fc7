/*
 * Three keys to sort by: alphabetical, release date, or date added.
 */
package io.norvaza.data.enumes

enum class SortOrders {
    ALPHABET,
    RELEASE_DATE,
    DATE_ADDED
}
