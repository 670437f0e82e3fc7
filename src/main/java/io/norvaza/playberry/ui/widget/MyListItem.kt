/*
 * Turns the base item into a favourites toggle. Both states share one label; only the icon
 * changes, from an outlined star to a filled one.
 */
package io.norvaza.playberry.ui.widget

import android.content.Context
import android.util.AttributeSet
import io.norvaza.playberry.R

class MyListItem : DetailsItemView {
    private var currentState: State? = null

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs)

    fun changeState(isInFavorite: Boolean) {
        // A new State is created on each call: true gives the remove state with the filled star,
        // false gives the add state with the outline.
        currentState = if (isInFavorite) State.RemoveFromMyList() else State.AddToMyList()

        context?.let {
            currentState?.stringRes?.let { nonNullStringRes ->
                setText(it.getString(nonNullStringRes))
            }

            currentState?.drawableRes?.let { nonNullDrawableRes ->
                setIcon(nonNullDrawableRes)
            }
        }
    }

    /**
     * stringRes defaults to details_my_list, so both states show the same text.
     */
    sealed class State(val drawableRes: Int, val stringRes: Int = R.string.details_my_list) {

        class AddToMyList : State(R.drawable.ic_star_border)

        class RemoveFromMyList : State(R.drawable.ic_star)
    }
}
