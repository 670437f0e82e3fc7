/*
 * A linear layout that stays one focus target until a child holds focus and then hands focus to a
 * remembered child. focusSearch asks the pluggable searchFocus callback first and uses the
 * framework search only when it returns null. lastSelectedPos is kept across instance-state save
 * and restore by wrapping the parent state in SavedState.
 */
package io.norvaza.tvplayberry.ui.fragment.settings.misc

import android.content.Context
import android.graphics.Rect
import android.os.Parcelable
import android.util.AttributeSet
import android.view.View

import androidx.appcompat.widget.LinearLayoutCompat

import kotlinx.android.parcel.Parcelize

class FocusLinearLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : LinearLayoutCompat(context, attrs, defStyleAttr) {

    /**
     * Starts at 1, the second child. An index outside 0 until childCount makes requestFocus return
     * false.
     */
    var lastSelectedPos = 1

    var searchFocus: (Int) -> View? = { _ -> null }

    override fun addFocusables(views: ArrayList<View>?, direction: Int, focusableMode: Int) {
        // With no focused child, only the layout itself is offered, so focus enters through
        // requestFocus and lands on the remembered child rather than on the nearest one.
        if (focusedChild == null) {
            views?.add(this)
        } else {
            super.addFocusables(views, direction, focusableMode)
        }
    }

    override fun focusSearch(focused: View?, direction: Int): View? {
        return (searchFocus(direction)) ?: super.focusSearch(focused, direction)
    }

    override fun requestFocus(direction: Int, previouslyFocusedRect: Rect?): Boolean {
        // Ignores direction and rect; the result depends only on lastSelectedPos.
        return getViewToFocus()?.requestFocus() ?: false
    }

    override fun onRestoreInstanceState(state: Parcelable?) {
        // A state that is not a SavedState goes to super unchanged and leaves lastSelectedPos as
        // it was.
        val savedState = (state as? SavedState)
        super.onRestoreInstanceState(savedState?.superSavedState ?: state)
        savedState?.let {
            lastSelectedPos = it.lastSelectedPosition
        }
    }

    override fun onSaveInstanceState(): Parcelable? {
        val superState = super.onSaveInstanceState()
        return SavedState(
            superSavedState = superState,
            lastSelectedPosition = lastSelectedPos
        )
    }

    private fun getViewToFocus(): View? {
        val size = childCount
        // With three children, position 1 gives the middle child and position 3 gives null.
        return if (lastSelectedPos >= 0 && size > lastSelectedPos) {
            getChildAt(lastSelectedPos)
        } else {
            null
        }
    }

    @Parcelize
    data class SavedState(
        val superSavedState: Parcelable?,
        val lastSelectedPosition: Int,
    ) : BaseSavedState(superSavedState), Parcelable
}
