/*
 * Declares navigation to search for one Category under a given SearchType.
 */
package io.norvaza.core.di.actions.mobile

import android.content.Context
import io.norvaza.data.entity.category.base.Category
import io.norvaza.data.enumes.SearchType

interface GoToSearchCategoryAction {

    fun navigate(context: Context, type: SearchType, category: Category)
}
