/*
 * Shows the app's alert and picker dialogs, each built from string resources and shown at once.
 * Most helpers turn button clicks into a DialogActionType passed to the caller's callback, so
 * callers branch on one enum rather than on separate listeners.
 */
package io.norvaza.playberry.utils.objects

import android.content.Context
import androidx.annotation.StringRes
import io.norvaza.core.enums.AppCategory
import io.norvaza.phonecoreui.dialog.alert.ComposeAlert
import io.norvaza.phonecoreui.dialog.fullscreen.DropListDialog
import io.norvaza.phonecoreui.utils.DialogActionType
import io.norvaza.phonecoreui.utils.createOkDialog
import io.norvaza.playberry.R

fun showHomeTypeDialog(context: Context, selectedCategory: AppCategory, isTrialAccount: Boolean, onType: (AppCategory) -> Unit) {
    // entries is a read-only list, so it is copied before TV_GUIDE is removed, which keeps that
    // category out of the picker.
    val list = AppCategory.entries.toMutableList()
    list.remove(AppCategory.TV_GUIDE)
    DropListDialog(context, list, onType, selectedCategory, isTrialAccount).show()
}

fun showTvWarningDialog(context: Context) {
    createOkDialog(context, context.getString(R.string.dialog_tv_warning)).show()
}

fun showMobileDataWarning(context: Context, @StringRes positiveButtonRes: Int, onProceed: (DialogActionType) -> Unit) {
    // Each of the three buttons reports its own action type: POSITIVE, NEGATIVE or NEUTRAL for the
    // always-allow choice.
    ComposeAlert(context, context.getString(R.string.mobile_data_warning), false, positiveButtonRes, onPositiveButtonClick = {
        onProceed(DialogActionType.POSITIVE)

    }, negativeButtonText = R.string.cancel, onNegativeButtonClick = {
        onProceed(DialogActionType.NEGATIVE)

    }, neutralButtonText = R.string.mobile_network_always_allow, onNeutralButtonClick = {
        onProceed(DialogActionType.NEUTRAL)
    }).show()
}

fun showMobileDataRestriction(context: Context, onProceed: (DialogActionType) -> Unit) {
    val title = context.getString(R.string.mobile_data_restriction_title)
    val message = context.getString(R.string.mobile_data_restriction_message)
    // The always-allow button is the positive button here, yet it reports NEUTRAL, the same value
    // as the always-allow button in showMobileDataWarning, so callers can handle both dialogs with
    // one branch.
    ComposeAlert(context, title, false, R.string.mobile_network_always_allow, onPositiveButtonClick = {
        onProceed(DialogActionType.NEUTRAL)

    }, negativeButtonText = R.string.cancel, onNegativeButtonClick = {
        onProceed(DialogActionType.NEGATIVE)

    }, message = message).show()
}

/**
 * The default callback does nothing, so callers may show the warning without handling either
 * button.
 */
fun showDisconnectedWarning(context: Context, onProceed: (DialogActionType) -> Unit = {}) {
    ComposeAlert(context, context.getString(R.string.disconnected_warning), true, R.string.goto_downloads, onPositiveButtonClick = {
        onProceed(DialogActionType.POSITIVE)

    }, negativeButtonText = R.string.cancel, onNegativeButtonClick = {
        onProceed(DialogActionType.NEGATIVE)
    }).show()
}

fun showReminderClearAll(context: Context, onAgree: () -> Unit) {
    // Only the remove button calls back; the cancel button has no handler passed, so the caller
    // learns nothing of a cancel.
    ComposeAlert(context, context.getString(R.string.reminder_remove_all), true, R.string.remove, R.color.light_red, {
        onAgree.invoke()
    }, negativeButtonText = R.string.cancel).show()
}
