/*
 * Navigation step for sport event categories. When run with an activity, it calls
 * goToSearchCategoryAction.navigate with the stored context, SearchType.SPORT_EVENT and the
 * captured category.
 */
package io.norvaza.phonesearch.ui.screen

import android.content.Context
import io.norvaza.core.di.actions.mobile.GoToSearchCategoryAction
import io.norvaza.data.entity.category.base.Category
import io.norvaza.data.enumes.SearchType
import io.norvaza.phonecoreui.AbsActivity

internal class NavigateToSportEventSearch(
    private val goToSearchCategoryAction: GoToSearchCategoryAction,
    private val context: Context,
    private val category: Category,
) : (AbsActivity) -> Unit {
    override fun invoke(activity: AbsActivity) {
        goToSearchCategoryAction.navigate(context, SearchType.SPORT_EVENT, category)
    }
}
