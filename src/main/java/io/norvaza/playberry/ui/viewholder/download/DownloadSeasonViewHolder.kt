/*
 * Binds a season row in the downloads list. The title comes from a formatted string resource
 * filled with the identifiable's title, and the base update runs afterward. A click on the row or
 * on its checkbox runs the same selection callback.
 */
package io.norvaza.playberry.ui.viewholder.download

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.CheckBox
import com.google.android.material.textview.MaterialTextView
import io.norvaza.playberry.R
import io.norvaza.playberry.entity.Selectable

class DownloadSeasonViewHolder(
    inflater: LayoutInflater,
    parent: ViewGroup
) : BaseSelectableViewHolder(R.layout.downloaded_season_item_layout, inflater, parent), SelectableCardViewHolder {

    override fun update(item: Selectable) {
        itemView.findViewById<MaterialTextView>(R.id.title_text).text =
            itemView.context.getString(R.string.details_season, item.identifiable.title)
        super.update(item)
    }

    override fun setOnSelectClickListener(onClick: () -> Unit) {
        itemView.setOnClickListener { onClick() }
        // The checkbox is clickable and handles its own clicks, so it needs the same callback to
        // let it toggle selection too.
        itemView.findViewById<CheckBox>(R.id.select_checkbox).setOnClickListener { onClick() }
    }

}
