/*
 * Enumerates four bottom bar tab identifiers, in declaration order.
 */
package io.norvaza.core.utils

enum class BottomBarTab {
    HOME,
    SEARCH,
    DOWNLOADS,
    PROFILE_SETTINGS,
}
