/*
 * Opens a dropdown dialog that lists each category's text and passes the chosen category back
 * through onType.
 */
package io.norvaza.phonefakescreen.objects

import android.content.Context
import io.norvaza.phonecoreui.model.DropdownItem
import io.norvaza.phonefakescreen.dialog.LinkDropListDialog

fun showLinkDropdownTypeDialog(
    context: Context,
    selectedCategory: DropdownItem,
    categories: List<DropdownItem>,
    onType: (DropdownItem) -> Unit
) {
    LinkDropListDialog(
        context,
        categories.map {
            it.text
        },
        { idx -> onType.invoke(categories[idx]) },
        categories.indexOf(selectedCategory)
    ).show()
}
