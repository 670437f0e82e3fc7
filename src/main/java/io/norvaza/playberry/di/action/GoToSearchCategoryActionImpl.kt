package io.norvaza.playberry.di.action

import android.content.Context
import io.norvaza.core.di.actions.mobile.GoToSearchCategoryAction
import io.norvaza.data.entity.category.base.Category
import io.norvaza.data.enumes.SearchType
import io.norvaza.playberry.utils.objects.NavigationUtils
import javax.inject.Inject

/**
 * Opens the search results of one category in MainActivity; the fragment is picked by the search type.
 */
class GoToSearchCategoryActionImpl @Inject constructor() : GoToSearchCategoryAction {
    override fun navigate(context: Context, type: SearchType, category: Category) =
        NavigationUtils.gotoSearchCategory(context, type, category)
}
