/*
 * Posts and deletes the user's rating for movies and TV shows, then stores the result locally.
 * Each method switches to the IO dispatcher from AbsRepository and pairs an API helper (post or
 * delete) with an UpdateSingleItemDaoHelper for the matching DAO inside a SmartUpdater, returning
 * the StatefulData that SmartUpdater.update yields. The authorization token and active profile id
 * come from the base class and are read each time a helper is built.
 */
package io.norvaza.core.datasource.repository

import io.norvaza.core.datasource.db.dao.MovieDao
import io.norvaza.core.datasource.db.dao.TvShowDao
import io.norvaza.core.datasource.db.helper.item.UpdateSingleItemDaoHelper
import io.norvaza.core.datasource.loaders.smart.SmartUpdater
import io.norvaza.core.datasource.repository.interfaces.RatingRepo
import io.norvaza.core.datasource.utils.SharedPreferenceUtil
import io.norvaza.core.datasource.ws.api.RatingApi
import io.norvaza.core.datasource.ws.helper.ItemDeleteRatingApiHelper
import io.norvaza.core.datasource.ws.helper.ItemPostRatingApiHelper
import io.norvaza.core.statelivedata.state.StatefulData
import io.norvaza.data.entity.movie.Movie
import io.norvaza.data.entity.tvshow.TvShow

import javax.inject.Inject
import javax.inject.Singleton

import kotlinx.coroutines.withContext

/**
 * A single injected instance shares one RatingApi and both DAOs across all callers.
 */
@Singleton
class RatingRepository @Inject constructor(
    private val ratingApi: RatingApi,
    private val movieDao: MovieDao,
    private val tvShowDao: TvShowDao,
    sharedPreferenceUtil: SharedPreferenceUtil
) : AbsRepository(sharedPreferenceUtil), RatingRepo {

    // A missing user rating, or a missing update result, is reported as an unknown error.
    override suspend fun postMovieRating(movie: Movie): StatefulData<Movie> = withContext(getDispatcherIO()) {
        // The rating is read once from the movie and handed to the post helper with the movie id,
        // so a null rating never reaches the API.
        movie.userRating?.let { rating ->
            SmartUpdater(ItemPostRatingApiHelper(
                ratingApi,
                authorizationToken, movie.id,
                rating, activeProfileId),
                UpdateSingleItemDaoHelper(movieDao)
            ).update(movie)
        }
        ?: StatefulData.unknownError(IllegalArgumentException())
    }

    /**
     * Mirrors postMovieRating but writes through tvShowDao; a TV show without userRating yields
     * unknownError with IllegalArgumentException and no request is built.
     */
    override suspend fun postTvShowRating(tvShow: TvShow): StatefulData<TvShow> = withContext(getDispatcherIO()) {
        tvShow.userRating?.let { rating ->
            SmartUpdater(ItemPostRatingApiHelper(
                ratingApi,
                authorizationToken, tvShow.id,
                rating, activeProfileId),
                UpdateSingleItemDaoHelper(tvShowDao)
            ).update(tvShow)
        }
        ?: StatefulData.unknownError(IllegalArgumentException())
    }

    /**
     * Deleting needs no rating value, so userRating is not checked and the request is built even
     * when the movie has none.
     */
    override suspend fun deleteMovieRating(movie: Movie): StatefulData<Movie> = withContext(getDispatcherIO()) {
        SmartUpdater(
            ItemDeleteRatingApiHelper(
                ratingApi,
                authorizationToken, movie.id,
                activeProfileId),
            UpdateSingleItemDaoHelper(movieDao)
        ).update(movie)
    }

    /**
     * Same delete flow as for movies, with the update stored through tvShowDao.
     */
    override suspend fun deleteTvShowRating(tvShow: TvShow): StatefulData<TvShow> = withContext(getDispatcherIO()) {
        SmartUpdater(
            ItemDeleteRatingApiHelper(
                ratingApi,
                authorizationToken, tvShow.id,
                activeProfileId),
            UpdateSingleItemDaoHelper(tvShowDao)
        ).update(tvShow)
    }
}
