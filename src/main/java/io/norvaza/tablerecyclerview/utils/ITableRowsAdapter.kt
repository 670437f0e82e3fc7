package io.norvaza.tablerecyclerview.utils

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

/**
 * The rows of the table and the fixed view at the start of each row.
 */
interface ITableRowsAdapter<VH : RecyclerView.ViewHolder> {
    fun getRowCount(): Int
    fun getLeftView(parent: ViewGroup): VH
    fun onLeftViewUpdated(holder: VH, rowNumber: Int)
}
