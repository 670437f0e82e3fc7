/*
 * Pairs a MovieCategory with its Movie items as a serializable value.
 */
package io.norvaza.data.relation.category

import io.norvaza.data.entity.category.MovieCategory
import io.norvaza.data.entity.movie.Movie
import java.io.Serializable

data class MovieCategoryAndMovies(
    override val category: MovieCategory,
    override val items: List<Movie>
) : BaseItemCategoryAndItemDataClass<Movie>, Serializable {

    /**
     * Two instances are equal when their nested category ids match, whatever their items; this
     * replaces the equals that the data class would generate.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is MovieCategoryAndMovies) return false

        return category.category.id == other.category.category.id
    }

    override fun hashCode(): Int {
        return category.hashCode()
    }

    companion object {
        /**
         * Fixes the version of the serialized form for Java serialization.
         */
        private const val serialVersionUID: Long = 6969
    }
}
