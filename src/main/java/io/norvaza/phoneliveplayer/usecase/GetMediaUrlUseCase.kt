/*
 * Resolves a live TV item's media through the repository on the IO dispatcher and routes the
 * outcome into caller-supplied flows. A successful result goes to the playback flow, paired with
 * its index. A failure is reported as an error. When casting, the cast flow also receives an item
 * on both outcomes.
 */
package io.norvaza.phoneliveplayer.usecase

import io.norvaza.core.datasource.repository.interfaces.LiveTvRepo
import io.norvaza.core.error.DataErrorType
import io.norvaza.core.statelivedata.state.State
import io.norvaza.core.utils.coroutines.CoroutineSchedulers
import io.norvaza.data.entity.livetv.LiveTv
import io.norvaza.phonecoreplayer.di.LivePlayerScope
import javax.inject.Inject
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableSharedFlow

@LivePlayerScope
class GetMediaUrlUseCase @Inject constructor(
    private val liveTvRepo: LiveTvRepo,
    private val coroutineSchedulers: CoroutineSchedulers,
) {

    /**
     * Errors go to errorFlow; a null error emits nothing, even though the flow's type allows null.
     */
    suspend operator fun invoke(
        liveVideo: LiveTv,
        videoIndex: Int,
        serviceLiveTv: MutableSharedFlow<Pair<LiveTv, Int>>,
        castFlow: MutableSharedFlow<LiveTv>,
        errorFlow: MutableSharedFlow<DataErrorType?>,
        isCasting: Boolean = false,
    ) = withContext(coroutineSchedulers.io) {
        val data = requestMedia(liveVideo)

        // Any state other than SUCCESS or ERROR returns without emitting to any flow.
        when (data.state) {
            State.SUCCESS ->
                data.data?.let {
                    if (isCasting) castFlow.emit(it)
                    serviceLiveTv.emit(it to videoIndex)
                }
            State.ERROR -> {
                // The cast flow receives the original unresolved item here, not repository data.
                if (isCasting) castFlow.emit(liveVideo)
                data.error?.let { errorFlow.emit(it) }
            }
            else -> return@withContext
        }
    }

    /**
     * Same as the overload above, but onError runs on the IO dispatcher inside withContext.
     */
    suspend operator fun invoke(
        liveVideo: LiveTv,
        videoIndex: Int,
        serviceLiveTv: MutableSharedFlow<Pair<LiveTv, Int>>,
        castFlow: MutableSharedFlow<LiveTv>,
        onError: (DataErrorType) -> Unit,
        isCasting: Boolean = false,
    ) = withContext(coroutineSchedulers.io) {
        val data = requestMedia(liveVideo)

        when (data.state) {
            State.SUCCESS -> data.data?.let {
                if (isCasting) castFlow.emit(it)
                serviceLiveTv.emit(it to videoIndex)
            }
            State.ERROR -> {
                if (isCasting) castFlow.emit(liveVideo)
                data.error?.let(onError)
            }
            else -> return@withContext
        }
    }

    suspend fun requestMedia(item: LiveTv) = liveTvRepo.getLiveTvMedia(item)
}
