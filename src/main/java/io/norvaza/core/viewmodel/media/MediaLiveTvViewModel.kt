package io.norvaza.core.viewmodel.media

import io.norvaza.core.datasource.repository.LiveTvRepository
import io.norvaza.core.datasource.repository.SettingsRepository
import io.norvaza.core.datasource.repository.TvGuideRepository
import io.norvaza.core.statelivedata.livedata.MutableStateLiveData
import io.norvaza.core.statelivedata.state.StatefulData
import io.norvaza.core.viewmodel.base.launchWithSubscription
import io.norvaza.data.entity.livetv.LiveTv

import javax.inject.Inject

class MediaLiveTvViewModel @Inject constructor(
    private val liveTvRepository: LiveTvRepository,
    private val tvGuideRepository: TvGuideRepository,
    settingsRepository: SettingsRepository
) : AbsMediaViewModel<LiveTv>(settingsRepository) {

    private val _channelLiveData by lazy { MutableStateLiveData<List<LiveTv>>() }

    val channelLiveData: MutableStateLiveData<List<LiveTv>> get() = _channelLiveData

    private suspend fun requestMedia(item: LiveTv): StatefulData<LiveTv> =
        liveTvRepository.getLiveTvMedia(item)

    fun update(item: LiveTv) {
        // The result goes into the item holder inherited from AbsMediaViewModel, so observers of
        // itemLiveData receive it.
        launchWithSubscription(_itemLiveData) { requestMedia(item) }
    }

    fun getLiveTvEpg(id: String) {
        // The single channel found is wrapped in a one-element list. Its result goes to the
        // channel holder, not the item holder.
        launchWithSubscription(_channelLiveData) {
            tvGuideRepository.getEpgById(id, true).run { StatefulData(state, data?.let { listOf(it) }, error) }
        }
    }
}
