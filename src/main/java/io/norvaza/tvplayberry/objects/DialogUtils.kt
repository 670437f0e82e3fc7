/*
 * Builds and shows the app's alert dialogs: player errors, yes/no confirmations, one-button
 * notices, the sleep-timer choice list and a category picker. Most functions chain an Alert
 * builder with a title, buttons and callbacks, show it, then give focus to one button so a D-pad
 * or remote lands on it. One-button notices go through createOkDialog, which only creates the
 * dialog, so callers call show() first and getButton afterwards, once the buttons exist.
 */
package io.norvaza.tvplayberry.objects

import android.app.Dialog
import android.content.Context
import androidx.appcompat.app.AlertDialog
import io.norvaza.core.error.PlayerErrorType
import io.norvaza.data.entity.Time
import io.norvaza.data.entity.category.base.Category
import io.norvaza.tvplayberry.R
import io.norvaza.tvplayberry.ui.dialog.LinkDropListDialog

/**
 * Chooses the dialog by error type. onAgree runs from the positive button, and onNeutralOption
 * runs only from the REGION_ERROR neutral button. Most types are non-cancelable, so the user has
 * to press a button. REMOTE_ERROR and the fallback branch stay cancelable, and closing them with
 * back runs neither callback.
 */
internal fun showPlayerErrorAlert(
    context: Context,
    playerError: PlayerErrorType,
    onAgree: (() -> Unit)? = null,
    onNeutralOption: (() -> Unit)? = null
) {
    val dialog = when (playerError) {
        // AVI_ERROR keeps createOkDialog's default OK label, while the other one-button cases
        // relabel the button as retry.
        PlayerErrorType.AVI_ERROR ->
            createOkDialog(context, context.getString(R.string.player_error_avi), cancelable = false, onAgree = onAgree)

        PlayerErrorType.SOURCE_ERROR ->
            createOkDialog(
                context, context.getString(R.string.player_error_source), cancelable = false,
                onAgree = onAgree, positiveTextId = R.string.retry
            )

        // Region error is the only two-button case, so it is built directly rather than through
        // createOkDialog.
        PlayerErrorType.REGION_ERROR -> {
            Alert(context)
                .setTitle(context.getString(R.string.region_error))
                .setCancelable(false)
                .setPositiveButton(R.string.retry) { _, _ -> onAgree?.invoke() }
                .setNeutralButton(R.string.never_show_again) { _, _ -> onNeutralOption?.invoke() }
                .create()
        }

        PlayerErrorType.RENDERER_ERROR -> createOkDialog(
            context, context.getString(R.string.player_error_renderer), cancelable = false,
            onAgree = onAgree, positiveTextId = R.string.retry
        )

        PlayerErrorType.REMOTE_ERROR -> createOkDialog(
            context, context.getString(R.string.player_error_remote),
            onAgree = onAgree, positiveTextId = R.string.retry
        )

        PlayerErrorType.OOM_ERROR -> createOkDialog(
            context, context.getString(R.string.player_error_oom), cancelable = false,
            onAgree = onAgree, positiveTextId = R.string.retry
        )

        else ->
            createOkDialog(
                context, context.getString(R.string.player_error_unexpected),
                onAgree = onAgree, positiveTextId = R.string.retry
            )
    }
    dialog.show()
    // The positive button is looked up after show(). Before that it would be null, and the safe
    // call would skip focusing.
    dialog.getButton(AlertDialog.BUTTON_POSITIVE)?.requestFocus()
}


internal fun showLoginErrorDialog(context: Context, messageRes: Int) {
    createOkDialog(context, context.getString(messageRes)).let {
        it.show()
        it.getButton(AlertDialog.BUTTON_POSITIVE)?.requestFocus()
    }
}

/**
 * Focus starts on No, so pressing the confirm key at once does not run onAgree.
 */
internal fun showHomeExitDialog(context: Context, onAgree: () -> Unit) {
    Alert(context)
        .setTitle(R.string.exit_dialog)
        .setPositiveButton(R.string.yes) { _, _ -> onAgree() }
        .setNegativeButton(R.string.no) { _, _ -> }
        .show().getButton(AlertDialog.BUTTON_NEGATIVE)?.requestFocus()
}


internal fun showClearSearchCategoryHistoryDialog(context: Context, onAgree: () -> Unit) {
    Alert(context)
        .setTitle(R.string.clear_category_search_history)
        .setPositiveButton(R.string.clear) { _, _ -> onAgree() }
        .setNegativeButton(R.string.cancel) { _, _ -> }
        .show().getButton(AlertDialog.BUTTON_NEGATIVE)?.requestFocus()
}


internal fun showClearSearchHistoryDialog(context: Context, onAgree: () -> Unit) {
    Alert(context)
        .setTitle(R.string.clear_all_search_history_quetion)
        .setPositiveButton(R.string.settings_clear) { _, _ -> onAgree() }
        .setNegativeButton(R.string.cancel) { _, _ -> }
        .show().getButton(AlertDialog.BUTTON_NEGATIVE)?.requestFocus()
}


/**
 * Because the dialog is non-cancelable, back cannot close it, and the user leaves through Yes
 * (onAgree) or No (onDecline).
 */
internal fun showDeleteDebugDialog(context: Context, onAgree: () -> Unit, onDecline: () -> Unit) {
    Alert(context)
        .setTitle(context.getString(R.string.remove_old_version))
        .setPositiveButton(R.string.yes) { _, _ -> onAgree() }
        .setNegativeButton(R.string.no) { _, _ -> onDecline() }
        .setCancelable(false)
        .show().getButton(AlertDialog.BUTTON_POSITIVE)?.requestFocus()
}


/**
 * The title is the continue_question string formatted with tvShowTitle. Like the delete dialog, it
 * is non-cancelable with focus on the positive button.
 */
internal fun showContinueWatchingDialog(
    context: Context,
    tvShowTitle: String,
    onAgree: () -> Unit,
    onDecline: () -> Unit
) {
    Alert(context)
        .setTitle(
            context.getString(
                R.string.continue_question,
                tvShowTitle
            )
        )
        .setPositiveButton(context.getString(R.string.continue_watching)) { _, _ -> onAgree() }
        .setNegativeButton(context.getString(R.string.back)) { _, _ -> onDecline() }
        .setCancelable(false)
        .show().getButton(AlertDialog.BUTTON_POSITIVE)?.requestFocus()
}


internal fun showEmptyRecentDialog(context: Context) {
    createOkDialog(context, context.getString(R.string.message_empty_recent)).let {
        it.show()
        it.getButton(AlertDialog.BUTTON_POSITIVE)?.requestFocus()
    }
}


/**
 * Returns the shown dialog so the caller can dismiss it. Item 0 is turn-off and items 1..n map to
 * options, so onChoose gets the index shifted down by one. For example, tapping item 0 gives -1
 * (TURN_OFF) and tapping item 2 gives 1, meaning options[1]. onDismiss also runs after an item is
 * picked, since picking an item closes the dialog.
 */
internal fun showSleepTimerDialog(
    context: Context,
    options: List<Time>,
    onChoose: (Int) -> Unit,
    onDismiss: () -> Unit = {}
): Dialog =
    Alert(context)
        .setTitle(R.string.player_timer_title)
        .setItems(
            mutableListOf(context.getString(R.string.player_timer_turn_off)).apply {
                // Each option's label is the player_timer_option string formatted with that Time's
                // duration.
                addAll(options.map { context.getString(R.string.player_timer_option, it.duration) })
            }
                .toTypedArray()
        ) { _, i -> onChoose(i - 1) } // the first item is "turn off", reported as TURN_OFF (-1)
        .setOnDismissListener { onDismiss() }
        .show()

/**
 * Returns the shown dialog. It stays cancelable, so dismissing it with back skips onTurnOff.
 */
internal fun showSleepSoonDialog(context: Context, onTurnOff: () -> Unit): Dialog =
    createOkDialog(
        context,
        context.getString(R.string.player_timer_sleep_soon),
        positiveTextId = R.string.player_timer_turn_off,
        onAgree = onTurnOff
    ).apply {
        show()
        getButton(AlertDialog.BUTTON_POSITIVE)?.requestFocus()
    }

internal fun showNothingFoundDialog(context: Context) {
    createOkDialog(context, context.getString(R.string.search_nothing_found)).let {
        it.show()
        it.getButton(AlertDialog.BUTTON_POSITIVE)?.requestFocus()
    }
}

internal fun showInvalidSearchQuery(context: Context) {
    createOkDialog(context, context.getString(R.string.search_invalid_query)).let {
        it.show()
        it.getButton(AlertDialog.BUTTON_POSITIVE)?.requestFocus()
    }
}

internal fun showLinkCategoryDialog(
    context: Context,
    selectedCategory: Category,
    categories: List<Category>,
    onType: (Category) -> Unit
) {
    // onItemClick gets a position in categories and passes that Category on. selectedItemCallback
    // gives selectedCategory's position, or -1 if it is not in the list.
    LinkDropListDialog(
        context = context,
        categories = categories,
        onItemClick = { category -> onType(categories[category]) },
        selectedItemCallback = { categories.indexOf(selectedCategory) }
    ).show()
}


/**
 * Only creates the dialog and never shows it. A null message leaves just the title, and the
 * positive button runs onAgree if one was given.
 */
private fun createOkDialog(
    context: Context,
    title: String,
    cancelable: Boolean = true,
    onAgree: (() -> Unit)? = null,
    positiveTextId: Int = R.string.ok,
    message: String? = null
) = Alert(context)
    .setTitle(title)
    .setMessage(message)
    .setCancelable(cancelable)
    .setPositiveButton(positiveTextId) { _, _ -> onAgree?.invoke() }
    .create()

/**
 * Matches the shifted index that showSleepTimerDialog reports for its first, turn-off item.
 */
internal const val TURN_OFF = -1
internal const val IPS_COUNT_LIMIT_CODE = 429
