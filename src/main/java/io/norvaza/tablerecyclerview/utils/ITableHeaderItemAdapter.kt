package io.norvaza.tablerecyclerview.utils

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

/**
 * The cells of the header row above the table.
 */
interface ITableHeaderItemAdapter<VH : RecyclerView.ViewHolder> {
    fun getHeaderItemCount(): Int
    fun onCreateHeader(parent: ViewGroup, viewType: Int): VH
    fun onBindHeader(holder: VH, column: Int)
}
