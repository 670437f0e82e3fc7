/*
 * Orders categories by ascending index; through compareValues, a null index would sort before all
 * others.
 */
package io.norvaza.core.viewmodel

import io.norvaza.data.entity.category.base.Category

private class SettingsViewModelTvShowCategoryComparator<T> : Comparator<Category> {
    override fun compare(a: Category, b: Category): Int = compareValues(a.index, b.index)
}
