/*
 * Shows a Downloadable's state on the base item: a progress bar while downloading, the icon
 * otherwise, with text, icon and colour taken from that state when it supplies them.
 */
package io.norvaza.playberry.ui.widget

import android.content.Context
import android.util.AttributeSet
import io.norvaza.data.interfaces.Downloadable
import io.norvaza.phonecoreui.utils.download.State
import io.norvaza.phonecoreui.utils.download.getState

class DownloadItem : DetailsItemView {
    private var currentState: State? = null

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs)

    fun changeState(status: Downloadable?) {
        currentState = status.getState()
        context?.let {
            // Only Downloading shows progress; every other state, including a null one, hides the
            // bar and brings the icon back.
            when(val state = currentState) {
                is State.Downloading -> updateProgress(state.progress)
                else -> hideProgress()
            }

            // Each resource is applied only when the state has one, so any it lacks keep their
            // previous value.
            currentState?.stringRes?.let {nonNullStringRes ->
                setText(it.getString(nonNullStringRes))
            }

            currentState?.drawableRes?.let {nonNullDrawableRes ->
                setIcon(nonNullDrawableRes)
            }
            currentState?.selector?.let {nonNullSelector ->
                setItemColor(nonNullSelector)
            }
        }
    }
}
