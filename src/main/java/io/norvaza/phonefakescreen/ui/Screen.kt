/*
 * Lists the destinations: the live TV link screen and one category's grid.
 */
package io.norvaza.phonefakescreen.ui

import io.norvaza.data.relation.category.LiveTvCategoryAndLiveTvs

sealed interface Screen {
    data object LinkLiveTv : Screen
    data class LinkLiveTvGrid(val category: LiveTvCategoryAndLiveTvs) : Screen
}
