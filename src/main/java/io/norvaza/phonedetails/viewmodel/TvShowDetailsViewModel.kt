/*
 * Backs a TV-show details screen: it loads a show from the repository, turns it into a
 * TvShowDetailsState held in a StateFlow, and sends one-shot UI events such as play, download,
 * share, loading and error through a SharedFlow. Almost every user action re-reads the merged show
 * from the cache using the tvShowId in the current state, so those actions do nothing until
 * fetchDataFromServer has stored a state that has an id. The episode list for the selected season
 * is a live collection kept in episodesJob, and only one such collection runs at a time.
 */
package io.norvaza.phonedetails.viewmodel

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject
import io.norvaza.analytics.ContentType
import io.norvaza.analytics.logContentDownload
import io.norvaza.analytics.logContentSharing
import io.norvaza.analytics.logStartedViewingSeries
import io.norvaza.core.datasource.repository.interfaces.FavoriteRepo
import io.norvaza.core.datasource.repository.interfaces.HistoryRepo
import io.norvaza.core.datasource.repository.interfaces.RatingRepo
import io.norvaza.core.datasource.repository.interfaces.SettingsRepo
import io.norvaza.core.datasource.repository.interfaces.TvShowDownloadRepo
import io.norvaza.core.statelivedata.state.State
import io.norvaza.core.utils.TrialUserHelper
import io.norvaza.core.viewmodel.base.launchWithErrorHandler
import io.norvaza.data.copyAsEpisodeDownload
import io.norvaza.data.episodeNext
import io.norvaza.data.getAllEpisodes
import io.norvaza.data.getLastWatchedEpisode
import io.norvaza.data.getRecentEpisode
import io.norvaza.data.getSeasonSize
import io.norvaza.data.entity.download.tvshow.EpisodeDownload
import io.norvaza.data.entity.download.tvshow.TvShowDownload
import io.norvaza.data.entity.tvshow.Episode
import io.norvaza.data.enumes.MobileNetworkType
import io.norvaza.phonedetails.state.LastWatchedState
import io.norvaza.phonedetails.state.MoreEpisodesState
import io.norvaza.phonedetails.state.RecentEpisodeInfo
import io.norvaza.phonedetails.state.TvShowDetailsState
import io.norvaza.phonedetails.state.TvShowSideEffect
import io.norvaza.phonedetails.utils.copyAsEpisodeDetailsState
import io.norvaza.phonedetails.utils.copyAsPlayableBannerState
import io.norvaza.phonedetails.utils.copyAsTvShowDetailsState
import io.norvaza.phonedetails.utils.toSeasonButtonState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.update

/**
 * Built through Factory, which supplies the SavedStateHandle at creation; the repositories are
 * injected.
 */
class TvShowDetailsViewModel @AssistedInject constructor(
  @Assisted savedStateHandle: SavedStateHandle,
  private val tvShowRepository: TvShowDownloadRepo,
  private val historyRepository: HistoryRepo,
  private val ratingRepository: RatingRepo,
  private val favoriteRepository: FavoriteRepo,
  private val settingsRepository: SettingsRepo
) : ViewModel() {

  /**
   * These three values are read once, when the view model is built, so a profile change made later
   * is not seen by this instance.
   */
  val activeProfileId: Int = settingsRepository.getCurrentProfileId()
  val currentUserId: String? = settingsRepository.getUserId()
  val currentProfileBackendId: String = settingsRepository.getCurrentProfileBackendId()

  private val _detailsStateFlow = MutableStateFlow(TvShowDetailsState())
  val detailsStateFlow = _detailsStateFlow.asStateFlow()

  /**
   * Created with no replay and no buffer, so emit waits for collectors, and an event emitted while
   * nothing collects is lost.
   */
  private val _detailsUiEffect = MutableSharedFlow<TvShowSideEffect>()
  val detailsUiEffect = _detailsUiEffect.asSharedFlow()

  /**
   * The setter cancels the previous collection before storing the new one, so switching seasons
   * stops the old season's flow from writing its episodes into the state.
   */
  private var episodesJob: Job? = null
    set(value) {
        field?.cancel()
        field = value
    }

/**
 * Emits Share with the cached show and then logs it; if the show is not cached, neither happens.
 */
fun share() = launchWithErrorHandler {
      getTvShowFromCache()?.let {
          _detailsUiEffect.emit(TvShowSideEffect.Share(it))
          logContentSharing(it.id, ContentType.TV_SHOW, currentUserId, currentProfileBackendId)
      }
  }

/**
 * The episode is chosen in three cases. With no recent episode, it is the first of all episodes.
 * With an unfinished recent episode, it is that episode. With a finished one, it is the next
 * episode, falling back to the first. For example, if S1E3 is finished and S1E4 exists, S1E4
 * plays.
 */
fun playRecentEpisode(isTrialAccount: Boolean, isTvShowUnavailable: Boolean) =
      launchWithErrorHandler {
          val tvshow = getTvShowFromCache() ?: return@launchWithErrorHandler
          val recent = tvshow.getRecentEpisode()
          val firstAvailable = tvshow.getAllEpisodes().firstOrNull()
          val episode = when {
              recent == null -> firstAvailable
              !recent.isFinished -> tvshow.getRecentEpisode()
              else -> tvshow.episodeNext(recent) ?: firstAvailable
          } ?: return@launchWithErrorHandler
          // Looks the chosen id up in the full list again to get the stored record; if the id is
          // not there, nothing is emitted or logged.
          tvshow.getAllEpisodes().find { x -> x.id == episode.id }?.let {
              _detailsUiEffect.emit(
                  TvShowSideEffect.PlayEpisode(
                      it.tvShowId,
                      it.seasonNumber,
                      it.episodeNumber,
                      it.isDownloaded,
                      checkEpisodeIsUnavailable(
                          tvshow.getAllEpisodes(),
                          episode.id,
                          isTrialAccount,
                          isTvShowUnavailable
                      )
                  )
              )
              logStartedViewingSeries(it.tvShowId, currentUserId, currentProfileBackendId)
          }
      }

/**
 * The caller's unavailability flag is passed through as given, unlike playRecentEpisode, which
 * computes it from the trial rules.
 */
fun playEpisode(episodeId: String, isEpisodeUnavailable: Boolean) =
      launchWithErrorHandler {
          getTvShowFromCache()?.getAllEpisodes()?.find { it.id == episodeId }?.let {
              _detailsUiEffect.emit(
                  TvShowSideEffect.PlayEpisode(
                      it.tvShowId,
                      it.seasonNumber,
                      it.episodeNumber,
                      it.isDownloaded,
                      isEpisodeUnavailable
                  )
              )
              logStartedViewingSeries(it.tvShowId, currentUserId, currentProfileBackendId)
          }
      }

/**
 * The event carries the episode's current download status together with its show, season and
 * episode numbers.
 */
fun downloadEpisode(episodeId: String) =
      launchWithErrorHandler {
          getTvShowFromCache()?.getAllEpisodes()?.find { it.id == episodeId }?.let {
              _detailsUiEffect.emit(TvShowSideEffect.DownloadEpisode(it.tvShowId, it.seasonNumber, it.episodeNumber, it.status))
              logContentDownload(it.tvShowId, ContentType.EPISODE, currentUserId, currentProfileBackendId)
          }
      }

/**
 * DownloadSeason carries the season's index in seasonsDownload, not its number. With seasons
 * numbered 1, 2, 3 and season 2 selected, it sends index 1.
 */
fun downloadSeason() = launchWithErrorHandler {
      val seasonNumber = _detailsStateFlow.value.moreEpisodesState?.selectedSeasonNumber ?: return@launchWithErrorHandler
      val tvShow = getTvShowFromCache() ?: return@launchWithErrorHandler

      tvShow.seasonsDownload.indexOfFirst { it.number == seasonNumber }
          .takeIf { it >= 0 }
          ?.let {
              _detailsUiEffect.emit(TvShowSideEffect.DownloadSeason(tvShow.id, it))
          }

      // This log call sits outside the let, so it runs even when no matching season was found and
      // no event was emitted.
      logContentDownload(tvShow.id, ContentType.SEASON, currentUserId, currentProfileBackendId)
  }

/**
 * Shows loading, fetches the full show and, on success, publishes the converted state and starts
 * the episode collection for its selected season.
 */
fun fetchDataFromServer(tvShowId: String, isTrialAccount: Boolean, isTvShowUnavailable: Boolean) =
      launchWithErrorHandler {
          _detailsUiEffect.emit(TvShowSideEffect.Loading(true))
          tvShowRepository.getFullTvShowById(tvShowId, true).let {
              if (it.state == State.SUCCESS) {
                  // If conversion yields null, no state is stored and Loading(false) is never
                  // sent.
                  it.data?.copyAsTvShowDetailsState()?.let { tvShowDetails ->
                      _detailsStateFlow.emit(tvShowDetails)

                      tvShowDetails.moreEpisodesState?.selectedSeasonNumber?.let { season ->
                          fetchEpisode(tvShowId, season, isTrialAccount, isTvShowUnavailable)
                      }

                      _detailsUiEffect.emit(TvShowSideEffect.Loading(false))
                  }
              }
              if (it.state == State.LOADING) _detailsUiEffect.emit(TvShowSideEffect.Loading(true))
              // An ERROR result with no error object emits nothing.
              if (it.state == State.ERROR) _detailsUiEffect.emit(TvShowSideEffect.Error(it.error ?: return@let))
          }
      }


  /**
   * isFavorite is the current value, so the copy holds the flipped value. The repository gets that
   * flipped copy, and the screen state takes the new flag.
   */
  fun toggleFavorite(isFavorite: Boolean) = launchWithErrorHandler {
      val tvShow = getTvShowFromCache()?.copy(isFavorite = !isFavorite) ?: return@launchWithErrorHandler
      if (isFavorite) favoriteRepository.removeFromFavorite(tvShow) else favoriteRepository.addToFavorite(tvShow)
      _detailsStateFlow.update {
          it.copy(playableInfoState = it.playableInfoState?.copy(isFavorite = tvShow.isFavorite))
      }
      val update = tvShow.copy(isFavorite = tvShow.isFavorite)
      _detailsUiEffect.emit(TvShowSideEffect.ToggleFavorite(update))
  }

  /**
   * Rating the value that is already set clears it; any other value replaces it. With userRating
   * 4, a rating of 4 sets it to null and deletes it, while 3 sets 3 and posts it. The cached
   * object is changed in place before the repository call.
   */
  fun toggleRating(rating: Int) = launchWithErrorHandler {
      val tvShow = getTvShowFromCache() ?: return@launchWithErrorHandler
      if (tvShow.userRating == null || tvShow.userRating != rating) {
          tvShow.userRating = rating
          ratingRepository.postTvShowRating(tvShow)
      } else {
          tvShow.userRating = null
          ratingRepository.deleteTvShowRating(tvShow)
      }
      _detailsStateFlow.update {
          it.copy(playableInfoState = it.playableInfoState?.copy(userRating = tvShow.userRating))
      }
  }

  /**
   * The repository works with positions, so the selected season number and the episode id are
   * turned into indexes within seasonsDownload. An unknown season gives -1, and getOrNull then
   * returns early.
   */
  fun toggleWatchedEpisode(episodeId: String) = launchWithErrorHandler {
      val seasonNumber = _detailsStateFlow.value.moreEpisodesState?.selectedSeasonNumber ?: return@launchWithErrorHandler
      val tvShow = getTvShowFromCache() ?: return@launchWithErrorHandler
      val seasonIndex = tvShow.seasonsDownload.indexOfFirst { it.number == seasonNumber }
      val episodeIndex = tvShow.seasonsDownload.getOrNull(seasonIndex)
          ?.episodesDownload?.indexOfFirst { it.id == episodeId } ?: return@launchWithErrorHandler
      historyRepository.toggleWatchedEpisode(tvShow, seasonIndex, episodeIndex)
  }

  /**
   * seasonIndex is a position in moreEpisodesState.seasons. update can rerun its lambda if the
   * state changed at the same time; each rerun calls fetchEpisode again, and the episodesJob
   * setter cancels the collection before it.
   */
  fun selectSeason(seasonIndex: Int, isTrialAccount: Boolean, isTvShowUnavailable: Boolean) = launchWithErrorHandler {
      _detailsStateFlow.update { state ->
          val tvShowId = state.tvShowId ?: return@update state
          val season = state.moreEpisodesState?.seasons?.getOrNull(seasonIndex) ?: return@update state
          fetchEpisode(tvShowId, season.number, isTrialAccount, isTvShowUnavailable)
          state.copy(moreEpisodesState = state.moreEpisodesState?.copy(selectedSeasonNumber = season.number))
      }
  }

  fun toggleWatchedSeason() = launchWithErrorHandler {
      val tvShow = getTvShowFromCache() ?: return@launchWithErrorHandler
      val seasonNumber = _detailsStateFlow.value.moreEpisodesState?.selectedSeasonNumber ?: return@launchWithErrorHandler
      val seasonIndex = tvShow.seasonsDownload.indexOfFirst { it.number == seasonNumber }

      // true when at least one episode of the season isn't marked as watched
      val seasonWatched = tvShow.seasonsDownload.getOrNull(seasonIndex)
          ?.episodesDownload?.any { it.looksWatched != true } ?: false

      // The flag is false when every episode already looks watched or when the season is not
      // found.
      historyRepository.toggleWatchedSeason(tvShow, seasonIndex, seasonWatched)
  }

  /**
   * Returns null until the state has a tvShowId. It uses only the data of the cache result and
   * ignores that result's state.
   */
  private suspend fun getTvShowFromCache(): TvShowDownload? {
      val tvShowId = _detailsStateFlow.value.tvShowId ?: return null
      return tvShowRepository.getMergedTvShowFromCache(tvShowId).data
  }

  /**
   * Combines the season's episodes with the list of all downloads, so a change in either re-merges
   * them and rebuilds four parts of the state. The show is re-read from the cache on each
   * emission, so the last-watched and recent info stay current. flowOn moves the combine and
   * onEach to IO, and launchIn ties the collection to the view model's lifetime.
   */
  private fun fetchEpisode(tvShowId: String, seasonNumber: Int, isTrialAccount: Boolean, isTvShowUnavailable: Boolean) {
      episodesJob = tvShowRepository.getEpisodesFromSeason(seasonNumber, tvShowId)
          .combine(tvShowRepository.getAllDownloadEpisodesFlow()) { data, downloadList ->
              this.mergeEpisodes(data, downloadList)
          }.onEach { ep ->
              val tvShow = getTvShowFromCache()
              _detailsStateFlow.update {
                  it.copy(
                      lastWatchedState = getLastWatchedEpisodeState(it, tvShow),
                      recentEpisodeInfo = getRecentEpisodeInfo(tvShow),
                      bannerState = getBannerState(it, tvShow),
                      moreEpisodesState = getMoreEpisodesState(
                        it,
                        isTrialAccount,
                        isTvShowUnavailable,
                        ep
                      )
                  )
              }
          }
          .flowOn(Dispatchers.IO)
          .launchIn(viewModelScope)
  }

    /**
     * Non-trial accounts never see an episode as unavailable. Trial accounts see every episode as
     * unavailable when the show is; otherwise TrialUserHelper decides for this episode within the
     * list.
     */
    private fun checkEpisodeIsUnavailable(
        episodes: List<EpisodeDownload>,
        episodeId: String,
        isTrialAccount: Boolean,
        isTvShowUnavailable: Boolean
    ): Boolean {
        if (!isTrialAccount) return false
        if (isTvShowUnavailable) return true
        return with(TrialUserHelper) { episodes.checkEpisodeIsUnavailable(episodeId) }
    }

  /**
   * Returns null when the state has no moreEpisodesState. seasonIsWatched is true for an empty
   * list, and an episode whose looksWatched is null counts as unwatched.
   */
  private fun getMoreEpisodesState(
    state: TvShowDetailsState,
    isTrialAccount: Boolean,
    isTvShowUnavailable: Boolean,
    episodeState: List<EpisodeDownload>,
  ): MoreEpisodesState? =
    state.moreEpisodesState?.copy(
      seasonIsWatched = episodeState.all { it.looksWatched ?: false },
      buttonSeasonState = episodeState.toSeasonButtonState(),
      episodes = episodeState.map { ep ->
          ep.copyAsEpisodeDetailsState().copy(
              isEpisodeUnavailable = checkEpisodeIsUnavailable(
                  episodeState,
                  ep.id,
                  isTrialAccount,
                  isTvShowUnavailable
              )
          )
      }
    )

  /**
   * Uses the recent episode for the banner, and keeps the previous banner when there is no show or
   * no recent episode.
   */
  private fun getBannerState(state: TvShowDetailsState, tvShow: TvShowDownload?) =
    tvShow?.getRecentEpisode()?.copyAsPlayableBannerState(tvShow.bannerUrl) ?: state.bannerState

  /**
   * When a last-watched episode exists, the numbers become strings, and an unknown season size
   * shows as "1". Otherwise the earlier state is kept but hidden.
   */
  private fun getLastWatchedEpisodeState(state: TvShowDetailsState, tvShow: TvShowDownload?): LastWatchedState =
    tvShow?.getLastWatchedEpisode()
      ?.let { episode ->
        val seasonSize = tvShow.getSeasonSize(episode.seasonNumber)
        LastWatchedState(
          lastWatchedSeasonNumber = "${episode.seasonNumber}",
          lastWatchedEpisodeNumber = "${episode.episodeNumber}",
          seasonsCount = "${seasonSize ?: 1}",
          isShowing = true
        )
      }
      ?: state.lastWatchedState.copy(isShowing = false)

  /**
   * Null when the show is not cached or has no recent episode.
   */
  private fun getRecentEpisodeInfo(tvShow: TvShowDownload?): RecentEpisodeInfo? =
    tvShow?.getRecentEpisode()
      ?.let { episode ->
        RecentEpisodeInfo(
          episodeId = episode.id,
          recentEpisodeNumber = episode.episodeNumber.toString(),
          recentSeasonNumber = episode.seasonNumber.toString(),
          recentTitle = episode.title
        )
      }

  /**
   * Keeps the server's episode order and overlays the download fields of the download with the
   * same id. An episode with no matching download is converted unchanged. For example, with
   * episodes A and B and a download of B, only B gets its file path, sizes and status.
   */
  private fun mergeEpisodes(
    fullSeason: List<Episode>,
    downloadEpisodes: List<EpisodeDownload>
  ) = fullSeason.map { episode ->
    downloadEpisodes.find { it.id == episode.id }
      ?.let { download ->
        episode.copyAsEpisodeDownload().copy(
          downloadId = download.downloadId,
          pathToFile = download.pathToFile,
          byteSize = download.byteSize,
          totalByteSize = download.totalByteSize,
          status = download.status
        )
      }
      ?: episode.copyAsEpisodeDownload()
  }

    /**
     * Writes the setting directly on the calling thread, not in a coroutine.
     */
    fun allowMobileDataUsage() {
        settingsRepository.mobileNetworkType = MobileNetworkType.ALLOW_MOBILE_DATA
    }

  /**
   * Dagger generates the implementation; callers pass the SavedStateHandle, and the repositories
   * come from injection.
   */
  @AssistedFactory
  interface Factory {
    fun create(savedStateHandle: SavedStateHandle): TvShowDetailsViewModel
  }
}
