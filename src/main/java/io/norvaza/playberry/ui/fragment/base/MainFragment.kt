/*
 * Marker interface with no members; implementing it adds no behavior.
 */
package io.norvaza.playberry.ui.fragment.base

interface MainFragment
