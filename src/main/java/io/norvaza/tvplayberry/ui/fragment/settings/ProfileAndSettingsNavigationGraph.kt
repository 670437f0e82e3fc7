/*
 * Builds the profile and settings graph from ProfileAndSettingsGraph, passing
 * PROFILE_AND_SETTINGS, the id that graph declares, and returns its navigationGraph; each call
 * reruns settingsNavigationGraph rather than caching.
 */
package io.norvaza.tvplayberry.ui.fragment.settings

import io.norvaza.tvplayberry.ui.fragment.settings.misc.PageId
import io.norvaza.tvplayberry.ui.fragment.settings.misc.SettingsNavigationGraph
import io.norvaza.tvplayberry.ui.fragment.settings.misc.settingsNavigationGraph

val ProfileAndSettingsNavigationGraph: () -> SettingsNavigationGraph = {
    settingsNavigationGraph(PageId.PROFILE_AND_SETTINGS, ProfileAndSettingsGraph).navigationGraph
}
