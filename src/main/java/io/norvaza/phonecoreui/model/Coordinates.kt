package io.norvaza.phonecoreui.model

/**
 * A position on screen in pixels, changed in place while a dropdown is placed.
 */
data class Coordinates(var x: Int, var y: Int)
