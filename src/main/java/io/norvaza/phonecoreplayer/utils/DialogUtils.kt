/*
 * Shows the player's alert dialogs through the phonecoreui dialog helpers. For player errors, the
 * error type decides the dialog builder, its text and buttons, and which of the caller's callbacks
 * each button runs. The other functions build and show one fixed dialog each, for the sleep timer,
 * mobile data use and the still-watching prompt. The caller's lambdas are passed straight through
 * as button callbacks. All of them need a Context that can host a dialog.
 */
package io.norvaza.phonecoreplayer.utils

import android.content.Context
import io.norvaza.phonecoreplayer.R
import io.norvaza.phonecoreui.dialog.alert.ComposeAlert
import io.norvaza.phonecoreui.dialog.player.AreYouStillWatchingDialog
import io.norvaza.phonecoreui.utils.DialogActionType
import io.norvaza.phonecoreui.utils.createCancelableDialog
import io.norvaza.phonecoreui.utils.createOkDialog
import timber.log.Timber

/**
 * Kotlin compiles this extension to the same JVM signature as the plain overload below, so the
 * JvmName keeps the two from clashing. With a null receiver the call returns null and shows
 * nothing.
 */
@JvmName("showExoPlayerErrorAlertOn")
fun Context?.showExoPlayerErrorAlert(playerError: PlayerError, onAgree: (() -> Unit)? = null, onNeutralOption: (() -> Unit)? = null) =
    this?.let { showExoPlayerErrorAlert(it, playerError, onAgree, onNeutralOption) }

fun showExoPlayerErrorAlert(context: Context, playerError: PlayerError, onAgree: (() -> Unit)? = null, onNeutralOption: (() -> Unit)? = null) {
    // The branches build a dialog without showing it. The single show call at the end runs for
    // every mapped error, and the else branch returns before reaching it.
    val alert = when (playerError) {
        PlayerError.RENDERER -> context.createOkDialog(
            message = context.getString(R.string.player_error_renderer),
            isPositiveButtonFilled = false,
            positiveButtonTextResource = R.string.retry,
            buttonCallback = onAgree
        )

        PlayerError.REMOTE -> context.createOkDialog(
            message = context.getString(R.string.player_error_remote),
            isPositiveButtonFilled = false,
            positiveButtonTextResource = R.string.retry,
            buttonCallback = onAgree
        )

        PlayerError.CAST_ERROR -> context.createCancelableDialog(
            message = context.getString(R.string.player_error_source),
            positiveButtonTextResource = R.string.retry,
            buttonCallback = onAgree
        )

        // This branch passes no button text, so the OK dialog uses its default label, but the
        // button still runs onAgree.
        PlayerError.AVI_ERROR -> context.createOkDialog(
            message = context.getString(R.string.player_error_avi),
            isPositiveButtonFilled = false,
            buttonCallback = onAgree
        )

        // No callback is passed here, so dismissing the timeout dialog never runs onAgree.
        PlayerError.TIMEOUT -> context.createOkDialog(
            message = context.getString(R.string.timeout_error)
        )

        PlayerError.UNEXPECTED -> context.createOkDialog(
            message = context.getString(R.string.player_error_unexpected),
            positiveButtonTextResource = R.string.retry,
            isPositiveButtonFilled = true,
            buttonCallback = onAgree
        )

        // This is the only branch that wires onNeutralOption, to a "never show again" button. Both
        // lambdas use safe calls, so null callbacks make those buttons only close the dialog.
        PlayerError.REGION -> ComposeAlert(
            context = context,
            title = context.getString(R.string.player_error_region),
            isPositiveButtonFilled = false,
            positiveButtonTextResource = R.string.retry,
            positiveButtonCallback = { onAgree?.invoke() },
            neutralButtonTextResource = R.string.never_show_again,
            neutralButtonCallback = { onNeutralOption?.invoke() },
        )

        else -> {
            // Any PlayerError with no branch above is only logged, and no dialog is shown.
            Timber.e("Player error: $playerError")
            return
        }
    }
    alert.show()
}

/**
 * A single filled button, labelled with the turn-off text, runs onTurnOff.
 */
fun showSleepSoonDialog(context: Context, onTurnOff: () -> Unit) {
    context.createOkDialog(
        message = context.getString(R.string.player_timer_sleep_soon),
        isPositiveButtonFilled = true,
        positiveButtonTextResource = R.string.player_timer_turn_off,
        buttonCallback = onTurnOff
    ).show()
}

/**
 * The turn-off label sits on the negative button, which runs onCancelTimer. The close-app label
 * sits on the positive button, which runs onTurnOff.
 */
fun showSleepSoonInTheEndDialog(context: Context, onCancelTimer: () -> Unit, onTurnOff: () -> Unit) {
    context.createCancelableDialog(
        message = context.getString(R.string.player_timer_sleep_soon),
        isPositiveButtonFilled = false,
        negativeButtonTextResource = R.string.player_timer_turn_off,
        positiveButtonTextResource = R.string.close_app_text,
        negativeButtonCallback = onCancelTimer,
        buttonCallback = onTurnOff
    ).show()
}

/**
 * Each of the three buttons reports its own DialogActionType, so one lambda handles every choice.
 * Only the positive label is chosen by the caller.
 */
fun showMobileDataWarning(context: Context, positiveButtonRes: Int, onProceed: (DialogActionType) -> Unit) {
    ComposeAlert(
        context = context,
        title = context.getString(R.string.mobile_data_warning),
        isPositiveButtonFilled = false,
        positiveButtonTextResource = positiveButtonRes,
        negativeButtonTextResource = R.string.cancel,
        neutralButtonTextResource = R.string.mobile_network_always_allow,
        positiveButtonCallback = { onProceed(DialogActionType.POSITIVE) },
        negativeButtonCallback = { onProceed(DialogActionType.NEGATIVE) },
        neutralButtonCallback = { onProceed(DialogActionType.NEUTRAL) },
    ).show()
}


/**
 * The positive "always allow" button reports NEUTRAL, the same value the warning dialog's neutral
 * button reports. The cancel button is given no callback, so onProceed is not called for it.
 */
fun showMobileDataRestriction(context: Context, onProceed: (DialogActionType) -> Unit) {
    ComposeAlert(
        context = context,
        title = context.getString(R.string.mobile_data_restriction_title),
        message = context.getString(R.string.mobile_data_restriction_message),
        isPositiveButtonFilled = false,
        positiveButtonTextResource = R.string.mobile_network_always_allow,
        negativeButtonTextResource = R.string.cancel,
        positiveButtonCallback = { onProceed(DialogActionType.NEUTRAL) },
    ).show()
}

/**
 * The dialog reports the checkbox state through onCheckBoxToggleCallback, apart from the agree and
 * decline choices.
 */
fun showContinueWatchingDialog(context: Context, tvShowTitle: String, onCheckBoxToggleCallback: (Boolean) -> Unit, onAgree: () -> Unit, onDecline: () -> Unit) {
    AreYouStillWatchingDialog(context, tvShowTitle, onCheckBoxToggleCallback, onAgree, onDecline).show()
}
