/*
 * Supplies the changelog repository path prefix through GetChangelogUrlAction, choosing between
 * two constant paths.
 */
package io.norvaza.playberry.di.action

import io.norvaza.core.di.actions.general.GetChangelogUrlAction

import javax.inject.Inject

class GetChangelogUrlActionImpl @Inject constructor() : GetChangelogUrlAction {
    /**
     * The comparison ignores case; with PLAYBERRY as defined below, both sides match, so the
     * getter returns CHANGELOG_REPOSITORY_URL.
     */
    override val changelogRepositoryUrl: String
        get() = if ("playberry".equals(PLAYBERRY, true)) CHANGELOG_REPOSITORY_URL else CHANGELOG_M3U_REPOSITORY_URL

    companion object {
        private const val CHANGELOG_REPOSITORY_URL = "playberry/android/"
        private const val CHANGELOG_M3U_REPOSITORY_URL = "m3u/android/"

        private const val PLAYBERRY = "playberry"
    }
}
