/*
 * Lists the categories that a player failure can be classified into.
 */
package io.norvaza.core.error

enum class PlayerErrorType {
    SOURCE_ERROR,
    REGION_ERROR,
    RENDERER_ERROR,
    REMOTE_ERROR,
    OOM_ERROR,
    UNEXPECTED_ERROR,
    AVI_ERROR
}
