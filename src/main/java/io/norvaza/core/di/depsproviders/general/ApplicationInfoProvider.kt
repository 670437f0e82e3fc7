/*
 * Exposes four String values, each carrying a distinct javax.inject @Named qualifier so that
 * same-typed values can be told apart.
 */
package io.norvaza.core.di.depsproviders.general

import javax.inject.Named

interface ApplicationInfoProvider {
    @Named("APPLICATION_ID")
    val applicationId: String

    @Named("CHANGELOG_VERSION_NAME")
    val versionName: String

    @Named("RECENT_CHANGELOGS_FILE")
    val recentChangelogsFile: String

    @Named("CHANGELOG_FILE")
    val changelogFile: String
}
