package io.norvaza.core.datasource.ws.helper

import com.haroldadmin.cnradapter.NetworkResponse
import io.norvaza.core.datasource.loaders.interfaces.ApiHelper
import io.norvaza.core.datasource.ws.api.NewsApi
import io.norvaza.core.error.ResponseError
import io.norvaza.data.response.news.NewsResponse

/**
 * Api helper to load list of news based on limit and offset
 *
 * @property newsApi an instance created by retrofit class that has web services (endpoints) methods
 * @property token token to be used to get authorize for the response
 * */
class GetNewsApiHelper(
    private val newsApi: NewsApi,
    private val token: String
) : ApiHelper<NewsResponse> {
    override suspend fun load(): NetworkResponse<NewsResponse, ResponseError> {
        // The paging values 10 and 0 are fixed, so every call requests the same first page; no
        // later page can be loaded here.
        return newsApi.getNews(token, 10, 0)
    }
}
