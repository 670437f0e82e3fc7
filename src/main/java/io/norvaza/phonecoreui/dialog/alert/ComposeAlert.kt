package io.norvaza.phonecoreui.dialog.alert

import android.content.Context
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import io.norvaza.core.utils.getBrandColor
import io.norvaza.phonecoreui.dialog.base.BaseAlertDialog
import io.norvaza.phonecoreui.dialog.base.BaseComposeDialogWrapper

/**
 * @param title - title of the dialog, optional
 * @param positiveButtonTextColor - text color of positive button, optional, default equals to brand color
 * @param negativeButtonTextColor - text color of negative button, optional, default equals to brand color
 * @param neutralButtonTextColor - text color of neutral button, optional, default equals to brand color
 * @param closeByNegativeClick - close dialog by negative button click, optional, default equals TRUE
 * @param closeByNeutralClick - close dialog by neutral button click, optional, default equals TRUE
 * @param closeByPositiveClick - close dialog by positive button click, optional, default equals TRUE
 * @param isCancelable - true, if the dialog is cancelable
 */
class ComposeAlert(
    context: Context,

    private val title: String? = null,

    private val isCancelable: Boolean,

    private val positiveButtonText: Int? = null,
    private val positiveButtonTextColor: Int? = null,
    private val onPositiveButtonClick: (() -> Unit)? = null,
    private val closeByPositiveClick: Boolean = true,

    private val negativeButtonText: Int? = null,
    private val negativeButtonTextColor: Int? = null,
    private val onNegativeButtonClick: (() -> Unit)? = null,
    private val closeByNegativeClick: Boolean = true,

    private val neutralButtonText: Int? = null,
    private val neutralButtonTextColor: Int? = null,
    private val onNeutralButtonClick: (() -> Unit)? = null,
    private val closeByNeutralClick: Boolean = true,

    private val message: String? = null,

    private val onDismiss: (() -> Unit)? = null,
) : BaseComposeDialogWrapper(
    context = context,
    content = { dismiss ->
        BaseAlertDialog(
            title = title,
            isCancelable = isCancelable,
            positiveButtonText = positiveButtonText?.let { stringResource(id = it) },
            positiveButtonTextColor = positiveButtonTextColor?.let { colorResource(id = it) }
                ?: Color(context.getBrandColor()),
            onPositiveButtonClick = onPositiveButtonClick,
            closeByPositiveClick = closeByPositiveClick,

            negativeButtonText = negativeButtonText?.let { stringResource(id = it) },
            negativeButtonTextColor = negativeButtonTextColor?.let { colorResource(id = it) }
                ?: Color(context.getBrandColor()),
            onNegativeButtonClick = onNegativeButtonClick,
            closeByNegativeClick = closeByNegativeClick,

            neutralButtonText = neutralButtonText?.let { stringResource(id = it) },
            neutralButtonTextColor = neutralButtonTextColor?.let { colorResource(id = it) }
                ?: Color(context.getBrandColor()),
            onNeutralButtonClick = onNeutralButtonClick,
            closeByNeutralClick = closeByNeutralClick,

            messageContent = message?.let {
                @Composable { Text(text = it, fontSize = dimensionResource(id = io.norvaza.phonecoreui.R.dimen.text_small).value.sp, fontWeight = FontWeight.W400, color = colorResource(id = io.norvaza.phonecoreui.R.color.white)) }
            },
        ) {
            // The caller's optional onDismiss runs first, while the dialog is still shown, so it
            // sees the state before the wrapper's dismiss takes effect. When onDismiss is null
            // this step is skipped and nothing else changes.
            onDismiss?.invoke()
            // The dismiss callback comes from BaseComposeDialogWrapper's content lambda, so the
            // wrapper controls the dialog's lifetime rather than ComposeAlert. It is called on
            // every pass through this block, even when no onDismiss was given, so leaving out a
            // callback never leaves the dialog stuck open. Keep it after onDismiss so the caller's
            // handler is not run after teardown.
            dismiss()
        }
    }
)

/*
 * The forms in which the dialog helpers build a ComposeAlert. Each hands its buttons (string
 * resources) and callbacks to the constructor; a button without a text is not shown.
 */

/** The app's dialog helpers: onAgree, onCancel and onNeutral run on the positive, negative and neutral button. */
@JvmName("composeAlertOfHelpers")
fun ComposeAlert(
    context: Context,
    title: String?,
    isCancellable: Boolean,
    positiveTextId: Int? = null,
    onAgree: (() -> Unit)? = null,
    negativeTestId: Int? = null,
    onCancel: (() -> Unit)? = null,
    neutralTitle: Int? = null,
    onNeutral: (() -> Unit)? = null,
    message: String? = null,
    onDismiss: (() -> Unit)? = null,
) = ComposeAlert(
    context = context, title = title, isCancelable = isCancellable,
    positiveButtonText = positiveTextId, onPositiveButtonClick = onAgree,
    negativeButtonText = negativeTestId, onNegativeButtonClick = onCancel,
    neutralButtonText = neutralTitle, onNeutralButtonClick = onNeutral,
    message = message, onDismiss = onDismiss
)

/** The error dialogs: [textMessage] is the title, [message2] the line under it. */
@JvmName("composeAlertOfErrors")
fun ComposeAlert(
    context: Context,
    textMessage: String,
    cancelable: Boolean,
    positiveButtonMessage: Int,
    onPositiveButtonPress: () -> Unit,
    negativeButtonMessage: Int? = null,
    onNegativeButtonPress: (() -> Unit)? = null,
    neutralButtonMessage: Int? = null,
    onNeutralButtonPress: (() -> Unit)? = null,
    message2: String? = null,
) = ComposeAlert(
    context = context, title = textMessage, isCancelable = cancelable,
    positiveButtonText = positiveButtonMessage, onPositiveButtonClick = onPositiveButtonPress,
    negativeButtonText = negativeButtonMessage, onNegativeButtonClick = onNegativeButtonPress,
    neutralButtonText = neutralButtonMessage, onNeutralButtonClick = onNeutralButtonPress,
    message = message2
)

/**
 * The player dialogs. All buttons are drawn alike by [BaseAlertDialog], so
 * [isPositiveButtonFilled] changes nothing here.
 */
@JvmName("composeAlertOfPlayers")
fun ComposeAlert(
    context: Context,
    title: String?,
    isPositiveButtonFilled: Boolean,
    positiveButtonTextResource: Int? = null,
    positiveButtonCallback: (() -> Unit)? = null,
    negativeButtonTextResource: Int? = null,
    negativeButtonCallback: (() -> Unit)? = null,
    neutralButtonTextResource: Int? = null,
    neutralButtonCallback: (() -> Unit)? = null,
    message: String? = null,
    isCancelable: Boolean = true,
) = ComposeAlert(
    context = context, title = title, isCancelable = isCancelable,
    positiveButtonText = positiveButtonTextResource, onPositiveButtonClick = positiveButtonCallback,
    negativeButtonText = negativeButtonTextResource, onNegativeButtonClick = negativeButtonCallback,
    neutralButtonText = neutralButtonTextResource, onNeutralButtonClick = neutralButtonCallback,
    message = message
)

/** The account notices: a positive action and a plain dismiss button. */
@JvmName("composeAlertOfNotices")
fun ComposeAlert(
    context: Context,
    title: String?,
    cancelable: Boolean,
    positiveButtonResource: Int,
    positiveButtonClickListener: () -> Unit,
    dismissButtonResource: Int,
    message: String? = null,
) = ComposeAlert(
    context = context, title = title, isCancelable = cancelable,
    positiveButtonText = positiveButtonResource, onPositiveButtonClick = positiveButtonClickListener,
    negativeButtonText = dismissButtonResource,
    message = message
)
