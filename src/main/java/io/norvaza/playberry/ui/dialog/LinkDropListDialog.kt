/*
 * Shows a full-screen list of strings in which a tap reports the tapped position to onItemClick
 * and closes the dialog. The close button closes it without reporting anything. onCreate inflates
 * the layout, colours the status bar, sets up the RecyclerView's layout and spacing, and then
 * binds the adapter. The adapter is created lazily with colorCallback and the purple colour.
 */
package io.norvaza.playberry.ui.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import io.norvaza.playberry.R
import io.norvaza.playberry.ui.adapter.TextViewListAdapter
import io.norvaza.playberry.ui.decorations.VerticalListItemDecoration

class LinkDropListDialog(
        context: Context,
        private val itemList: List<String>,
        private val onItemClick: (position: Int) -> Unit,
        private val colorCallback: () -> Int,
) :
        Dialog(context, R.style.Theme_MyTheme_FullscreenDialog_LinkDropListDialog) {

    private val itemListAdapter by lazy {
        TextViewListAdapter(colorCallback, ContextCompat.getColor(context, R.color.purple))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(View.inflate(context, R.layout.playberry_dialog_drop_list, null))
        setupStatusBarColor()
        findViewById<RecyclerView>(R.id.recycler_view).apply {
            adapter = itemListAdapter
            // Change animations are turned off on the next statement, so rebinding an item does
            // not play the default cross-fade.
            layoutManager = LinearLayoutManager(context)
            ((findViewById<RecyclerView>(R.id.recycler_view)).itemAnimator as SimpleItemAnimator).supportsChangeAnimations =
                    false
            val margin = context.resources.getDimension(R.dimen.padding_xxxxxlarge).toInt()
            val firstMargin =
                    context.resources.getDimension(R.dimen.padding_drop_list_first_top).toInt()
            val lastMargin =
                    context.resources.getDimension(R.dimen.padding_drop_list_last_bottom).toInt()
            // The decoration gets a general item margin plus separate paddings for the first
            // item's top and the last item's bottom.
            addItemDecoration(
                    VerticalListItemDecoration(
                            margin,
                            topList = firstMargin,
                            bottomList = lastMargin),
            )
        }

        itemListAdapter.apply {
            // The caller receives the position before the dialog dismisses itself.
            setOnClick {
                onItemClick(it)
                dismiss()
            }
            update(itemList)
        }

        // Closing here does not call onItemClick.
        findViewById<ImageView>(R.id.close_button)
                .apply { setOnClickListener { this@LinkDropListDialog.dismiss() } }
    }

    /**
     * The status bar is set only when the dialog has a window.
     */
    private fun setupStatusBarColor() {
        window?.let { it.statusBarColor = ContextCompat.getColor(context, R.color.black_purple) }
    }
}
