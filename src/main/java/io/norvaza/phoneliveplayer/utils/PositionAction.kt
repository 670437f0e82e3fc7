/*
 * Direction for moving through live items: next or previous.
 */
package io.norvaza.phoneliveplayer.utils

enum class PositionAction {
    NEXT,
    PREVIOUS
}
