/*
 * Three dialog action kinds: positive, neutral and negative.
 */
package io.norvaza.phonecoreui.utils

enum class DialogActionType {
    POSITIVE,
    NEUTRAL,
    NEGATIVE
}
