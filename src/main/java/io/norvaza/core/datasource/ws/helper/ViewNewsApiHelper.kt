/*
 * Marks one news item as viewed by sending its id, taken from the News object, together with the
 * token. The reply is empty, so the caller only sees success or failure.
 */
package io.norvaza.core.datasource.ws.helper

import com.haroldadmin.cnradapter.NetworkResponse
import io.norvaza.core.datasource.loaders.interfaces.ApiHelper
import io.norvaza.core.datasource.ws.api.NewsApi
import io.norvaza.core.error.ResponseError
import io.norvaza.data.entity.news.News
import io.norvaza.data.response.base.EmptyResponse

class ViewNewsApiHelper(
    private val newsApi: NewsApi,
    private val news: News,
    private val token: String
) : ApiHelper<EmptyResponse> {

    override suspend fun load(): NetworkResponse<EmptyResponse, ResponseError> {
        return newsApi.markNewsViewed(token, news.id)
    }
}
