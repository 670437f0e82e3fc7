/*
 * Extension that opens a single-choice dialog of category labels and hands the picked category
 * back to the caller.
 */
package io.norvaza.phonefakescreen.utils

import android.content.Context
import io.norvaza.phonecoreui.model.DropdownItem
import io.norvaza.phonefakescreen.dialog.LinkDropListDialog

inline fun Context.showLinkDropdownTypeDialog(
    selectedCategory: DropdownItem,
    categories: List<DropdownItem>,
    crossinline onType: (type: DropdownItem) -> Unit
) {
    // The dialog works by position, so a selectedCategory that is not in categories gives a
    // preselected index of -1.
    LinkDropListDialog(
        this,
        categories.map { item-> item.text },
        { type -> onType(categories[type]) },
        categories.indexOf(selectedCategory)
    ).show()
}
