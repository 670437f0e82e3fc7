/*
 * Shows a full-screen dialog that lists the given categories and lets the user flip each one's
 * isEnabled flag in place on the caller's objects. The only rule is that at least one category
 * stays enabled. The close button then hands the same list, now changed, to
 * selectedCategoriesCallback; no other dismissal path in this code calls it.
 */
package io.norvaza.phonecoreui.dialog.fullscreen.compose

import android.content.Context
import android.widget.Toast
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import io.norvaza.data.entity.category.base.Category
import io.norvaza.phonecoreui.R
import io.norvaza.phonecoreui.dialog.base.BaseFullScreenDialog
import io.norvaza.phonecoreui.dialog.fullscreen.components.CategoryItem
import io.norvaza.phonecoreui.dialog.fullscreen.components.CloseIconButton
import io.norvaza.phonecoreui.dialog.fullscreen.components.LazyColumnWithFadingEdge

@Composable
fun ComposeSelectCategoriesDialog(
    modifier: Modifier = Modifier,
    categories: List<Category>,
    selectedCategoriesCallback: (List<Category>) -> Unit,
    onDismissRequest: () -> Unit,
    isVisible: Boolean = false,
) {
    val context: Context = LocalContext.current

    // Toggles the category, but never lets the last enabled one be turned off
    fun onItemClick(category: Category): Boolean {
        // Counts across the whole list on every click, so with two enabled either one may still be
        // turned off, leaving one.
        val enabledTabCount = categories.count { it.isEnabled }
        if (enabledTabCount > 1) {
            // Changes the caller's Category object directly rather than building a copy.
            category.isEnabled = !category.isEnabled
        } else {
            // Reached when at most one is enabled: clicking that last enabled item shows the toast
            // and changes nothing, while clicking a disabled item enables it.
            if (category.isEnabled) {
                Toast.makeText(
                    context,
                    context.getString(R.string.select_categories_toast_message),
                    Toast.LENGTH_SHORT
                ).show()
                return false
            }
            category.isEnabled = true
        }
        // Returns true when the flag changed and false only for the refused click.
        return true
    }

    BaseFullScreenDialog(
        modifier = modifier,
        onDismissRequest = onDismissRequest,
        isVisible = isVisible
    ) {
        LazyColumnWithFadingEdge {
            items(categories) { category ->
                CategoryItem(
                    item = category,
                    onItemClick = {
                        onItemClick(category)
                    }
                )
            }
        }
        // Declared after the list so the transparent-to-black gradient draws over the list's
        // bottom edge, beneath the close button declared last.
        Box(
            modifier = Modifier
                .align(Alignment.BottomCenter)
                .fillMaxWidth()
                .height(dimensionResource(R.dimen.big_gradient))
                .background(
                    Brush.verticalGradient(
                        colors = listOf(
                            colorResource(R.color.transparent),
                            colorResource(R.color.black)
                        )
                    )
                )
        )
        // Dismisses first, then reports the full list, including disabled entries.
        CloseIconButton(
            modifier = Modifier.align(Alignment.BottomCenter),
            onClick = {
                onDismissRequest()
                selectedCategoriesCallback.invoke(categories)
            }
        )
    }
}
