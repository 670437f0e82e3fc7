/*
 * Shows a fullscreen dialog that lists categories in a vertical RecyclerView and closes once a row
 * is tapped. The adapter gets selectedItemCallback, so the caller supplies the selected row rather
 * than the dialog storing it. onCreate inflates the layout, sets up the list, then installs the
 * click handler and hands the categories to the adapter.
 */
package io.norvaza.tvplayberry.ui.dialog

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import io.norvaza.data.entity.category.base.Category
import io.norvaza.tvplayberry.R
import io.norvaza.tvplayberry.ui.adapter.link.LinkCategoryListAdapter
import io.norvaza.tvplayberry.ui.decorations.VerticalListItemDecoration

class LinkDropListDialog(
        context: Context,
        val categories: List<Category>,
        private val onItemClick: (position: Int) -> Unit,
        private val selectedItemCallback: () -> Int
) : Dialog(context, R.style.Theme_MyTheme_FullscreenDialog_DropListDialog) {

    /**
     * Created on first use in onCreate, after the constructor arguments are set.
     */
    private val categoryAdapter by lazy {
        LinkCategoryListAdapter(selectedItemCallback)
    }

    /**
     * The dialog view has no parent, so inflating with a null root is intended.
     */
    @SuppressLint("InflateParams")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(View.inflate(context, R.layout.dialog_drop_list_layout, null))

        findViewById<RecyclerView>(R.id.link_category_recycler_view).run {
            layoutManager = LinearLayoutManager(context)
            adapter = categoryAdapter
            addItemDecoration(VerticalListItemDecoration(context.resources.getDimensionPixelSize(R.dimen.default_margin_big)))
        }

        // The caller gets the position before the dialog is dismissed.
        categoryAdapter.onClick = {
            onItemClick(it)
            dismiss()
        }
        categoryAdapter.update(categories)
    }
}
