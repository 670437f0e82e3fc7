/*
 * Shows a list of AppCategory values in ComposeDropListDialog, hosted by BaseComposeDialogWrapper.
 * Every constructor argument goes to the composable unchanged, so the selected category and trial
 * flag stay fixed for this instance.
 */
package io.norvaza.phonecoreui.dialog.fullscreen

import android.content.Context
import io.norvaza.core.enums.AppCategory
import io.norvaza.phonecoreui.dialog.base.BaseComposeDialogWrapper
import io.norvaza.phonecoreui.dialog.fullscreen.compose.ComposeDropListDialog

/**
 * The composable reports a tapped entry through onItemClick and reports a dismiss request through
 * onDismissRequest, which calls the dismiss function the wrapper hands in; isVisible is always
 * true.
 */
class DropListDialog(
        context: Context,
        private val itemList: List<AppCategory>,
        private val onItemClick: (AppCategory) -> Unit,
        private val selectedCategory: AppCategory,
        private val isTrialAccount: Boolean
) :
        BaseComposeDialogWrapper(
                context = context,
                content = { dismiss ->
                        ComposeDropListDialog(
                            itemList = itemList,
                            onItemClick = onItemClick,
                            onDismissRequest = { dismiss() },
                            selectedCategory = selectedCategory,
                            isTrialAccount = isTrialAccount,
                            isVisible = true
                        )
                }
        )
