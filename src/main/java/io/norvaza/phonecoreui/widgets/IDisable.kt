/*
 * Marks a widget whose disabled flag can be read and set.
 */
package io.norvaza.phonecoreui.widgets

interface IDisable {
    var isDisabled: Boolean
}
