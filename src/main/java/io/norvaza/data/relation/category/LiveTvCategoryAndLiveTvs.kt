/*
 * Pairs a LiveTvCategory with its LiveTv items as a serializable value.
 */
package io.norvaza.data.relation.category

import io.norvaza.data.entity.category.LiveTvCategory
import io.norvaza.data.entity.livetv.LiveTv
import java.io.Serializable

data class LiveTvCategoryAndLiveTvs(
    override val category: LiveTvCategory,
    override val items: List<LiveTv>
) : BaseItemCategoryAndItemDataClass<LiveTv>, Serializable {

    /**
     * Two instances are equal when their nested category ids match, whatever their items; this
     * replaces the equals that the data class would generate.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is LiveTvCategoryAndLiveTvs) return false

        return category.category.id == other.category.category.id
    }

    override fun hashCode(): Int {
        return category.hashCode()
    }

    companion object {
        /**
         * Fixes the version of the serialized form for Java serialization.
         */
        private const val serialVersionUID: Long = 96
    }
}
