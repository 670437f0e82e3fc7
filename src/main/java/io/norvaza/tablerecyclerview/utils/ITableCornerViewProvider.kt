package io.norvaza.tablerecyclerview.utils

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

/**
 * The view where the header row meets the column of left views.
 */
interface ITableCornerViewProvider<VH : RecyclerView.ViewHolder> {
    fun getCornerView(parent: ViewGroup): VH
}
