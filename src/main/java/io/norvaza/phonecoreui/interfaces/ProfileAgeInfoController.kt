/*
 * Exposes a mutable, nullable integer profile age to implementing classes.
 */
package io.norvaza.phonecoreui.interfaces

interface ProfileAgeInfoController {
    var profileAge: Int?
}
