package io.norvaza.core.viewmodel

import io.norvaza.core.error.DataErrorType
import io.norvaza.data.response.changelog.ChangelogResponse

/**
 * Represents the state of the Recent Changelogs screen.
 *
 * @property isLoading Indicates whether the data is currently being loaded.
 * @property changelogs The list of changelog responses.
 * @property error The data error type, if any, encountered during data loading.
 */
data class RecentChangelogsScreenState(
    val isLoading: Boolean,
    val changelogs: List<ChangelogResponse>,
    val error: DataErrorType?
)
