/*
 * Loads a movie or a TV show by id for a deep link and publishes it through state live data, and
 * also exposes the login state and the remember-profile setting read straight from the
 * repositories. Each update method passes a mutable holder and a block that calls the repository
 * to launchWithSubscription. Observers see only the read-only StateLiveData views.
 */
package io.norvaza.core.viewmodel

import io.norvaza.core.datasource.repository.MovieRepository
import io.norvaza.core.datasource.repository.SettingsRepository
import io.norvaza.core.datasource.repository.TvShowRepository
import io.norvaza.core.datasource.repository.UserRepository
import io.norvaza.core.statelivedata.livedata.MutableStateLiveData
import io.norvaza.core.statelivedata.livedata.StateLiveData
import io.norvaza.core.viewmodel.base.AbsViewModel
import io.norvaza.core.viewmodel.base.launchWithSubscription
import io.norvaza.data.entity.movie.Movie
import io.norvaza.data.entity.tvshow.TvShow
import javax.inject.Inject

class DeepLinkViewModel @Inject constructor(
    private val movieRepository: MovieRepository,
    private val tvShowRepository: TvShowRepository,
    private val userRepository: UserRepository,
    settingsRepository: SettingsRepository
) : AbsViewModel(settingsRepository) {

    /**
     * Created lazily on first access. The public getter below exposes it as read-only
     * StateLiveData, so only this class can write to it.
     */
    private val _movieLiveData: MutableStateLiveData<Movie> by lazy { MutableStateLiveData() }
    val movieLiveData: StateLiveData<Movie>
        get() = _movieLiveData

    /**
     * Kept separate from the movie holder so that movie and TV show results never mix.
     */
    private val _tvShowLiveData: MutableStateLiveData<TvShow> by lazy { MutableStateLiveData() }
    val tvShowLiveData: StateLiveData<TvShow>
        get() = _tvShowLiveData

    /**
     * Current login state of the user
     */
    val loginState: UserRepository.LoginState
        get() = userRepository.loginState

    /**
     * Return true if profile should be remembered; otherwise, false
     */
    val rememberProfile: Boolean
        get() = settingsRepository.rememberProfile

    /**
     * Each call starts a new load for the given id. The block's result from getMovieById goes to
     * _movieLiveData.
     */
    fun updateMovie(id: String) {
        launchWithSubscription(_movieLiveData) {
            movieRepository.getMovieById(id)
        }
    }

    /**
     * Uses the episodes-loading repository call, so the published TvShow comes from
     * getTvShowWithEpisodesById rather than a plain lookup.
     */
    fun updateTvShow(id: String) {
        launchWithSubscription(_tvShowLiveData) {
            tvShowRepository.getTvShowWithEpisodesById(id)
        }
    }
}
