/*
 * Names the three button slots a dialog can have.
 */
package io.norvaza.playberry.utils.objects

enum class DialogActionType {
    POSITIVE,
    NEUTRAL,
    NEGATIVE
}
