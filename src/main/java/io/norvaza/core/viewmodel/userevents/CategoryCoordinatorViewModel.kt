/*
 * Relays a clicked category to observers: onCategoryClick posts it onto a lazily created
 * MutableLiveEvent, which other code can only read through the category property.
 */
package io.norvaza.core.viewmodel.userevents

import io.norvaza.core.datasource.repository.SettingsRepository
import io.norvaza.core.liveevent.LiveEvent
import io.norvaza.core.liveevent.MutableLiveEvent
import io.norvaza.core.viewmodel.base.AbsViewModel
import io.norvaza.data.entity.category.base.Category
import javax.inject.Inject

class CategoryCoordinatorViewModel @Inject constructor(
	settingsRepository: SettingsRepository
) : AbsViewModel(settingsRepository) {

	val category: LiveEvent<Category>
		get() = _category

	private val _category by lazy {
		MutableLiveEvent<Category>()
	}

	fun onCategoryClick(category: Category) {
		_category.postValue(category)
	}

}
