package io.norvaza.core.interfaces

import io.norvaza.core.utils.SingleClickHandler

/**
 * An activity that hands its click handler to the screens it hosts.
 */
interface GetSingleClickerInstance {
    val singleClickHandler: SingleClickHandler
}
