/*
 * Three font sizes for the TV guide, from small to large.
 */
package io.norvaza.data.enumes

enum class TvGuideFontSize {
    SMALL,
    MEDIUM,
    LARGE
}
