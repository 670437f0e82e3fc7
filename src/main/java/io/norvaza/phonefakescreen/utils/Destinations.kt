/*
 * Navigation routes for the fake screen module, each holding its route string.
 */
package io.norvaza.phonefakescreen.utils

enum class Destinations(val route: String) {
    FAKE_SCREEN("fake_screen"),
    SETTINGS("fake_screen_settings"),
    ENTER_TO_TV("enter_to_tv_screen"),
}
