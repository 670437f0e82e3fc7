package io.norvaza.phonecoreui.interfaces

/**
 * Interface used by all classes that can get
 * touch coordinates
 */
interface CardTouchHandler {
    var touchXCoordinate: Float
    var touchYCoordinate: Float

    /**
     * Default method to assign touch coordinate
     * to it's respective variable
     *
     * @param xCoordinate Float
     * @param yCoordinate Float
     */
    fun onItemTouch(xCoordinate: Float, yCoordinate: Float) {
        // Both coordinates are replaced on every touch, so only the latest touch point is kept.
        touchXCoordinate = xCoordinate
        touchYCoordinate = yCoordinate
    }
}
