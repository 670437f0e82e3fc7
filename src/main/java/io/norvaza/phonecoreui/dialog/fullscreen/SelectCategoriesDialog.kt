/*
 * Hosts ComposeSelectCategoriesDialog in BaseComposeDialogWrapper for picking Category items. The
 * composable receives the categories, the callback and the wrapper's dismiss function. The onStop
 * override calls the same callback again.
 */
package io.norvaza.phonecoreui.dialog.fullscreen

import android.content.Context
import io.norvaza.data.entity.category.base.Category
import io.norvaza.phonecoreui.dialog.base.BaseComposeDialogWrapper
import io.norvaza.phonecoreui.dialog.fullscreen.compose.ComposeSelectCategoriesDialog

class SelectCategoriesDialog(
        context: Context,
        private val categories: List<Category>,
        private val selectedCategoriesCallback: (List<Category>) -> Unit
) :
        BaseComposeDialogWrapper(
                context = context,
                content = { dismiss ->
                        ComposeSelectCategoriesDialog(
                                categories = categories,
                                selectedCategoriesCallback = selectedCategoriesCallback,
                                onDismissRequest = { dismiss() },
                                isVisible = true
                        )
                }
        ) {
    // After the base stop handling runs, the callback gets the constructor's categories list, on
    // every stop, besides any calls the composable makes itself.
    override fun onStop() {
        super.onStop()
        selectedCategoriesCallback.invoke(categories)
    }
}
