/*
 * Top-level helpers that build and show the app's dialogs from a Context. Most of them configure a
 * ComposeAlert with string resources, optional callbacks and cancellability, then call show() at
 * once. The sleep timer helpers put fixed entries ahead of the timer options, show them through
 * createPlayerDialog, and shift the picked row index back before reporting it. The create*
 * functions return a dialog without showing it, so callers must call show() themselves. The
 * nullable-receiver forms do nothing when the Context is null.
 */
package io.norvaza.phonecoreui.utils

import android.content.Context
import androidx.compose.ui.res.stringResource
import io.norvaza.data.entity.Language
import io.norvaza.data.entity.Time
import io.norvaza.data.entity.category.base.Category
import io.norvaza.phonecoreui.R
import io.norvaza.phonecoreui.dialog.alert.ComposeAlert
import io.norvaza.phonecoreui.dialog.base.BaseComposeDialogWrapper
import io.norvaza.phonecoreui.dialog.base.BasePlayerDialog
import io.norvaza.phonecoreui.dialog.fullscreen.AudioFilterDialog
import io.norvaza.phonecoreui.dialog.fullscreen.SelectCategoriesDialog
import io.norvaza.phonecoreui.dialog.dropdown.DropdownDialog
import io.norvaza.phonecoreui.model.DropdownItem
import io.norvaza.phonecoreui.widgets.Spinner

/**
 * The sleep timer helpers report values below zero for their fixed rows. In the movie, episode and
 * sport dialogs, "till the end" at row 1 comes out as 1 - 2 = -1, which equals this value.
 */
const val TILL_THE_END = -1
/**
 * In showSleepTimerDialog, the "turn off" row 0 comes out as 0 - 1 = -1, which equals this value.
 */
const val TURN_OFF = -1
const val IPS_COUNT_LIMIT_CODE = 429
/**
 * In the movie, episode and sport dialogs, the "turn off" row 0 comes out as 0 - 2 = -2, which
 * equals this value.
 */
const val TURN_OFF_WITH_TILL_THE_END = -2

//region Sleep timer dialogs
fun showSleepTimerDialog(
    context: Context,
    options: List<Time>,
    selectedOptionIndex: Int,
    onDismiss: () -> Unit,
    onChoose: (Int) -> Unit
) {
    // Build the rows as "turn off" followed by one row per option, in the order of options. With
    // two options the list has three rows, and picking row 2 reports 2 - 1 = 1, the second option.
    // selectedOptionIndex goes to the dialog unchanged, so it must count the leading row.
    val items = mutableListOf(context.getString(R.string.player_timer_turn_off)).apply {
        addAll(options.map { context.getString(R.string.player_timer_option, it.duration) })
    }

    // The leading "turn off" item maps to -1, options start at 0
    createPlayerDialog(
        context,
        R.string.player_timer_title,
        items,
        selectedOptionIndex, { onChoose.invoke(it - 1) }, onDismiss
    ).show()
}

/**
 * Like showSleepTimerDialog, but with two fixed rows ("turn off" and the movie "till the end"
 * text) before the options. The reported value is therefore shifted by 2.
 */
fun showSleepTimerMovieDialog(
    context: Context,
    options: List<Time>,
    selectedOptionIndex: Int,
    onDismiss: () -> Unit,
    onChoose: (Int) -> Unit
) {
    // Example: row 0 reports -2, row 1 reports -1, and row 2 reports 0, the first option.
    // selectedOptionIndex counts both fixed rows.
    val items = mutableListOf(
        context.getString(R.string.player_timer_turn_off),
        context.getString(R.string.player_timer_movie_till_the_end_text)
    ).apply {
        // Each Time is formatted through its duration, and options keep their order, so row n + 2
        // is options[n].
        addAll(options.map { context.getString(R.string.player_timer_option, it.duration) })
    }

    createPlayerDialog(
        context,
        R.string.player_timer_title,
        items,
        selectedOptionIndex, { onChoose.invoke(it - 2) }, onDismiss
    ).show()
}

/**
 * Same layout and shift by 2 as the movie dialog. Only the "till the end" label differs.
 */
fun showSleepTimerEpisodeDialog(
    context: Context,
    options: List<Time>,
    selectedOptionIndex: Int,
    onDismiss: () -> Unit,
    onChoose: (Int) -> Unit
) {
    val items = mutableListOf(
        context.getString(R.string.player_timer_turn_off),
        context.getString(R.string.player_timer_episode_till_the_end_text)
    ).apply {
        addAll(options.map { context.getString(R.string.player_timer_option, it.duration) })
    }

    createPlayerDialog(
        context,
        R.string.player_timer_title,
        items,
        selectedOptionIndex, { onChoose.invoke(it - 2) }, onDismiss
    ).show()
}

/**
 * Same layout and shift by 2 as the movie dialog, with the sport "till the end" label.
 */
fun showSleepTimerSportEventDialog(
    context: Context,
    options: List<Time>,
    selectedOptionIndex: Int,
    onDismiss: () -> Unit,
    onChoose: (Int) -> Unit
) {
    val items = mutableListOf(
        context.getString(R.string.player_timer_turn_off),
        context.getString(R.string.player_timer_sport_till_the_end_text)
    ).apply {
        addAll(options.map { context.getString(R.string.player_timer_option, it.duration) })
    }

    createPlayerDialog(
        context,
        R.string.player_timer_title,
        items,
        selectedOptionIndex, { onChoose.invoke(it - 2) }, onDismiss
    ).show()
}
//endregion

fun showConfirmDeleteDialog(
    context: Context,
    title: String,
    onConfirmCallback: () -> Unit
) {
    // onConfirmCallback is wired only to the delete button. The cancel button gets no callback
    // here.
    ComposeAlert(
        context = context,
        title = title,
        isCancellable = true,
        positiveTextId = R.string.delete,
        onAgree = {
            onConfirmCallback()
        },
        negativeTestId = R.string.cancel
    ).show()
}

fun showNotificationPermissionDialog(
    context: Context,
    title: String,
    onAgree: () -> Unit
) {
    // Only the allow button runs onAgree. The not-allow button has no callback.
    ComposeAlert(
        context = context,
        title = title,
        isCancellable = true,
        positiveTextId = R.string.settings_mobile_network_allow,
        onAgree = onAgree,
        negativeTestId = R.string.not_allow
    ).show()
}

fun showFailedDownloadDialog(
    context: Context
) {
    // A single OK button with no callback. The download failure text is used as the title.
    ComposeAlert(
        context = context,
        title = context.getString(R.string.download_failed_message),
        isCancellable = true,
        positiveTextId = R.string.ok
    ).show()
}

/**
 * The JVM name is needed because this extension compiles to a static method taking one Context,
 * the same signature as the function above. On a null receiver, let is skipped and nothing is
 * shown.
 */
@JvmName("showFailedDownloadDialogOn")
fun Context?.showFailedDownloadDialog() = this?.let { showFailedDownloadDialog(it) }

fun showDeleteActiveProfileWarning(
    context: Context
) {
    // A single OK button and no callback, so the dialog only informs.
    ComposeAlert(
        context = context,
        title = context.getString(R.string.delete_active_profile_warning_title),
        isCancellable = true,
        positiveTextId = R.string.ok
    ).show()
}

fun showDeleteProfileDialog(
    context: Context,
    onAgree: () -> Unit
) {
    // onAgree runs only from the delete-profile button. The keep-profile button has no callback.
    ComposeAlert(
        context = context,
        title = context.getString(R.string.delete_profile_dialog_title),
        isCancellable = true,
        positiveTextId = R.string.delete_profile,
        onAgree = onAgree,
        negativeTestId = R.string.keep_profile
    ).show()
}

fun showNotAllowedContentDialog(
    context: Context
) {
    // The only button is labelled with the cancel string, and its text shows under the title as
    // the message.
    ComposeAlert(
        context = context,
        title = context.getString(R.string.not_allowed_text),
        isCancellable = true,
        positiveTextId = R.string.cancel,
        message = context.getString(R.string.not_allowed_dialog_message),
    ).show()
}

/**
 * The JVM name avoids a clash with the Context-taking function above. A null receiver shows
 * nothing.
 */
@JvmName("showNotAllowedContentDialogOn")
fun Context?.showNotAllowedContentDialog() = this?.let { showNotAllowedContentDialog(it) }

fun showNothingFoundDialog(context: Context) {
    // Uses createOkDialog's defaults: cancelable, an OK button, no callback and no message.
    createOkDialog(context, context.getString(R.string.search_nothing_found)).show()
}

fun showInvalidKeyword(context: Context) {
    // Same default OK dialog as showNothingFoundDialog, with the invalid query text as its title.
    createOkDialog(context, context.getString(R.string.search_invalid_query)).show()
}

fun showDownloadsPauseWarning(
    context: Context,
    hasNeutralAction: Boolean,
    onProceed: (DialogActionType) -> Unit = {}
) {
    // Not cancellable, and every button reports through onProceed with its DialogActionType. The
    // caller tells buttons apart by that value, not by separate callbacks.
    ComposeAlert(context,
        title = context.getString(R.string.downloads_pause_warning),
        isCancellable = false,
        positiveTextId = R.string.ok, onAgree = { onProceed(DialogActionType.POSITIVE) },
        negativeTestId = R.string.cancel, onCancel = { onProceed(DialogActionType.NEGATIVE) },
        neutralTitle = if (hasNeutralAction) {
            // The neutral label is passed only when hasNeutralAction is true.
            R.string.downloads_pause_warning_allow
        } else {
            // With no label, the neutral callback is still passed, but no neutral title is given.
            null
        },
        onNeutral = { onProceed(DialogActionType.NEUTRAL) }).show()
}

fun showClearSearchHistoryDialog(
    context: Context,
    onAgree: () -> Unit
) {
    // onAgree runs only from the clear button.
    ComposeAlert(
        context = context,
        title = context.getString(R.string.clear_search_category_history),
        isCancellable = true,
        positiveTextId = R.string.search_clear_query,
        onAgree = onAgree,
        negativeTestId = R.string.cancel
    ).show()
}

fun showClearAllSearchHistoryDialog(
    context: Context,
    onAgree: () -> Unit
) {
    // Same shape as the category history dialog, with the clear-all question and the search_clear
    // label.
    ComposeAlert(
        context = context,
        title = context.getString(R.string.search_clear_all_history_question),
        isCancellable = true,
        positiveTextId = R.string.search_clear,
        onAgree = onAgree,
        negativeTestId = R.string.cancel
    ).show()
}

fun showClearUserAllDataDialog(
    context: Context,
    onAgree: () -> Unit
) {
    // Reuses the search_clear label for the positive button and adds an explanatory message under
    // the title.
    ComposeAlert(
        context = context,
        title = context.getString(R.string.clear_user_all_data_question),
        isCancellable = true,
        positiveTextId = R.string.search_clear,
        onAgree = onAgree,
        negativeTestId = R.string.cancel,
        message = context.getString(R.string.clear_user_all_data_alert_text)
    ).show()
}

fun showClearCacheDialog(
    context: Context,
    onAgree: () -> Unit
) {
    // The positive and negative labels come from the cache-specific strings rather than the shared
    // OK and cancel.
    ComposeAlert(
        context = context,
        title = context.getString(R.string.dialog_clear_cache),
        isCancellable = true,
        positiveTextId = R.string.dialog_clear_cache_positive,
        onAgree = onAgree,
        negativeTestId = R.string.dialog_clear_cache_negative
    ).show()
}

fun showLogoutDialog(
    context: Context,
    onAgree: () -> Unit,
    onDecline: () -> Unit
) {
    // This is the only alert here that passes a callback for the negative button, so the caller
    // learns about a decline as well as an agreement.
    ComposeAlert(
        context = context,
        title = context.getString(R.string.dialog_log_out_message),
        isCancellable = true,
        positiveTextId = R.string.dialog_log_out_positive,
        onAgree = onAgree,
        negativeTestId = R.string.dialog_log_out_negative,
        onCancel = onDecline
    ).show()
}

fun showDeleteDeviceDialog(
    context: Context,
    deviceName: String,
    onAgree: () -> Unit
) {
    // deviceName is formatted into both the title and the message. The negative button reuses the
    // logout dialog's negative label.
    ComposeAlert(
        context = context,
        title = context.getString(R.string.disconnect_dialog_title, deviceName),
        isCancellable = true,
        positiveTextId = R.string.disconnect,
        onAgree = onAgree,
        negativeTestId = R.string.dialog_log_out_negative,
        message = context.getString(R.string.disconnect_dialog_message, deviceName)
    ).show()
}

fun showHomeExitDialog(
    context: Context,
    onAgree: () -> Unit
) {
    // Yes and no buttons, and only yes runs onAgree.
    ComposeAlert(
        context = context,
        title = context.getString(R.string.exit_dialog),
        isCancellable = true,
        positiveTextId = R.string.yes,
        onAgree = onAgree,
        negativeTestId = R.string.no
    ).show()
}

fun showDownloadAgainDialog(
    context: Context,
    onAgree: () -> Unit
) {
    // onAgree runs from the download-again button. A message explains the repeat download under
    // the title.
    ComposeAlert(
        context = context,
        title = context.getString(R.string.dialog_download_again_title_text),
        isCancellable = true,
        positiveTextId = R.string.download_again_text,
        onAgree = onAgree,
        negativeTestId = R.string.cancel,
        message = context.getString(R.string.dialog_download_again_message)
    ).show()
}

fun showReminderFirstDialog(context: Context) {
    // An informational alert with one OK button and no callback.
    ComposeAlert(
        context = context,
        title = context.getString(R.string.reminder_set),
        isCancellable = true,
        positiveTextId = R.string.ok,
        message = context.getString(R.string.reminder_description)
    ).show()
}

fun showFileManagerOpeningError(context: Context) {
    // A default OK dialog with no callback, used to report that the file manager could not be
    // opened.
    createOkDialog(context, context.getString(R.string.file_manager_opening_error)).show()
}

fun showForSubscribersOnlyDialog(context: Context?) {
    // A null context returns at once, so nothing is shown and nothing is thrown.
    if (context == null) {
        return
    }
    createOkDialog(
        context = context,
        title = context.getString(R.string.not_allowed_text),
        message = context.getString(R.string.for_subscribers_only_message)
    ).show()
}

/** The receiver form in which most screens call it. */
@JvmName("showForSubscribersOnlyDialogOn")
fun Context?.showForSubscribersOnlyDialog() = showForSubscribersOnlyDialog(this)

/**
 * Same null guard and layout as showForSubscribersOnlyDialog, with the content-not-allowed message
 * under the shared title.
 */
fun showContentUnavailableDialog(context: Context?) {
    if (context == null) {
        return
    }
    createOkDialog(
        context = context,
        title = context.getString(R.string.not_allowed_text),
        message = context.getString(R.string.content_not_allowed_message)
    ).show()
}

/**
 * The JVM name keeps this static method from clashing with the Context-taking function above.
 */
@JvmName("showContentUnavailableDialogOn")
fun Context?.showContentUnavailableDialog() = showContentUnavailableDialog(this)

fun showTrialAccountInfoDialog(context: Context) {
    // A cancelable OK dialog with a title and message and no callback.
    createOkDialog(
        context = context,
        title = context.getString(R.string.trial_account_info_title),
        message = context.getString(R.string.trial_account_info_message)
    ).show()
}

/**
 * Shows a dialog for selecting categories.
 *
 * @param selectedCategoriesCallback Called with the list of selected categories.
 */
fun showSelectCategoriesDialog(
    context: Context,
    categories: List<Category>,
    selectedCategoriesCallback: (List<Category>) -> Unit
) {
    // The selection is reported through selectedCategoriesCallback, which is handed to
    // SelectCategoriesDialog unchanged.
    SelectCategoriesDialog(context, categories, selectedCategoriesCallback).show()
}

/**
 * The JVM name is needed because the receiver compiles as the first parameter, which gives the
 * same JVM signature as the function above.
 */
@JvmName("showSelectCategoriesDialogOn")
fun Context.showSelectCategoriesDialog(items: List<Category>, selectedCategoriesCallback: (List<Category>) -> Unit) =
    showSelectCategoriesDialog(this, items, selectedCategoriesCallback)

/**
 * Shows a dialog for applying audio language filter.
 */
fun showAudioFilterDialog(
    context: Context,
    categories: List<Language>,
    selectedCategoriesCallback: (List<Language>) -> Unit
) {
    // Despite the parameter names, the list holds Language values, and the callback receives the
    // chosen Language list from AudioFilterDialog.
    AudioFilterDialog(context, categories, selectedCategoriesCallback).show()
}

/**
 * Returns the wrapper without showing it. The wrapper's content lambda receives a dismiss
 * function, and BasePlayerDialog always starts visible. title must be a string resource id,
 * because it is resolved with stringResource inside composition. On an item click, the caller's
 * callback runs before dismiss, so the chosen index is reported before the dialog closes. The
 * dismiss request follows the same order.
 */
fun createPlayerDialog(
    context: Context,
    title: Int,
    items: List<String>,
    selectedIndex: Int,
    onItemClick: (Int) -> Unit,
    onDismissRequest: () -> Unit
) = BaseComposeDialogWrapper(context, { dismiss: () -> Unit ->
    BasePlayerDialog(
        isVisible = true,
        titleText = stringResource(title),
        items = items,
        selectedIndex = selectedIndex,
        onItemClick = {
            onItemClick.invoke(it)
            dismiss()
        },
        onDismiss = {
            onDismissRequest.invoke()
            dismiss()
        })
})

//region Base dialogs
fun createOkDialog(
    context: Context,
    title: String,
    cancelable: Boolean = true,
    onAgree: (() -> Unit)? = null,
    positiveTextId: Int = R.string.ok,
    message: String? = null
) = ComposeAlert(
    context = context,
    isCancellable = cancelable,
    title = title,
    positiveTextId = positiveTextId,
    onAgree = {
        onAgree?.invoke()
    },
    message = message
)

/**
 * An OK dialog with [message] as its title and [message2] under it. [onAgree] and
 * [buttonCallback] both run on the button; isPositiveButtonFilled is the players' form.
 */
fun Context.createOkDialog(
    message: String,
    cancelable: Boolean = true,
    onAgree: (() -> Unit)? = null,
    message2: String? = null,
    isPositiveButtonFilled: Boolean = false,
    positiveButtonTextResource: Int = R.string.ok,
    buttonCallback: (() -> Unit)? = null
) = ComposeAlert(
    context = this,
    title = message,
    isPositiveButtonFilled = isPositiveButtonFilled,
    positiveButtonTextResource = positiveButtonTextResource,
    positiveButtonCallback = {
        onAgree?.invoke()
        buttonCallback?.invoke()
    },
    message = message2,
    isCancelable = cancelable
)

/**
 * The players' form of [createCancelableDialog]: [buttonCallback] on the positive button,
 * [negativeButtonCallback] on the negative one.
 */
fun Context.createCancelableDialog(
    message: String,
    isPositiveButtonFilled: Boolean = false,
    positiveButtonTextResource: Int = R.string.ok,
    negativeButtonTextResource: Int = R.string.cancel,
    negativeButtonCallback: (() -> Unit)? = null,
    buttonCallback: (() -> Unit)? = null
) = ComposeAlert(
    context = this,
    title = message,
    isPositiveButtonFilled = isPositiveButtonFilled,
    positiveButtonTextResource = positiveButtonTextResource,
    positiveButtonCallback = { buttonCallback?.invoke() },
    negativeButtonTextResource = negativeButtonTextResource,
    negativeButtonCallback = { negativeButtonCallback?.invoke() }
)

/**
 * Null callbacks are wrapped in non-null lambdas, so ComposeAlert always receives a function for
 * both buttons. A missing callback simply makes its lambda do nothing. cancelable maps to
 * isCancellable, and message is optional text under the title.
 */
fun createCancelableDialog(
    context: Context,
    title: String,
    cancelable: Boolean = true,
    onAgree: (() -> Unit)? = null,
    onCancel: (() -> Unit)? = null,
    positiveTextId: Int = R.string.ok,
    negativeTestId: Int = R.string.cancel,
    message: String? = null
) = ComposeAlert(
    context = context,
    isCancellable = cancelable,
    title = title,
    positiveTextId = positiveTextId,
    onAgree = {
        onAgree?.invoke()
    },
    negativeTestId = negativeTestId,
    onCancel = {
        onCancel?.invoke()
    },
    message = message
)
//endregion

/**
 * Opens the dropdown list of [spinner] under it; picking an item reports it and closes the list.
 */
fun Context.showDropdownDialog(
    spinner: Spinner,
    dataList: List<DropdownItem>,
    onItemClick: (DropdownItem) -> Unit,
    overlapSpinner: Boolean = true
) = DropdownDialog(this, spinner, dataList, onItemClick, overlapSpinner).show()
