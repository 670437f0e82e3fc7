/*
 * Lays the categories out in HomeColumn, driven by one ScrollState, each as a SectionRow with its
 * own collected paging items. The age is passed on as profileAge. Each row's trial access type is
 * the category's own for trial users and null otherwise.
 */
package io.norvaza.playberry.ui.fragment.home.coordinator.section

import androidx.compose.foundation.rememberScrollState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.key
import androidx.paging.compose.collectAsLazyPagingItems
import io.norvaza.core.enums.PagingCategory
import io.norvaza.data.entity.category.base.Category
import io.norvaza.data.interfaces.Identifiable
import io.norvaza.playberry.ui.fragment.home.coordinator.section.components.HomeColumn
import io.norvaza.playberry.ui.fragment.home.coordinator.section.components.SectionRow

/**
 * The home sections page: one SectionRow per paged category, scrolled back to the top on request.
 */
@Composable
fun <T : Identifiable> SectionScreen(
    pagingCategories: List<PagingCategory<T>>,
    onItemClick: (T, Boolean) -> Unit,
    onItemLongClick: (T) -> Unit,
    onItemTouch: (Float, Float) -> Unit,
    onSeeMoreClick: (Category) -> Unit,
    shouldScroll: Boolean,
    clearScrollState: () -> Unit,
    childAccountAge: Int?,
    isTrialUser: Boolean
) {
    val scrollState = rememberScrollState()
    // Keyed on shouldScroll, so after the scroll to the top clearScrollState must reset it for the
    // next request to trigger again.
    LaunchedEffect(shouldScroll) {
        if (shouldScroll) {
            scrollState.animateScrollTo(0)
            clearScrollState()
        }
    }
    HomeColumn(state = scrollState) {
        // key ties each row's composition, including its paging collection, to the category id, so
        // rows keep their state when the list is reordered or changed.
        pagingCategories.forEach { pagingCategory ->
            key(pagingCategory.category.id) {
                SectionRow(
                    category = pagingCategory.category,
                    lazyPagingItems = pagingCategory.dataFlow.collectAsLazyPagingItems(),
                    onItemClick = onItemClick,
                    onItemLongClick = onItemLongClick,
                    onItemTouch = onItemTouch,
                    onCategoryClick = onSeeMoreClick,
                    profileAge = childAccountAge,
                    trialAccessType = if (isTrialUser) pagingCategory.category.trialAccessType else null
                )
            }
        }
    }
}
