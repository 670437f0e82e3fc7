/*
 * Pairs a SportEventCategory with its SportEvent items as a serializable value.
 */
package io.norvaza.data.relation.category

import io.norvaza.data.entity.SportEvent
import io.norvaza.data.entity.category.SportEventCategory
import java.io.Serializable

data class SportEventCategoryAndSportEvents(
    override val category: SportEventCategory,
    override val items: List<SportEvent>
) : BaseItemCategoryAndItemDataClass<SportEvent>, Serializable {

    /**
     * Two instances are equal when their nested category ids match, even when their item lists
     * differ; this replaces the equals that the data class would generate.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SportEventCategoryAndSportEvents) return false

        return category.category.id == other.category.category.id
    }

    override fun hashCode(): Int {
        return category.hashCode()
    }

    companion object {
        /**
         * Fixes the version of the serialized form for Java serialization.
         */
        private const val serialVersionUID: Long = 6996
    }
}
