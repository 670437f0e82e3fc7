/*
 * UI helpers for network-gated actions that fall back to a connection-error alert, D-pad handling
 * on text inputs, age-rating badge lookup and live TV image loading.
 */
package io.norvaza.tvplayberry.ui

import android.view.KeyEvent
import android.widget.ImageView
import com.google.android.material.textfield.TextInputEditText
import io.norvaza.core.error.DataErrorType
import io.norvaza.core.utils.NetworkUtils
import io.norvaza.data.enumes.AgeRating
import io.norvaza.tvplayberry.R
import io.norvaza.tvplayberry.objects.ErrorDialog
import io.norvaza.tvplayberry.objects.ImageUtils
import io.norvaza.tvplayberry.ui.activity.base.AbsActivity
import io.norvaza.tvplayberry.ui.fragment.base.AbsFragment

fun AbsActivity.ifNetworkConnected(block: () -> Unit) {
    if (NetworkUtils.isConnected(this)) block.invoke() else errorDialog?.showDataErrorAlert(this, DataErrorType.ConnectionError)
}

fun AbsFragment.ifNetworkConnected(block: (AbsActivity) -> Unit) {
    // The host activity must be an AbsActivity; another host type makes the cast throw, and a
    // detached fragment makes requireActivity throw.
    with(requireActivity() as AbsActivity) {
        if (NetworkUtils.isConnected(this)) block.invoke(this) else errorDialog?.showDataErrorAlert(this, DataErrorType.ConnectionError)
    }
}

fun AbsFragment.checkNetwork() {
    // The empty block means the call only shows the error alert when offline and otherwise has no
    // effect.
    ifNetworkConnected {}
}

fun AbsFragment.showNetworkError() {
    with(requireActivity() as AbsActivity) {
        errorDialog?.showDataErrorAlert(this, DataErrorType.ConnectionError)
    }
}

fun TextInputEditText.setupInputField(
    onDpadUpAction: () -> Unit = {},
    onDpadDownAction: () -> Unit = {}
) {
    // Puts the caret after the existing text so typing appends; a null text gives position 0.
    setSelection(text?.length ?: 0)

    setOnFocusChangeListener { _, hasFocus ->
        if (hasFocus) {
            setSelection(text?.length ?: 0)
        }
    }

    // Key-up and other actions are not consumed, so only the ACTION_DOWN event triggers the
    // callbacks below.
    setOnKeyListener { _, keyCode, event ->
        if (event.action != KeyEvent.ACTION_DOWN) {
            return@setOnKeyListener false
        }

        when (keyCode) {
            // Up and down are consumed even with the default empty callbacks, so focus leaves the
            // field only if the caller's callback moves it.
            KeyEvent.KEYCODE_DPAD_UP -> {
                onDpadUpAction()
                return@setOnKeyListener true
            }
            KeyEvent.KEYCODE_DPAD_DOWN -> {
                onDpadDownAction()
                return@setOnKeyListener true
            }
        }
        // Any other key, for example DPAD_LEFT, goes on to the field's default handling.
        false
    }
}

/**
 * Null and any unlisted rating both give ic_empty_drawable, so the shown code never returns null
 * despite the nullable type.
 */
fun AgeRating?.toDrawable(): Int? {
    var drawableId: Int? = R.drawable.ic_empty_drawable
    if (this != null) {
        when (this) {
            AgeRating.NC_17 ->
                drawableId = R.drawable.nc_17
            AgeRating.G ->
                drawableId = R.drawable.g
            AgeRating.PG ->
                drawableId = R.drawable.pg
            AgeRating.PG_13 ->
                drawableId = R.drawable.pg_13
            AgeRating.R ->
                drawableId = R.drawable.r

            AgeRating.TV_Y ->
                drawableId = R.drawable.tv_y
            AgeRating.TV_Y7 ->
                drawableId = R.drawable.tv_y7
            AgeRating.TV_Y7_FV ->
                drawableId = R.drawable.tv_y7_fv
            AgeRating.TV_G ->
                drawableId = R.drawable.tv_g
            AgeRating.TV_PG ->
                drawableId = R.drawable.tv_pg
            AgeRating.TV_14 ->
                drawableId = R.drawable.tv_14
            AgeRating.TV_MA ->
                drawableId = R.drawable.tv_ma
            else -> {
                drawableId = R.drawable.ic_empty_drawable
            }
        }
    }
    return drawableId
}

fun ImageView.loadLinkLiveTvImage(
    imageUrl: String?,
    placeHolderCallback: () -> Unit = {},
    successCallback: () -> Unit = {}
) {
    // The placeholder callback runs before any load starts, on both the URL and the no-URL paths.
    placeHolderCallback.invoke()
    val context = this.context
    // The item width from resources is passed as the default width for the remote image.
    val imageWidth = context.resources.getDimensionPixelSize(R.dimen.link_live_tv_item_width)
    context?.let { ctx ->
        if (imageUrl != null) {
            ImageUtils.loadWithTransparentLinkLiveTv(
                context = ctx,
                url = imageUrl,
                view = this,
                defaultWidth = imageWidth,
                successCallback = { successCallback() }
            )
        } else {
            // A null URL loads the local placeholder background, and successCallback is not called
            // on this path.
            ImageUtils.loadWithTransparent(
                context = ctx,
                id = R.drawable.ic_link_livetv_placeholder_background,
                view = this
            )
        }
    }
}

private const val EVENT_UNHANDLED = false
private const val EVENT_HANDLED = true
