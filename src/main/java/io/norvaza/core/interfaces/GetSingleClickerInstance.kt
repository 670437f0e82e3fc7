package io.norvaza.core.interfaces

import io.norvaza.core.utils.SingleClickHandler

/**
 * A fun interface, so a lambda can supply the handler.
 */
fun interface GetSingleClickerInstance {
    fun getSingleClickHandler(): SingleClickHandler
}
