/*
 * Turns the movie, TV show and sport event download flows from three repositories into one screen
 * state and a separate modal sheet state. The main list is built by combining the three flows into
 * sections, each with a header. A TV show's episodes are grouped under season rows. Each selection
 * change is applied to the current list and recomputes isAllSelected and isAnySelected. Collection
 * jobs are kept in fields so callers can cancel them, and delete ids are read from whatever state
 * is current.
 */
package io.norvaza.downloads.viewmodel

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject

import io.norvaza.core.datasource.repository.interfaces.MovieDownloadRepo
import io.norvaza.core.datasource.repository.interfaces.SportEventDownloadRepo
import io.norvaza.core.datasource.repository.interfaces.TvShowDownloadRepo
import io.norvaza.core.viewmodel.base.launchWithErrorHandler
import io.norvaza.downloads.model.DownloadScreenUiState
import io.norvaza.downloads.model.ModalSheetUiState
import io.norvaza.downloads.model.compose.DownloadHeaderListItem
import io.norvaza.downloads.model.compose.EpisodeDownloadCompose
import io.norvaza.downloads.model.compose.MovieDownloadCompose
import io.norvaza.downloads.model.compose.SeasonDownloadCompose
import io.norvaza.downloads.model.compose.SportEventDownloadCompose
import io.norvaza.downloads.model.compose.TvShowDownloadCompose
import io.norvaza.downloads.model.interfaces.DownloadClickableItem
import io.norvaza.downloads.model.interfaces.DownloadListItem
import io.norvaza.downloads.model.interfaces.DownloadPlayableItem
import io.norvaza.downloads.utils.ModalSheetType
import io.norvaza.downloads.utils.copyAsEpisodeDownloadCompose
import io.norvaza.downloads.utils.copyAsMovieDownloadCompose
import io.norvaza.downloads.utils.copyAsSportEventDownloadCompose
import io.norvaza.downloads.utils.copyAsTvShowDownloadCompose

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.update

/**
 * savedStateHandle is supplied through Factory at creation but is never stored or read here.
 */
class DownloadScreenViewModel @AssistedInject constructor(
	@Assisted savedStateHandle: SavedStateHandle,
	private val tvShowDownloadRepository: TvShowDownloadRepo,
	private val movieDownloadRepository: MovieDownloadRepo,
	private val sportEventDownloadRepository: SportEventDownloadRepo
) : ViewModel() {
	
	/**
	 * Each call of fetchAllMainScreenDownloads replaces this reference, and cancelMainScreenJob
	 * cancels whichever job it holds at that moment.
	 */
	private var mainScreenJob: Job? = null
	/**
	 * Set by fetchEpisodesDownloads and cleared by cancelEpisodesJob, the same way as
	 * mainScreenJob.
	 */
	private var episodesJob: Job? = null
	
	/**
	 * isEmpty starts true and only changes once fetchDownloadsSize has received a value from all
	 * three repository flows.
	 */
	private val _downloadScreenUiState = MutableStateFlow(
		DownloadScreenUiState(
			isEmpty = true,
			isAllSelected = false,
			isAnySelected = false,
			isInSelectMode = false,
			downloads = emptyList(),
			clickedTvShow = null,
			seasonsAndEpisodes = emptyList(),
			shouldScroll = false,
			hasEpisodes = false
		)
	)
	val downloadScreenUiState: StateFlow<DownloadScreenUiState> = _downloadScreenUiState.asStateFlow()
	
	private val _modalSheetUiState = MutableStateFlow(
		ModalSheetUiState(
			showModalSheet = false,
			modalSheetType = ModalSheetType.None
		)
	)
	val modalSheetUiState: StateFlow<ModalSheetUiState> = _modalSheetUiState.asStateFlow()
	
	/**
	 * shouldScroll works as a one-shot signal: the UI is expected to react to true and then call
	 * clearScrollState.
	 */
	fun sendScrollToTopEvent() {
		_downloadScreenUiState.update { current ->
			current.copy(shouldScroll = true)
		}
	}
	
	fun clearScrollState() {
		_downloadScreenUiState.update { current ->
			current.copy(shouldScroll = false)
		}
	}
	
	/**
	 * combine emits only after each of the three flows has emitted at least once, and then on
	 * every later change. For example, 2 movies, 0 shows and 1 event give 3, so isEmpty becomes
	 * false. The returned job is not stored.
	 */
	fun fetchDownloadsSize(): Job {
		return combine(
			movieDownloadRepository.getAllDownloadMoviesFlow(),
			tvShowDownloadRepository.getTvShowDownloadsFLow(),
			sportEventDownloadRepository.getAllDownloadSportEventsFlow()
		) { movies, tvShows, sportEvents ->
			movies.size + tvShows.size + sportEvents.size
		}
			.onEach { size ->
				_downloadScreenUiState.update { current ->
					current.copy(
						isEmpty = size == 0
					)
				}
			}.flowOn(Dispatchers.Default)
			.launchIn(viewModelScope)
	}
	
	/**
	 * The three titles become header rows, so the caller supplies them already resolved.
	 */
	fun fetchAllMainScreenDownloads(
		moviesTitle: String,
		tvShowsTitle: String,
		sportEventsTitle: String
	): Job {
		val moviesFlow = movieDownloadRepository.getAllDownloadMoviesFlow()
			.map { movies -> movies.map { it.copyAsMovieDownloadCompose() } }
		val tvShowsFlow = tvShowDownloadRepository.getTvShowDownloadsFLow()
			.map { tvShows -> tvShows.map { it.copyAsTvShowDownloadCompose() } }
		val sportEventsFlow =
			sportEventDownloadRepository.getAllDownloadSportEventsFlow()
				.map { events -> events.map { it.copyAsSportEventDownloadCompose() } }
		// Sections always come in the order movies, TV shows, sport events, and a header is added
		// only for a non-empty section. For example, 1 movie, 0 shows and 2 events give [movies
		// header, movie, events header, event, event]. mergeSelected reads the current downloads
		// on every emission, so selections survive repository updates.
		mainScreenJob = combine(
			moviesFlow,
			tvShowsFlow,
			sportEventsFlow
		) { movies, tvShows, sportEvents ->
			buildList<DownloadListItem> {
				if (movies.isNotEmpty()) add(DownloadHeaderListItem(moviesTitle))
				addAll(movies)
				if (tvShows.isNotEmpty()) add(DownloadHeaderListItem(tvShowsTitle))
				addAll(tvShows)
				if (sportEvents.isNotEmpty()) add(DownloadHeaderListItem(sportEventsTitle))
				addAll(sportEvents)
			}.mergeSelected(_downloadScreenUiState.value.downloads)
		}.onEach { list ->
			_downloadScreenUiState.update { current ->
				current.copy(
						isAllSelected = list.filterIsInstance<DownloadClickableItem>()
							.all { it.isSelected },
						isAnySelected = list.filterIsInstance<DownloadClickableItem>()
							.any { it.isSelected },
						downloads = list
					)
				}
		}.flowOn(Dispatchers.Default).launchIn(viewModelScope)
		
		// Returns the job that was just stored in mainScreenJob.
		return mainScreenJob!!
	}
	
	/**
	 * Sorting by season, then by episode, is required because createEpisodesWithSeasons orders
	 * seasons by first appearance. For example, S2E1, S1E3, S1E1 become [season "1", S1E1, S1E3,
	 * season "2", S2E1].
	 */
	fun fetchEpisodesDownloads(tvShowId: String): Job {
		val episodes =
			tvShowDownloadRepository.getEpisodesByTvShowId(tvShowId).map {
				it.map { it.copyAsEpisodeDownloadCompose() }
					.sortedWith(compareBy({ ep -> ep.seasonNumber }, { ep -> ep.episodeNumber }))
					.createEpisodesWithSeasons()
					.mergeSelected(_downloadScreenUiState.value.seasonsAndEpisodes)
			}
		
		// The flags are recomputed over season rows and episodes together, because both are
		// DownloadClickableItem.
		episodesJob =
			episodes.onEach { seasonsAndEpisodes ->
				_downloadScreenUiState.update { current ->
					current.copy(
						isAllSelected = seasonsAndEpisodes.filterIsInstance<DownloadClickableItem>()
							.all { it.isSelected },
						isAnySelected = seasonsAndEpisodes.filterIsInstance<DownloadClickableItem>()
							.any { it.isSelected },
						seasonsAndEpisodes = seasonsAndEpisodes
					)
				}
			}.flowOn(Dispatchers.Default)
				.launchIn(viewModelScope)
		
		return episodesJob!!
	}
	
	/**
	 * collectLatest keeps hasEpisodes in step with the repository for as long as the job
	 * runs.
	 */
	fun hasEpisodes(tvShowId: String): Job = launchWithErrorHandler {
		// Each new boolean from containsEpisodes overwrites hasEpisodes, replacing the true that
		// clickOnTvShow sets.
		tvShowDownloadRepository.containsEpisodes(tvShowId).collectLatest { itemsExist ->
			_downloadScreenUiState.emit(
				_downloadScreenUiState.value.copy(
					hasEpisodes = itemsExist
				)
			)
		}
	}
	
	/**
	 * Entering select mode keeps existing selections, while leaving it deselects every clickable
	 * item in the main list.
	 */
	fun setMainScreenSelectMode(isInSelectMode: Boolean) {
		_downloadScreenUiState.tryEmit(
			_downloadScreenUiState.value.copy(isInSelectMode = isInSelectMode)
		)
		if (!isInSelectMode) updateMainScreenItemsSelection(false)
	}
	
	/**
	 * Works the same way as setMainScreenSelectMode, but on seasonsAndEpisodes.
	 */
	fun setTvShowScreenSelectMode(isInSelectMode: Boolean) {
		_downloadScreenUiState.tryEmit(
			_downloadScreenUiState.value.copy(
				isInSelectMode = isInSelectMode
			)
		)
		if (!isInSelectMode) updateTvShowScreenItemsSelection(false)
	}
	
	/**
	 * indexOf matches by equals. When the item is not found it returns -1, which fails the range
	 * check, so nothing changes.
	 */
	fun updateMainScreenItemSelection(item: DownloadClickableItem) {
		val index = _downloadScreenUiState.value.downloads.indexOf(item)
		if (index in _downloadScreenUiState.value.downloads.indices) {
			// The new state is the opposite of the isSelected value on the item that was passed
			// in.
			val updatedItem = item.updateSelection(!item.isSelected)
			val updatedDownloads = _downloadScreenUiState.value.downloads.toMutableList().apply {
				this[index] = updatedItem
			}
			_downloadScreenUiState.tryEmit(
				_downloadScreenUiState.value.copy(
					isAllSelected = updatedDownloads.filterIsInstance<DownloadClickableItem>()
						.all { it.isSelected },
					isAnySelected = updatedDownloads.filterIsInstance<DownloadClickableItem>()
						.any { it.isSelected },
					downloads = updatedDownloads
				)
			)
		}
	}
	
	/**
	 * Header rows pass through unchanged. With a list holding only headers, isAllSelected is true,
	 * since all over no items is true, and isAnySelected is false.
	 */
	fun updateMainScreenItemsSelection(isSelected: Boolean) {
		val downloads =
			_downloadScreenUiState.value.downloads.map {
				if (it is DownloadClickableItem) it.updateSelection(isSelected)
				else it
			}
		
		_downloadScreenUiState.tryEmit(
			_downloadScreenUiState.value.copy(
				isAllSelected = downloads.filterIsInstance<DownloadClickableItem>()
					.all { it.isSelected },
				isAnySelected = downloads.filterIsInstance<DownloadClickableItem>()
					.any { it.isSelected },
				downloads = downloads
			)
		)
	}
	
	/**
	 * Toggles one row, then keeps season rows and their episodes consistent in both directions
	 * before recomputing the flags.
	 */
	fun updateTvShowScreenItemSelection(item: DownloadClickableItem) {
		val index = _downloadScreenUiState.value.seasonsAndEpisodes.indexOf(item)
		if (index in _downloadScreenUiState.value.seasonsAndEpisodes.indices) {
			val updatedItem = item.updateSelection(!item.isSelected)
			val updatedEpisodes = _downloadScreenUiState.value.seasonsAndEpisodes.toMutableList()
				.apply {
					this[index] = updatedItem
				}
			// Season rows have the season number as their id (see createEpisodesWithSeasons), so
			// id.toInt() matches an episode's seasonNumber. Selecting the last unselected episode
			// of season 2 selects season "2", and deselecting any of its episodes deselects it.
			if (item !is SeasonDownloadCompose) {
				// An episode was toggled: the season is selected only when all of its episodes are.
				val seasonEpisodes = updatedEpisodes.filter { seasonEpisode ->
					seasonEpisode is EpisodeDownloadCompose && seasonEpisode.seasonNumber == (item as EpisodeDownloadCompose).seasonNumber
				}
				(updatedEpisodes.firstOrNull { it is SeasonDownloadCompose && it.id.toInt() == (item as EpisodeDownloadCompose).seasonNumber } as? SeasonDownloadCompose)?.let { season ->
					seasonEpisodes.filterIsInstance<DownloadClickableItem>()
						.all { it.isSelected }.let { isAllEpisodesSelected ->
							val seasonReplacement = season.updateSelection(isAllEpisodesSelected)
							updatedEpisodes.indexOf(season).let { seasonIndex ->
								if (seasonIndex in updatedEpisodes.indices) updatedEpisodes[seasonIndex] =
									seasonReplacement
							}
						}
				}
			} else {
				// item still holds the season's old state, so item.isSelected.not() is the
				// season's new state. Clicking an unselected season 1 selects the season and every
				// season 1 episode.
				updatedEpisodes.forEachIndexed { i, it ->
					if (it is EpisodeDownloadCompose && it.seasonNumber == item.id.toInt()) {
						val episodeReplacement = it.updateSelection(item.isSelected.not())
						updatedEpisodes[i] = episodeReplacement
					}
				}
			}
			
			// The flags include season rows, so isAllSelected needs every season and every episode
			// to be selected.
			_downloadScreenUiState.tryEmit(
				_downloadScreenUiState.value.copy(
					isAllSelected = updatedEpisodes.filterIsInstance<DownloadClickableItem>()
						.all { it.isSelected },
					isAnySelected = updatedEpisodes.filterIsInstance<DownloadClickableItem>()
						.any { it.isSelected },
					seasonsAndEpisodes = updatedEpisodes
				)
			)
		}
	}
	
	/**
	 * Applies one state to every season and episode row, the same way
	 * updateMainScreenItemsSelection does for the main list.
	 */
	fun updateTvShowScreenItemsSelection(isSelected: Boolean) {
		val seasonsAndEpisodes =
			_downloadScreenUiState.value.seasonsAndEpisodes.map {
				if (it is DownloadClickableItem) it.updateSelection(isSelected)
				else it
			}
		
		_downloadScreenUiState.tryEmit(
			_downloadScreenUiState.value.copy(
				isAllSelected = seasonsAndEpisodes.filterIsInstance<DownloadClickableItem>()
					.all { it.isSelected },
				isAnySelected = seasonsAndEpisodes.filterIsInstance<DownloadClickableItem>()
					.any { it.isSelected },
				seasonsAndEpisodes = seasonsAndEpisodes
			)
		)
	}
	
	/**
	 * The triple is ordered movies, TV shows, sport events. Header rows are left out by the type
	 * filters.
	 */
	fun getItemsForDeleteIds(): Triple<List<String>, List<String>, List<String>> {
		val downloadItems = _downloadScreenUiState.value.downloads
		val moveForDeleteIds =
			downloadItems.filterIsInstance<MovieDownloadCompose>()
				.filter { it.isSelected }.map { it.id }
		val tvShowForDeleteIds =
			downloadItems.filterIsInstance<TvShowDownloadCompose>()
				.filter { it.isSelected }.map { it.id }
		val sportEventsForDeleteIds =
			downloadItems.filterIsInstance<SportEventDownloadCompose>()
				.filter { it.isSelected }.map { it.id }
		
		return Triple(moveForDeleteIds, tvShowForDeleteIds, sportEventsForDeleteIds)
	}
	
	/**
	 * Only episodes are returned; selected season rows add no ids of their own.
	 */
	fun getEpisodesForDeleteIds(): List<String> {
		val episodesForDeleteIds =
			_downloadScreenUiState.value.seasonsAndEpisodes.filterIsInstance<EpisodeDownloadCompose>()
				.filter { it.isSelected }.map { it.id }
		
		return episodesForDeleteIds
	}
	
	/**
	 * Opening a show leaves select mode and sets hasEpisodes to true until a hasEpisodes job
	 * reports otherwise. Passing null clears clickedTvShow.
	 */
	fun clickOnTvShow(tvShow: TvShowDownloadCompose?) {
		_downloadScreenUiState.tryEmit(
			_downloadScreenUiState.value.copy(
				isInSelectMode = false,
				clickedTvShow = tvShow,
				hasEpisodes = true,
			)
		)
	}
	
	/**
	 * The sheet state is independent of the download state, so showing or hiding a sheet leaves
	 * the lists and selections as they are.
	 */
	fun showPlayableModalSheet(item: DownloadPlayableItem) {
		_modalSheetUiState.update { current ->
			current.copy(
				showModalSheet = true,
				modalSheetType = ModalSheetType.PlayableItem(item)
			)
		}
	}
	
	fun showTvShowModalSheet(tvShow: TvShowDownloadCompose) {
		_modalSheetUiState.update { current ->
			current.copy(
				showModalSheet = true,
				modalSheetType = ModalSheetType.TvShowItem(tvShow)
			)
		}
	}
	
	/**
	 * Resets to the same values as the initial state.
	 */
	fun hideModalSheet() {
		_modalSheetUiState.update { current ->
			current.copy(
				showModalSheet = false,
				modalSheetType = ModalSheetType.None
			)
		}
	}
	
	/**
	 * Setting the field to null makes a second call a no-op.
	 */
	fun cancelMainScreenJob() {
		mainScreenJob?.cancel()
		mainScreenJob = null
	}
	
	/**
	 * Works the same way as cancelMainScreenJob, for the episodes job.
	 */
	fun cancelEpisodesJob() {
		episodesJob?.cancel()
		episodesJob = null
	}
	
	/**
	 * Dagger generates this factory, and the caller provides savedStateHandle while the
	 * repositories are injected.
	 */
	@AssistedFactory
	interface Factory {
		fun create(savedStateHandle: SavedStateHandle): DownloadScreenViewModel
	}
	
	// Keeps an item's selection when the same item stays at the same position.
	private fun List<DownloadListItem>.mergeSelected(old: List<DownloadListItem>) =
		mapIndexedNotNull { index, new ->
			when (new) {
				is DownloadHeaderListItem -> new
				is DownloadClickableItem -> {
					// Matching is by position: the old row at the same index is compared.
					val oldItem = old.getOrNull(index) as? DownloadClickableItem
					val isSelectedFromOld = oldItem?.let {
						it.id == new.id && it.isSelected
					}
					// A row is selected only when the old row at that index has the same id and
					// was selected. New or moved rows start unselected, and rows that are neither
					// headers nor clickable are dropped.
					new.updateSelection(isSelected = isSelectedFromOld == true)
				}
				else -> null
			}
		}
	
	private fun List<EpisodeDownloadCompose>.createEpisodesWithSeasons(): List<DownloadClickableItem> {
		// distinct keeps the order of first appearance, so seasons follow the input order. Season
		// ids are the season numbers as strings.
		val seasons = map { it.seasonNumber }.distinct().map { SeasonDownloadCompose(it.toString()) }
		return buildList {
			seasons.forEach { season ->
				add(season)
				// Each season scans the whole list, and episodes keep their sorted order inside
				// their season.
				this@createEpisodesWithSeasons.filter { it.seasonNumber == season.id.toInt() }
					.let { addAll(it) }
			}
		}
	}
}
