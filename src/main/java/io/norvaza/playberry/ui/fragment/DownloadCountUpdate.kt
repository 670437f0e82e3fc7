/*
 * Suspending bridge that forwards a download count to SettingsFragment.onDownloadCount.
 */
package io.norvaza.playberry.ui.fragment

class DownloadCountUpdate(private val fragment: SettingsFragment) {
    suspend fun invoke(count: Int) {
        fragment.onDownloadCount(count)
    }
}
