/*
 * Exposes a nullable, reassignable Spinner reference to whoever implements it.
 */
package io.norvaza.spinner

interface ISpinnerHandler {
    var spinner: Spinner?
}
