/*
 * Passes the my-list category that the user picks from a click handler to observers through a
 * single MutableLiveData.
 */
package io.norvaza.core.viewmodel

import androidx.lifecycle.MutableLiveData
import io.norvaza.core.datasource.repository.SettingsRepository
import io.norvaza.core.viewmodel.base.AbsViewModel
import io.norvaza.data.enumes.MyListCategory
import javax.inject.Inject

class FavoriteCoordinatorViewModel @Inject constructor(
    settingsRepository: SettingsRepository
) : AbsViewModel(settingsRepository) {

    private val _favoriteCategoryLiveData: MutableLiveData<MyListCategory> by lazy { MutableLiveData() }
    /**
     * Exposed as MutableLiveData, not LiveData, so outside code can set it too.
     */
    val favoriteCategoryLiveData: MutableLiveData<MyListCategory>
        get() = _favoriteCategoryLiveData

    fun onMyListCategoryClick(category: MyListCategory) {
        // postValue works from any thread. Several posts made before the main thread dispatches
        // them are delivered as the last value only.
        _favoriteCategoryLiveData.postValue(category)
    }
}
