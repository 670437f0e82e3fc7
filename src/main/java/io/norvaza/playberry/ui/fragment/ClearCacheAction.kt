/*
 * Adapts SettingsFragment.clearCache into a no-argument callback, calling it without the flag that
 * ClearAllDataOnConfirm passes.
 */
package io.norvaza.playberry.ui.fragment

import kotlin.jvm.internal.Lambda

class ClearCacheAction(private val fragment: SettingsFragment) : Lambda<Unit>(0), Function0<Unit> {
    override fun invoke() {
        fragment.clearCache()
    }
}
