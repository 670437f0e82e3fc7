/*
 * Relays settings navigation requests: onPageEvent and onBackEvent push into private mutable
 * events that observers read through the read-only pageEvent and backPageEvent views.
 */
package io.norvaza.tvplayberry.viewmodel

import androidx.lifecycle.ViewModel
import io.norvaza.core.liveevent.LiveEvent
import io.norvaza.core.liveevent.MutableLiveEvent
import io.norvaza.tvplayberry.ui.fragment.settings.misc.PageId
import io.norvaza.tvplayberry.ui.fragment.settings.misc.SettingsNavigationGraph

class SettingsEventViewModel : ViewModel() {
    /**
     * Null until a caller assigns it; nothing here sets or reads it.
     */
    var navigationGraph: SettingsNavigationGraph? = null

    private val changePageEvent by lazy { MutableLiveEvent<PageId>() }
    val pageEvent: LiveEvent<PageId> = changePageEvent
    fun onPageEvent(pageId: PageId) {
        changePageEvent.postValue(pageId)
    }

    private val toBackPageEvent by lazy { MutableLiveEvent<Unit>() }
    val backPageEvent: LiveEvent<Unit> = toBackPageEvent
    fun onBackEvent() {
        toBackPageEvent.value = Unit
    }
}
