package io.norvaza.phonecoreui.interfaces

/**
 * Interface used for differentiation purposes only.
 */
interface MainFragment {}
