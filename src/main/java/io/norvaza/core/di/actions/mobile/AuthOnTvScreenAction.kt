/*
 * Declares a single read-only applicationId string property for injection.
 */
package io.norvaza.core.di.actions.mobile

interface AuthOnTvScreenAction {
    val applicationId: String
}
