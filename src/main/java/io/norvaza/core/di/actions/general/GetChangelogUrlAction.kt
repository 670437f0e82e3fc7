/*
 * Exposes the changelog repository URL as a read-only string for injection.
 */
package io.norvaza.core.di.actions.general

interface GetChangelogUrlAction {

    val changelogRepositoryUrl: String
}
