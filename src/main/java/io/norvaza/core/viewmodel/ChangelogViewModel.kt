/*
 * Turns changelog repository results into state flows for the screens, and splits one changelog
 * into pages. fetchChangelog collects either a per-version flow or the repository's default flow,
 * and maps each SUCCESS or ERROR into a FlowState on changelogFlow. fetchRecentChangelogs makes
 * one call and folds its state into RecentChangelogsScreenState. getAllPages puts description
 * pages first and feature pages after them, and getFeaturePage indexes into that same list.
 */
package io.norvaza.core.viewmodel

import io.norvaza.core.datasource.repository.ChangelogRepository
import io.norvaza.core.datasource.repository.SettingsRepository
import io.norvaza.core.error.DataErrorType
import io.norvaza.core.stateflow.FlowState
import io.norvaza.core.statelivedata.state.State
import io.norvaza.core.viewmodel.base.AbsViewModel
import io.norvaza.core.viewmodel.base.launchWithErrorHandler
import io.norvaza.data.response.changelog.AllFeaturesResponse
import io.norvaza.data.response.changelog.ChangelogResponse
import io.norvaza.data.response.changelog.DescriptionResponse

import javax.inject.Inject
import javax.inject.Named

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest

class ChangelogViewModel @Inject constructor(
    private val changelogPhoneRepository: ChangelogRepository,
    @Named("BUILD_VERSION_NAME") val versionName: String,
    @Named("APPLICATION_ID") val applicationId: String,
    @Named("CHANGELOG_VERSION_NAME") val changelogVersion: String,
    settingsRepository: SettingsRepository,
) : AbsViewModel(settingsRepository) {
    private val _changelogFlow = MutableStateFlow<FlowState>(FlowState.Initial)
    val changelogFlow = _changelogFlow.asStateFlow()

    /**
     * Only held here; no code shown reads or changes it.
     */
    var focusPosition = 0

    fun fetchChangelog(version: String? = null) = launchWithErrorHandler {
        // A non-null version selects the per-version flow; null falls back to the repository's
        // default changelogFlow.
        val changelogFlow = version?.let {
            changelogPhoneRepository.getConcreteChangelogFlow(it)
        } ?: changelogPhoneRepository.changelogFlow

        // collectLatest runs until the coroutine is cancelled, so each call starts another
        // collector. LOADING and other states emit nothing and leave the last FlowState in place.
        changelogFlow.collectLatest { data ->
            when (data.state) {
                // A SUCCESS whose data is null is reported as an UnknownError, not as Success.
                State.SUCCESS ->
                    _changelogFlow.emit(data.data?.let { FlowState.Success(it) } ?: FlowState.Error(
                        DataErrorType.UnknownError()
                    )
                )
                State.ERROR -> {
                    val error = data.error ?: DataErrorType.UnknownError()
                    _changelogFlow.emit(FlowState.Error(error))
                }
                else -> Unit
            }
        }
    }

    /**
     * Starts with the first property true, an empty list and no error.
     */
    private val _recentChangelogsScreenStateFlow = MutableStateFlow(RecentChangelogsScreenState(true, emptyList(), null))
    val recentChangelogsScreenStateFlow = _recentChangelogsScreenStateFlow.asStateFlow()

    fun fetchRecentChangelogs() = launchWithErrorHandler {
        val recentChangelogs = changelogPhoneRepository.getRecentChangelogs()

        // The positional copy(true) replaces only the first property and keeps the current list
        // and error.
        if (recentChangelogs.state == State.LOADING) {
            _recentChangelogsScreenStateFlow.emit(_recentChangelogsScreenStateFlow.value.copy(true))
        }

        if (recentChangelogs.state == State.SUCCESS) {
            // If SUCCESS carries null data, nothing is emitted and the previous state stays,
            // possibly still loading.
            recentChangelogs.data?.let {
                _recentChangelogsScreenStateFlow.emit(
                    _recentChangelogsScreenStateFlow.value.copy(
                        false,
                        it.changelogs,
                        null
                    )
                )
            }
        }

        if (recentChangelogs.state == State.ERROR) {
            recentChangelogs.error?.let {
                // Only the first property and the error change, so the previously loaded changelog
                // list is kept.
                _recentChangelogsScreenStateFlow.emit(
                    _recentChangelogsScreenStateFlow.value.copy(
                        false,
                        error = it
                    )
                )
            }
        }
    }

    fun getAllPages(changelogResponse: ChangelogResponse, featuresCount: Int): List<Any> =
        mutableListOf<Any>().apply {
            addAll(getDescriptionPages(changelogResponse))
            // Feature pages are added only when there is at least one feature description.
            if (changelogResponse.allFeaturesDescription.featuresDescription.isNotEmpty()) {
                // Example: 5 features with featuresCount 2 chunk into sizes 2, 2 and 1, giving
                // three pages. With featuresCount 1 or less, everything goes onto one page.
                if (featuresCount > 1) {
                    addAll(
                        getFeaturePages(changelogResponse.allFeaturesDescription, featuresCount)
                    )
                } else {
                    add(changelogResponse.allFeaturesDescription)
                }
            }
        }

    private fun getDescriptionPages(changelogResponse: ChangelogResponse): List<DescriptionResponse> {
        return changelogResponse.descriptionScreens
    }

    private fun getFeaturePages(
        featuresResponse: AllFeaturesResponse,
        featuresCount: Int
    ): List<AllFeaturesResponse> {
        // Each chunk becomes its own AllFeaturesResponse, which copies the version number and
        // release date.
        val pages = mutableListOf<AllFeaturesResponse>()
        featuresResponse.featuresDescription
            .chunked(featuresCount)
            .forEach {
                pages.add(
                    AllFeaturesResponse(
                        versionNumber = featuresResponse.versionNumber,
                        releaseDate = featuresResponse.releaseDate,
                        featuresDescription = it
                    )
                )
            }
        return pages
    }

    /**
     * Rebuilds the full page list on every call. Position must point past the description pages to
     * a feature page, because the cast fails for a DescriptionResponse.
     */
    fun getFeaturePage(changelogResponse: ChangelogResponse, position: Int, featuresCount: Int): AllFeaturesResponse {
        return getAllPages(
            changelogResponse = changelogResponse,
            featuresCount
        )[position] as AllFeaturesResponse
    }
}
