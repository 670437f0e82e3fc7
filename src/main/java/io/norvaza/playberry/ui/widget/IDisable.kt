/*
 * Contract for views with a settable disabled flag, such as Spinner.
 */
package io.norvaza.playberry.ui.widget

interface IDisable {

    var isDisabled: Boolean
}
