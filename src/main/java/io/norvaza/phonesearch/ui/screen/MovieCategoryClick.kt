/*
 * Click handler for a movie category: it wraps the clicked Category in a NavigateToMovieSearch and
 * hands that to the fragment's ifNetworkConnected.
 */
package io.norvaza.phonesearch.ui.screen

import android.content.Context
import io.norvaza.core.di.actions.mobile.GoToSearchCategoryAction
import io.norvaza.data.entity.category.base.Category
import io.norvaza.phonecoreui.AbsFragment
import io.norvaza.phonecoreui.extension.ifNetworkConnected

internal class MovieCategoryClick(
    private val fragment: AbsFragment?,
    private val goToSearchCategoryAction: GoToSearchCategoryAction,
    private val context: Context,
) : (Category) -> Unit {
    override fun invoke(category: Category) {
        // When the fragment is null, nothing happens and no navigation is started.
        fragment?.ifNetworkConnected(
            NavigateToMovieSearch(goToSearchCategoryAction, context, category)
        )
    }
}
