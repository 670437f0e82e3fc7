/*
 * Shows one Language as a checkbox row in a list adapter, with the label taken from its name and
 * the checked state from isEnabled. Taps on the checkbox and on its label both go through
 * onItemClick, whose Boolean result decides whether the checked state ends up toggled. The default
 * callback accepts every tap.
 */
package io.norvaza.playberry.ui.viewholder

import android.content.res.ColorStateList
import android.view.LayoutInflater
import android.view.ViewGroup
import by.kirich1409.viewbindingdelegate.viewBinding
import io.norvaza.core.adapter.AbsSimpleAdapter
import io.norvaza.core.utils.getBrandColor
import io.norvaza.core.utils.getColorFromAttr
import io.norvaza.data.entity.Language
import io.norvaza.playberry.R
import io.norvaza.playberry.databinding.SelectCategoryItemLayoutBinding

class AudioFilterViewHolder(
    inflater: LayoutInflater,
    parent: ViewGroup,
    private val onItemClick: (language: Language) -> Boolean = { true }
) : AbsSimpleAdapter.ViewHolder<Language>(
    R.layout.select_category_item_layout,
    inflater,
    parent
) {
    private val viewBinding by viewBinding { SelectCategoryItemLayoutBinding.bind(it.itemView) }

    override fun update(item: Language) = with(viewBinding) {
        // Lowercases the whole name, then uppercases only its first character, so a name "ENGLISH"
        // is shown as "English".
        checkboxText.text = item.name.lowercase().replaceFirstChar { char -> char.uppercaseChar() }
        checkbox.isChecked = item.isEnabled

        // The brand color is used when the box is checked and the colorSecondary theme color
        // otherwise; the tint is rebuilt on every bind.
        checkbox.buttonTintList = ColorStateList(
            arrayOf(
                intArrayOf(android.R.attr.state_checked),
                intArrayOf(-android.R.attr.state_checked)
            ),
            intArrayOf(
                itemView.context.getBrandColor(),
                itemView.context.getColorFromAttr(R.attr.colorSecondary)
            )
        )
        // The checkbox toggles itself on click, so revert it when the click is rejected
        checkbox.setOnClickListener {
            if (!onItemClick(item)) {
                checkbox.isChecked = !checkbox.isChecked
            }
        }
        checkboxText.setOnClickListener {
            // The label does not toggle the checkbox by itself, so here the toggle happens only
            // when the click is accepted, the reverse of the checkbox listener.
            if (onItemClick(item)) {
                checkbox.isChecked = !checkbox.isChecked
            }
        }
    }

}
