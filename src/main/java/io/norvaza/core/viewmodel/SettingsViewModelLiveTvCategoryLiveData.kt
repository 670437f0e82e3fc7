/*
 * Each invocation builds a separate MutableStateLiveData for a list of Category, so successive
 * calls never return the same instance.
 */
package io.norvaza.core.viewmodel

import io.norvaza.core.statelivedata.livedata.MutableStateLiveData
import io.norvaza.data.entity.category.base.Category

private object SettingsViewModelLiveTvCategoryLiveData : () -> MutableStateLiveData<List<Category>> {
    override fun invoke(): MutableStateLiveData<List<Category>> = MutableStateLiveData()
}
