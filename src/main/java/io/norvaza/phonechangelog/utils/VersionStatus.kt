package io.norvaza.phonechangelog.utils

/**
 * Version item status
 */
enum class VersionStatus {
    /**
     * The order of these values sets their ordinals and compareTo results.
     */
    NEW,

    NOW,

    USUAL
}
