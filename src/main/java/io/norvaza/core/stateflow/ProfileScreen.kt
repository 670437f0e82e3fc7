/*
 * Defines five named profile screen constants, ordered as declared.
 */
package io.norvaza.core.stateflow

enum class ProfileScreen {
    ABOUT_PROFILE,
    CHOOSE_PROFILE,
    CREATE_PROFILE,
    EDIT_PROFILE,
    PROFILE_AVATARS,
}
