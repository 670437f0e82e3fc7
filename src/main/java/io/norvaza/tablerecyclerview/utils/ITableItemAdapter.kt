package io.norvaza.tablerecyclerview.utils

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

/**
 * The cells of each row; a row scrolls horizontally together with the header.
 */
interface ITableItemAdapter<VH : RecyclerView.ViewHolder> {
    fun onCreateRowItemViewHolder(parent: ViewGroup, viewType: Int): VH
    fun getRowItemCount(rowNumber: Int): Int
    fun onBindRowItemViewHolder(holder: VH, row: Int, column: Int)
}
