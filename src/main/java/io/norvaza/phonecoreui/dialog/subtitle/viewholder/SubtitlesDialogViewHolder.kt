/*
 * Binds one subtitle pair to a checkable button. The label comes from first and the checked state
 * from second. The tint uses the brand colour when checked and white_gray otherwise. A click
 * reports the holder's position at click time, not at bind time.
 */
package io.norvaza.phonecoreui.dialog.subtitle.viewholder

import android.content.res.ColorStateList
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import by.kirich1409.viewbindingdelegate.viewBinding
import io.norvaza.core.utils.getBrandColor
import io.norvaza.phonecoreui.R
import io.norvaza.phonecoreui.databinding.SubtitleItemLayoutBinding

class SubtitlesDialogViewHolder(inflater: LayoutInflater, parent: ViewGroup) : AbsSubtitleViewHolder(
    R.layout.subtitle_item_layout,
    inflater,
    parent
) {

    private val viewBinding: SubtitleItemLayoutBinding by viewBinding(SubtitleItemLayoutBinding::bind)

    fun update(item: Pair<String, Boolean>, onClick: (position: Int) -> Unit) {
        // The tint list is rebuilt on every bind. The checked state is listed first, so checked
        // buttons resolve to the brand colour before the negated state applies.
        viewBinding.subtitleButton.buttonTintList = ColorStateList(
            arrayOf(
                intArrayOf(android.R.attr.state_checked),
                intArrayOf(-android.R.attr.state_checked)
            ),
            intArrayOf(
                itemView.context.getBrandColor(),
                ContextCompat.getColor(itemView.context, R.color.white_gray)
            )
        )

        viewBinding.subtitleButton.text = item.first

        viewBinding.subtitleButton.isChecked = item.second

        viewBinding.subtitleButton.setOnClickListener {
            // Read when the click happens, so it follows moves after binding; RecyclerView gives
            // NO_POSITION (-1) if the holder has been detached from the adapter.
            onClick(absoluteAdapterPosition)
        }
    }
}
