/*
 * Loads changelog data from a web service whose base URL is built from the injected host and
 * changelog path, and keeps recent changelogs in a local DAO. Network responses are turned into
 * StatefulData by handleResponse, which comes from ChangelogResponseHandlerImpl. The flows first
 * emit a loading state and then one result. The suspend functions return a single result.
 * getRecentChangelogs stores successful results in changelogDao, and getConcreteChangelogFlow
 * reads them back by version.
 */
package io.norvaza.core.datasource.repository

import io.norvaza.core.datasource.db.dao.ChangelogDao
import io.norvaza.core.datasource.utils.SharedPreferenceUtil
import io.norvaza.core.datasource.ws.api.ChangelogApi
import io.norvaza.core.delegate.base.NetworkResponseHandler
import io.norvaza.core.delegate.implementation.ChangelogResponseHandlerImpl
import io.norvaza.core.di.actions.general.GetChangelogUrlAction
import io.norvaza.core.di.module.WebServiceModule
import io.norvaza.core.di.module.WebServiceSetting
import io.norvaza.core.error.DataErrorType
import io.norvaza.core.statelivedata.state.State
import io.norvaza.core.statelivedata.state.StatefulData
import io.norvaza.data.toChangelog
import io.norvaza.data.toChangelogResponse
import io.norvaza.data.response.ChangelogVersionsResponse
import io.norvaza.data.response.changelog.ChangelogResponse
import io.norvaza.data.response.changelog.RecentChangelogsResponse

import javax.inject.Inject
import javax.inject.Named

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.withContext

/**
 * The handleResponse calls below come from the delegated ChangelogResponseHandlerImpl, and each
 * repository instance creates its own handler.
 */
class ChangelogRepository @Inject constructor(
    @Named("CHANGELOG_VERSION_NAME") private val version: String,
    @Named("CHANGELOG_FILE") private val changelogFile: String,
    @Named("RECENT_CHANGELOGS_FILE") private val recentChangelogsFile: String,
    getChangelogUrlAction: GetChangelogUrlAction,
    private val changelogApi: ChangelogApi,
    private val changelogDao: ChangelogDao,
    sharedPreferenceUtil: SharedPreferenceUtil
) : AbsRepository(sharedPreferenceUtil), NetworkResponseHandler by ChangelogResponseHandlerImpl() {
    /**
     * This is evaluated once at construction, so it captures WebServiceModule.host and the
     * action's path as they are at that moment.
     */
    private val changelogRepositoryUrl: String =
        WebServiceSetting.url("https://change-log.${WebServiceModule.host}/" + getChangelogUrlAction.changelogRepositoryUrl)

    /**
     * Return the [StatefulData] with current Changelog
     */
    val changelogFlow: Flow<StatefulData<ChangelogResponse>> = flow {
        emit(StatefulData.loading())
        // Dots in the version become dashes, so "1.2.3" requests base + "1-2-3/" + changelogFile.
        val response = changelogApi.getChangelog("$changelogRepositoryUrl${version.replace(".", "-")}/${changelogFile}")
        emit(handleResponse(response))
    }

    /**
     * Return the [StatefulData] with Changelog by version if it saved in local database
     */
    fun getConcreteChangelogFlow(version: String): Flow<StatefulData<ChangelogResponse>> =
        flow {
            emit(StatefulData.loading())
            // A failing DAO lookup or conversion becomes an ERROR state with DatabaseError after
            // the loading state, instead of an exception thrown to the collector.
            try {
                val changelog = changelogDao.get(version)
                emit(StatefulData(State.SUCCESS, changelog.toChangelogResponse()))
            } catch (exception: Exception) {
                emit(StatefulData(State.ERROR, null, DataErrorType.DatabaseError(exception)))
            }
        }

    /**
     * A suspend request to retrieve the recent changelogs via the repository fetches first the data from the remote
     * network.
     */
    suspend fun getRecentChangelogs() =
        withContext(Dispatchers.IO) {
            // This runs on the IO dispatcher, covering both the request and the database insert.
            val response =
                changelogApi.getRecentChangelogs("$changelogRepositoryUrl$recentChangelogsFile")
            val data = handleResponse(response)
            // Only a SUCCESS with a non-null payload is persisted, and any other result is
            // returned unchanged without touching the DAO.
            if (data.state == State.SUCCESS) {
                data.data?.let { recentChangelogsResponse ->
                    val changelogs =
                        recentChangelogsResponse.changelogs.map { changelogResponse ->
                            changelogResponse.toChangelog()
                        }
                    // This saves the changelogs that getConcreteChangelogFlow later looks up by
                    // version.
                    changelogDao.insert(changelogs)
                }
            }
            data
        }

    /**
     * Unlike getRecentChangelogs, this does not switch dispatcher and caches nothing. It reads a
     * fixed output.json under the base URL.
     */
    suspend fun getChangeLogVersions(): StatefulData<ChangelogVersionsResponse> {
        val response =
            changelogApi.getChangelogVersions("${changelogRepositoryUrl}output.json")
        return handleResponse(response)
    }

}
