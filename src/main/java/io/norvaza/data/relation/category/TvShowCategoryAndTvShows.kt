/*
 * Pairs a TvShowCategory with its TvShow items as a serializable value.
 */
package io.norvaza.data.relation.category

import io.norvaza.data.entity.category.TvShowCategory
import io.norvaza.data.entity.tvshow.TvShow
import java.io.Serializable

data class TvShowCategoryAndTvShows(
    override val category: TvShowCategory,
    override val items: List<TvShow>
) : BaseItemCategoryAndItemDataClass<TvShow>, Serializable {

    /**
     * Two instances are equal when their nested category ids match, whatever their items; this
     * replaces the equals that the data class would generate.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TvShowCategoryAndTvShows) return false

        return category.category.id == other.category.category.id
    }

    override fun hashCode(): Int {
        return category.hashCode()
    }

    companion object {
        /**
         * Fixes the version of the serialized form for Java serialization.
         */
        private const val serialVersionUID: Long = 9669
    }
}
