/*
 * Enumerates four distinct edge constants: left, right, bottom, top.
 */
package io.norvaza.phonecoreui.utils

enum class FadeSide {
    LEFT,
    RIGHT,
    BOTTOM,
    TOP
}
