/*
 * Loads a sport event for media display by fetching its details and its media from the repository
 * in parallel and combining them into one result. The update method runs both requests on the IO
 * dispatcher, waits for both and returns a merged state, the event data carrying the media fields,
 * and a merged error for _itemLiveData. The updateMedia method runs only the media request.
 */
package io.norvaza.core.viewmodel.media

import io.norvaza.core.datasource.repository.SettingsRepository
import io.norvaza.core.datasource.repository.SportEventRepository
import io.norvaza.core.statelivedata.state.StatefulData
import io.norvaza.core.statelivedata.state.getMergedError
import io.norvaza.core.statelivedata.state.getMergedState
import io.norvaza.core.viewmodel.base.asyncWithErrorHandler
import io.norvaza.core.viewmodel.base.launchWithSubscription
import io.norvaza.data.entity.SportEvent
import io.norvaza.data.enumes.MediaType
import javax.inject.Inject

class MediaSportEventViewModel @Inject constructor(
    private val sportEventRepository: SportEventRepository,
    settingsRepository: SettingsRepository
) : AbsMediaViewModel<SportEvent>(settingsRepository) {

    protected suspend fun requestUpdate(
        item: SportEvent,
        fetch: Boolean
    ): StatefulData<SportEvent> =
        sportEventRepository.getSportEventById(item.id)

    protected suspend fun requestMedia(item: SportEvent): StatefulData<SportEvent> =
        sportEventRepository.getSportEventMedia(item)

    fun update(item: SportEvent, fetch: Boolean) {
        launchWithSubscription(_itemLiveData, dispatcherIO) {
            // Both requests start before either is awaited, so they run at the same time.
            val sportEventJob = asyncWithErrorHandler { requestUpdate(item, fetch) }
            val sportEventMediaJob = asyncWithErrorHandler { requestMedia(item) }

            val sportEventResult = sportEventJob.await()
            val eventMediaResult = sportEventMediaJob.await()
            val mergeResults = listOf(sportEventResult, eventMediaResult)
            // Event details merged with the media URL and type from the media request
            StatefulData(
                mergeResults.getMergedState(),
                sportEventResult.data?.apply {
                    // The media fields are copied onto the details object. If the media request
                    // gave no data, mediaUrl becomes null and mediaType falls back to UNKNOWN. If
                    // the details request gave no data, the item is null.
                    mediaUrl = eventMediaResult.data?.mediaUrl
                    mediaType = eventMediaResult.data?.mediaType
                        ?: MediaType.UNKNOWN
                },
                mergeResults.getMergedError()
            )
        }
    }

    fun updateMedia(item: SportEvent) {
        launchWithSubscription(_itemLiveData) {
            requestMedia(item)
        }
    }
}
