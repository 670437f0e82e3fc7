/*
 * Clears stored search history through the settings ViewModel, then shows a delete snackbar with
 * the search_history_cleared string.
 */
package io.norvaza.playberry.ui.fragment

import io.norvaza.core.utils.showDeleteSnackBar
import io.norvaza.playberry.R
import kotlin.jvm.internal.Lambda

class ClearSearchHistoryAction(private val fragment: SettingsFragment) : Lambda<Unit>(0), Function0<Unit> {
    override fun invoke() {
        fragment.settingsViewModel.clearSearchHistory()
        fragment.showDeleteSnackBar(R.string.search_history_cleared)
    }
}
