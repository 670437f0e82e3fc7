/*
 * Declares Retrofit calls for changelog data; each takes its full URL at call time, and the
 * NetworkResponse result holds either the decoded body or a ResponseError.
 */
package io.norvaza.core.datasource.ws.api

import com.haroldadmin.cnradapter.NetworkResponse
import io.norvaza.core.error.ResponseError
import io.norvaza.data.response.ChangelogVersionsResponse
import io.norvaza.data.response.changelog.ChangelogResponse
import io.norvaza.data.response.changelog.RecentChangelogsResponse
import retrofit2.http.GET
import retrofit2.http.Url

interface ChangelogApi {
    @GET
    suspend fun getChangelog(
        @Url url: String
    ): NetworkResponse<ChangelogResponse, ResponseError>

    @GET
    suspend fun getRecentChangelogs(
        @Url url: String
    ): NetworkResponse<RecentChangelogsResponse, ResponseError>

    @GET
    suspend fun getChangelogVersions(
        @Url url: String
    ): NetworkResponse<ChangelogVersionsResponse, ResponseError>
}
