/*
 * Holds search state shared between screens: the current keyword as resumed live data, plus a
 * Boolean keyboard event stream.
 */
package io.norvaza.core.viewmodel.search

import androidx.lifecycle.ViewModel

import io.norvaza.core.liveevent.MutableLiveEvent
import io.norvaza.core.resumedlivedata.MutableResumedLiveData

import javax.inject.Inject

class SearchSharedViewModel @Inject constructor() : ViewModel() {
    val searchKeywordLiveData = MutableResumedLiveData<String>()
    val keyboardEvent = MutableLiveEvent<Boolean>()
}
