/*
 * Shows a list of strings in a drop-list dialog, where tapping a row reports its position through
 * onItemClick and then dismisses the dialog. colorCallback and unavailableCallback are handed to
 * TextViewListAdapter. The value returned by colorCallback is also used as a list position when
 * the dialog scrolls on open.
 */
package io.norvaza.playberry.ui.dialog

import android.content.Context
import android.os.Bundle

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import io.norvaza.phonecoreui.adapter.TextViewListAdapter
import io.norvaza.phonecoreui.decorations.VerticalListItemDecoration
import io.norvaza.playberry.R

class DropListDialog(
    context: Context,
    private val itemList: List<String>,
    private val onItemClick: (position: Int) -> Unit,
    private val colorCallback: () -> Int,
    private val unavailableCallback: (String) -> Boolean
) : BaseDropListDialog(context, R.layout.dialog_home) {

    override val itemListAdapter: TextViewListAdapter by lazy {
        TextViewListAdapter(
            colorCallback = colorCallback,
            unavailableCallback = unavailableCallback,
            trialColor = ContextCompat.getColor(context, R.color.trial_account_yellow)
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The scroll target is colorCallback() plus SCROLL_DISTANCE, so a return value of 2
        // scrolls toward position 7.
        findViewById<RecyclerView>(R.id.recycler_view)?.let { recyclerView ->
            recyclerView.smoothScrollToPosition(colorCallback() + SCROLL_DISTANCE)
            val innerPadding = recyclerView.resources.getDimension(R.dimen.padding_bigger).toInt()
            recyclerView.addItemDecoration(VerticalListItemDecoration(innerPadding, innerPadding))
        }
        itemListAdapter.apply {
            // The click handler is installed before update fills the list, and every click
            // dismisses the dialog after reporting the position.
            onClick = {
                onItemClick(it)
                dismiss()
            }
            update(itemList)
        }
    }

    companion object {
        /**
         * Number of positions added to colorCallback() to get the scroll target.
         */
        private const val SCROLL_DISTANCE = 5
    }
}
