/*
 * Two sort directions: ascending or descending.
 */
package io.norvaza.data.enumes

enum class SortType {
    ASC,
    DESC,
}
