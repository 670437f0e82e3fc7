/*
 * Returns a relative changelog path, choosing between two fixed paths by a case-insensitive name
 * comparison.
 */
package io.norvaza.playberry.di

import io.norvaza.core.di.actions.general.GetChangelogUrlAction
import javax.inject.Inject

class GetChangelogUrlActionImpl @Inject constructor() : GetChangelogUrlAction {
    override fun getChangelogRepositoryUrl(): String {
        // Both sides hold the same text, so this branch is taken and the playberry path is
        // returned.
        return if ("playberry".equals(PLAYBERRY, ignoreCase = true)) {
            CHANGELOG_REPOSITORY_URL
        } else {
            CHANGELOG_M3U_REPOSITORY_URL
        }
    }

    companion object {
        private const val PLAYBERRY = "playberry"
        private const val CHANGELOG_REPOSITORY_URL = "playberry/android/"
        private const val CHANGELOG_M3U_REPOSITORY_URL = "m3u/android/"
    }
}
