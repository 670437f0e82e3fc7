/*
 * Bundles show and movie lists into one Serializable value that can be passed as a whole.
 */
package io.norvaza.playberry.entity

import io.norvaza.data.entity.Movie
import io.norvaza.data.entity.TvShow

import java.io.Serializable

data class TvShowsMoviesListSerializable(val tvShowList: List<TvShow>, val movieList: List<Movie>) :
    Serializable
