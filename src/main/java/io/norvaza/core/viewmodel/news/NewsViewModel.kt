/*
 * Exposes news loading, view reporting and QR code lookup to the UI through coroutine flows.
 * getNews writes loading, sorted results or errors into one state flow, while getQrCodeUrl pushes
 * a News onto a separate shared flow. Each call runs inside launchWithErrorHandler, so results
 * arrive asynchronously after the call returns.
 */
package io.norvaza.core.viewmodel.news

import androidx.lifecycle.ViewModel
import io.norvaza.core.datasource.repository.NewsRepository
import io.norvaza.core.error.DataErrorType
import io.norvaza.core.statelivedata.state.State
import io.norvaza.core.statelivedata.state.StatefulData
import io.norvaza.core.utils.getTimeStamp
import io.norvaza.core.viewmodel.base.launchWithErrorHandler
import io.norvaza.data.entity.news.News
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update

class NewsViewModel @Inject constructor(
    private val newsRepository: NewsRepository
) : ViewModel() {
    /**
     * With no replay or buffer, an emission made while nothing collects is dropped, so the UI must
     * be collecting before getQrCodeUrl runs.
     */
    private val _qrCodeUrlFlow = MutableSharedFlow<News>()
    val qrCodeUrlFlow: SharedFlow<News> = _qrCodeUrlFlow.asSharedFlow()
    private val _newsFlow = MutableStateFlow(NewsState(false, emptyList(), null))
    val newsFlow: StateFlow<NewsState> = _newsFlow.asStateFlow()

    fun getNews(): Job = launchWithErrorHandler {
        _newsFlow.update {
            // Clears the list at the start, so a failed reload leaves news empty; a previous error
            // stays until a success replaces it.
            it.copy(isLoading = true, news = emptyList())
        }
        val result: StatefulData<List<News>> = newsRepository.getNews()
        if (result.state == State.SUCCESS && result.data != null) {
            // Orders by ascending id, so ids 3, 1, 2 become 1, 2, 3.
            val data = result.data.sortedBy { it.id }
            _newsFlow.update {
                it.copy(isLoading = false, news = data, error = null)
            }
        }
        if (result.state == State.ERROR && result.error != null) {
            _newsFlow.update {
                it.copy(isLoading = false, error = result.error)
            }
        }
    }

    /**
     * The callback runs after the proxy call on success or error, but not when a result lacks its
     * data or error.
     */
    fun viewNews(news: News, onCompletedCallback: () -> Unit): Job = launchWithErrorHandler {
        newsRepository.viewNews(news)
        val result: StatefulData<News> = newsRepository.viewNewsOnProxyServer(news)
        if (result.state == State.SUCCESS && result.data != null) {
            onCompletedCallback.invoke()
        }
        if (result.state == State.ERROR && result.error != null) {
            onCompletedCallback.invoke()
        }
    }

    fun getQrCodeUrl(news: News) {
        launchWithErrorHandler {
            val timeStamp = getTimeStamp()
            val result: StatefulData<News> = newsRepository.getQrCodeUrl(news, timeStamp)
            if (result.state == State.SUCCESS && result.data != null) {
                _qrCodeUrlFlow.emit(result.data)
            }
            if (result.state == State.ERROR && result.error != null) {
                // Emits the unchanged input item, so collectors still receive a value when the
                // lookup fails.
                _qrCodeUrlFlow.emit(news)
            }
        }
    }

    data class NewsState(
        val isLoading: Boolean,
        val news: List<News>,
        val error: DataErrorType?
    )
}
