/*
 * Bundles four content category lists with a marker of which one is shown.
 */
package io.norvaza.phonesettings.state

import io.norvaza.data.entity.category.base.Category

data class ContentCategories(
    val showedCategories: ShowedCategories,
    val movieCategories: List<Category>,
    val tvShowCategories: List<Category>,
    val sportEventCategories: List<Category>,
    val liveTvCategories: List<Category>
) {
    /**
     * NONE marks that no list is shown while keeping the property non-null.
     */
    enum class ShowedCategories {
        MOVIE,
        TV_SHOW,
        SPORT,
        LIVE,
        NONE
    }
}
