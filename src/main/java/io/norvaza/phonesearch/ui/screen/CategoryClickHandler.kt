/*
 * Turns a category click into navigation to the live-TV search category screen, so it can be
 * passed wherever a (Category) -> Unit callback is expected.
 */
package io.norvaza.phonesearch.ui.screen

import android.content.Context
import io.norvaza.core.di.actions.mobile.GoToSearchCategoryAction
import io.norvaza.data.entity.category.base.Category
import io.norvaza.data.enumes.SearchType
import io.norvaza.phonecoreui.AbsFragment
import io.norvaza.phonecoreui.extension.ifNetworkConnected

class CategoryClickHandler(
    private val fragment: AbsFragment?,
    private val goToSearchCategoryAction: GoToSearchCategoryAction,
    private val context: Context,
) : (Category) -> Unit {

    override fun invoke(category: Category) {
        // With a null fragment the safe call skips navigation entirely; otherwise navigation runs
        // inside the fragment's ifNetworkConnected block.
        fragment?.ifNetworkConnected { _ ->
            goToSearchCategoryAction.navigate(context, SearchType.LIVE_TV, category)
        }
    }
}
