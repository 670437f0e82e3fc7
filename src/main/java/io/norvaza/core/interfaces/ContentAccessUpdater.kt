/*
 * Single-method callback that is told whether content is currently unavailable.
 */
package io.norvaza.core.interfaces

fun interface ContentAccessUpdater {

    fun updateContentAccess(isContentUnavailable: Boolean)

}
