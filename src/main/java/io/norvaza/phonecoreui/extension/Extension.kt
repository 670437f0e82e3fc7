/*
 * Kotlin extension helpers shared by the phone UI screens. Network-gated helpers ask NetworkUtils
 * whether the host activity is online, then either run the caller's block or show a connection
 * error through the activity's errorDialog; fragment variants quietly do nothing when not attached
 * to an AbsActivity. Trial-account helpers cast the context to TrialAccountInfoController and
 * derive flags or access codes from it. The remaining helpers map theme attributes, age ratings,
 * URLs and view positions to values, and wrap Compose clickable so each click first passes a
 * SingleClickHandler check.
 */
package io.norvaza.phonecoreui.extension

import android.content.Context
import android.content.res.Resources
import android.content.res.TypedArray
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.net.Uri
import android.util.DisplayMetrics
import android.view.View

import androidx.compose.foundation.Indication
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.Role
import androidx.core.content.ContextCompat

import io.norvaza.core.error.DataErrorType
import io.norvaza.core.interfaces.TrialAccountInfoController
import io.norvaza.core.utils.NetworkUtils
import io.norvaza.core.utils.SingleClickHandler
import io.norvaza.core.utils.isNullOrTrue
import io.norvaza.core.utils.isTrue
import io.norvaza.data.enumes.AgeRating
import io.norvaza.phonecoreui.AbsActivity
import io.norvaza.phonecoreui.AbsFragment
import io.norvaza.phonecoreui.R
import io.norvaza.phonecoreui.model.Coordinates

import kotlin.contracts.ExperimentalContracts
import kotlin.contracts.InvocationKind
import kotlin.contracts.contract
import kotlin.math.pow
import kotlin.math.sqrt

/**
 * Resolves a theme attribute to a color, falling back to 0 when it is unset; the TypedArray must
 * be recycled once read.
 */
fun Resources.Theme.getColor(res: Int): Int {
    val typedArray: TypedArray = obtainStyledAttributes(intArrayOf(res))
    val color: Int = typedArray.getColor(0, 0)
    typedArray.recycle()
    return color
}

fun AbsActivity.ifNetworkConnected(block: () -> Unit) {
    if (NetworkUtils.isConnected(this)) {
        block()
    } else {
        errorDialog?.showDataErrorAlert(this, DataErrorType.ConnectionError)
    }
}

/** Screen diagonal size in inches, formatted with one decimal. */
fun AbsActivity.screenResolution(): String {
    val displayMetrics = DisplayMetrics()
    this.windowManager.defaultDisplay.getRealMetrics(displayMetrics)
    val rect = Rect()
    val window = this.window
    window.decorView.getWindowVisibleDisplayFrame(rect)
    val dpi = this.resources.configuration.densityDpi
    val widthInches = displayMetrics.widthPixels.toDouble() / dpi.toDouble()
    val heightInches = displayMetrics.heightPixels.toDouble() / dpi.toDouble()
    val widthSquared = widthInches.pow(2.0)
    val heightSquared = heightInches.pow(2.0)
    val screenInches = sqrt(widthSquared + heightSquared)
    return String.format("%.1f", screenInches)
}

/**
 * Returns the view's bottom-left corner, with the status bar height taken out of y. Example:
 * screen y 300, height 100, visible frame top 60 gives y 340.
 */
fun AbsActivity.getViewLocation(view: View): Coordinates {
    val rectangle = Rect()
    window.decorView.getWindowVisibleDisplayFrame(rectangle)
    val statusBarHeight = rectangle.top
    val location = IntArray(2)
    view.getLocationOnScreen(location)
    val viewX = location[0]
    val viewY = location[1] - statusBarHeight + view.height
    return Coordinates(viewX, viewY)
}

/**
 * The contract tells the compiler the block runs in place at most once, which lets callers rely on
 * that inside it.
 */
@OptIn(ExperimentalContracts::class)
fun AbsFragment.ifNetworkConnected(block: (AbsActivity) -> Unit) {
    contract {
        callsInPlace(block, InvocationKind.AT_MOST_ONCE)
    }

    val activity = activity as? AbsActivity ?: return

    if (NetworkUtils.isConnected(activity)) {
        block(activity)
    } else {
        activity.errorDialog?.showDataErrorAlert(activity, DataErrorType.ConnectionError)
    }
}

/**
 * Runs the block only when offline, and shows the connection error after it.
 */
@OptIn(ExperimentalContracts::class)
fun AbsFragment.ifNetworkDisconnected(block: (AbsActivity) -> Unit) {
    contract {
        callsInPlace(block, InvocationKind.AT_MOST_ONCE)
    }

    val activity = activity as? AbsActivity ?: return

    if (!NetworkUtils.isConnected(activity)) {
        block(activity)
        activity.errorDialog?.showDataErrorAlert(activity, DataErrorType.ConnectionError)
    }
}

/**
 * An empty block, so the only effect is showing the connection error when offline.
 */
fun AbsFragment.checkNetwork() {
    ifNetworkConnected {}
}

fun AbsFragment.showNetworkError() {
    val activity = activity as? AbsActivity ?: return
    activity.errorDialog?.showDataErrorAlert(activity, DataErrorType.ConnectionError)
}

/**
 * Both a null receiver and any rating not listed yield null.
 */
fun AgeRating?.toDrawable(): Int? = when (this) {
    AgeRating.G -> R.drawable.g
    AgeRating.R -> R.drawable.r
    AgeRating.NC_17 -> R.drawable.nc_17
    AgeRating.PG -> R.drawable.pg
    AgeRating.PG_13 -> R.drawable.pg_13
    AgeRating.TV_Y -> R.drawable.tv_y
    AgeRating.TV_Y7 -> R.drawable.tv_y7
    AgeRating.TV_Y7_FV -> R.drawable.tv_y7_fv
    AgeRating.TV_G -> R.drawable.tv_g
    AgeRating.TV_PG -> R.drawable.tv_pg
    AgeRating.TV_14 -> R.drawable.tv_14
    AgeRating.TV_MA -> R.drawable.tv_ma
    else -> null
}

fun String.toWebsiteUri(): Uri {
    return if (startsWith("http://") || startsWith("https://")) {
        Uri.parse(this)
    } else {
        Uri.parse("https://${this}")
    }
}

/**
 * A null id gives null; requireContext throws if the fragment is detached.
 */
fun AbsFragment.getDrawable(drawableId: Int?): Drawable? {
    return drawableId?.let { ContextCompat.getDrawable(requireContext(), it) }
}

fun AbsFragment.isTrialAccount(): Boolean {
    // The cast yields null when the context does not implement TrialAccountInfoController, and
    // that null is passed to isTrue.
    return (context as? TrialAccountInfoController)?.isTrialAccount().isTrue
}

/**
 * Returns 0 for trial accounts and 2 otherwise.
 */
fun AbsFragment.getTrialAccessType(): Int = if (isTrialAccount()) 0 else 2

fun AbsFragment.ifTrialAccount(action: () -> Unit) =
    if (isTrialAccount()) action() else Unit

fun Context.isTrialAccount(): Boolean {
    return (this as? TrialAccountInfoController)?.isTrialAccount().isTrue
}

fun Context.ifTrialAccount(action: () -> Unit) =
    if (isTrialAccount()) action() else Unit

/**
 * A click reaches onClick only when isNullOrTrue accepts the handler's canHandleClick result;
 * passing null for singleClickHandler makes that result null.
 */
fun Modifier.singleClickable(
    interactionSource: MutableInteractionSource? = null,
    indication: Indication? = null,
    enabled: Boolean = true,
    onClickLabel: String? = null,
    role: Role? = null,
    singleClickHandler: SingleClickHandler? = SingleClickHandler(),
    onClick: (() -> Unit)
): Modifier =
    clickable(
        interactionSource = interactionSource,
        indication = indication,
        role = role,
        enabled = enabled,
        onClickLabel = onClickLabel,
        onClick = { if (singleClickHandler?.canHandleClick().isNullOrTrue) onClick() }
    )

/**
 * Same gate as above, but leaves interactionSource and indication at clickable's defaults.
 */
fun Modifier.singleClickable(
    enabled: Boolean = true,
    onClickLabel: String? = null,
    role: Role? = null,
    singleClickHandler: SingleClickHandler? = SingleClickHandler(),
    onClick: (() -> Unit)
): Modifier =
    clickable(
        onClick = { if (singleClickHandler?.canHandleClick().isNullOrTrue) onClick() },
        role = role,
        enabled = enabled,
        onClickLabel = onClickLabel,
    )

val AbsFragment.trialAccessType: Int
    @JvmName("trialAccessTypeOf") get() = getTrialAccessType()
