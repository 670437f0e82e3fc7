/*
 * Loads a movie and its playable media for a player screen and publishes each result as a
 * PlayerDataStates value through three state flows. fetchMovie fills movieDataFlow, while
 * fetchMovieMedia and fetchFragmentMovieMedia both go through fetchMediaToFlow and differ only in
 * which flow they write. Every fetch first emits Loading, then maps the repository's State to a
 * success, Loading or Error value. setLoadingState puts the fragment flow back to Loading.
 */
package io.norvaza.phonemovieplayer.viewmodel

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel

import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject

import io.norvaza.core.datasource.repository.interfaces.MovieDownloadRepo
import io.norvaza.core.datasource.repository.interfaces.MovieRepo
import io.norvaza.core.error.DataErrorType.UnknownError
import io.norvaza.core.statelivedata.state.State
import io.norvaza.core.statelivedata.state.StatefulData
import io.norvaza.core.statelivedata.state.getMergedError
import io.norvaza.core.statelivedata.state.getMergedState
import io.norvaza.core.utils.getSubtitlesFromStorage
import io.norvaza.core.viewmodel.base.launchWithErrorHandler
import io.norvaza.data.entity.download.movie.MovieDownload
import io.norvaza.data.enumes.MediaType
import io.norvaza.phonecoreplayer.stateflow.PlayerDataStates
import io.norvaza.phonecoreplayer.stateflow.PlayerDataStates.Error
import io.norvaza.phonecoreplayer.stateflow.PlayerDataStates.Loading
import io.norvaza.phonecoreplayer.stateflow.PlayerDataStates.SuccessMovieData
import io.norvaza.phonecoreplayer.stateflow.PlayerDataStates.SuccessMovieMedia

import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/**
 * Built through the assisted Factory below: the caller supplies the SavedStateHandle, and the
 * repositories are injected.
 */
class MovieMediaViewModel @AssistedInject constructor(
    @Assisted savedStateHandle: SavedStateHandle,
    private val movieRepository: MovieRepo,
    private val movieDownloadRepository: MovieDownloadRepo
) : ViewModel() {

    private val _movieDataFlow = MutableStateFlow<PlayerDataStates>(Loading)
    val movieDataFlow: StateFlow<PlayerDataStates> =_movieDataFlow

    private val _movieMediaFlow = MutableStateFlow<PlayerDataStates>(Loading)
    val movieMediaFlow: StateFlow<PlayerDataStates> = _movieMediaFlow

    private val _movieFragmentMediaFlow = MutableStateFlow<PlayerDataStates>(Loading)
    val movieFragmentMediaFlow: StateFlow<PlayerDataStates> = _movieFragmentMediaFlow

    /**
     * With fetch false the movie is read from the downloaded copy, and with true it goes through
     * getFullMovieById. A SUCCESS result with null data emits nothing, so the flow keeps showing
     * Loading.
     */
    fun fetchMovie(id:String, fetch:Boolean) = launchWithErrorHandler{
        _movieDataFlow.emit(Loading)
        val data  = if (!fetch) {

            movieDownloadRepository.getFullDownloadedMovieById(id)
        } else {

            movieDownloadRepository.getFullMovieById(id, true)
        }
        when(data.state){
            State.SUCCESS ->{
                data.data?.let {
                    _movieDataFlow.emit(SuccessMovieData(it))
                }

            }
            State.LOADING -> _movieDataFlow.emit(PlayerDataStates.Loading)
            // An ERROR result that still carries data, such as a stored copy, is shown as a
            // success. Error is emitted only when there is no data, and UnknownError stands in for
            // a null error.
            State.ERROR -> {
                data.data?.let {
                    _movieDataFlow.emit(SuccessMovieData(it))
                } ?: _movieDataFlow.emit(Error(data.error?: UnknownError()))
            }
        }
    }

    fun fetchMovieMedia(movieDownload: MovieDownload) = launchWithErrorHandler {
        fetchMediaToFlow(movieDownload, _movieMediaFlow)
    }

    fun fetchFragmentMovieMedia(movieDownload: MovieDownload) = launchWithErrorHandler{
        fetchMediaToFlow(movieDownload, _movieFragmentMediaFlow)
    }

    fun setLoadingState() = launchWithErrorHandler {
        _movieFragmentMediaFlow.emit(PlayerDataStates.Loading)
    }
    
    private fun fetchMediaToFlow(movieDownload: MovieDownload, flow:MutableStateFlow<PlayerDataStates>) = launchWithErrorHandler{
        flow.emit(Loading)
        // For a movie that is not downloaded, media and subtitles are requested concurrently, and
        // both are awaited before the results are combined.
        val data = if (movieDownload.isDownloaded.not()){
            val mediaJob = async{
                requestMedia(movieDownload)
            }
            val subtitlesJob = async {
                requestSubtitles(movieDownload)
            }
            val mediaData = mediaJob.await()
            val subtitlesData = subtitlesJob.await()
            //combine results
            val states = listOf(mediaData,subtitlesData)
            // A missing media type falls back to UNKNOWN and missing subtitles to an empty list.
            // The merged state and error of both requests decide what is emitted below.
            val mediaType = mediaData.data?.mediaType?: MediaType.UNKNOWN
            val mediaUrl = mediaData.data?.mediaUrl
            val subtitles = subtitlesData.data?.subtitlesList?: listOf()
            StatefulData(
                data = movieDownload.copy(subtitlesList = subtitles, mediaUrl = mediaUrl, mediaType = mediaType),
                state = states.getMergedState(),
                error = states.getMergedError()
            )
        }else {
            // A downloaded movie needs no network: its subtitles come from storage, and the result
            // is always SUCCESS.
            val subtitles = getSubtitlesFromStorage(movieDownload)
            StatefulData(
                data = movieDownload.copy(subtitlesList = subtitles),
                state= State.SUCCESS,
                error = null

            )
        }

        // The data here is always a non-null copy, so SUCCESS always emits SuccessMovieMedia.
        // Unlike fetchMovie, ERROR emits Error even though data exists.
        when(data.state){
            State.SUCCESS -> {
                data.data?.let {
                    flow.emit(SuccessMovieMedia(it))
                }

            }
            State.LOADING -> flow.emit(Loading)
            State.ERROR -> flow.emit(Error(data.error?: UnknownError()))
        }
    }


    private suspend fun requestMedia(item: MovieDownload) = movieDownloadRepository.getMovieMedia(item)

    private suspend fun requestSubtitles(item: MovieDownload) = movieRepository.getMovieDownloadSubtitles(item)



    /**
     * Lets the injection graph build this view model with a SavedStateHandle given at creation
     * time.
     */
    @AssistedFactory
    interface Factory {
        fun create(savedStateHandle: SavedStateHandle): MovieMediaViewModel
    }

}
