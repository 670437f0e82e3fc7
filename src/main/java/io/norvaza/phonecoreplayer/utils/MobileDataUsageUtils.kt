/*
 * Decides whether playback may use mobile data, based on the user's MobileNetworkType. Allowed
 * data runs allowCallback at once. The other two settings show the warning or the restriction
 * dialog. The dialog's button choice then goes through reactOnMobileDataDialog to the allow, close
 * or settings callback.
 */
package io.norvaza.phonecoreplayer.utils

import android.content.Context
import io.norvaza.data.enumes.MobileNetworkType
import io.norvaza.phonecoreplayer.R
import io.norvaza.phonecoreui.utils.DialogActionType

fun checkMobileDataPermission(
    mobileNetworkType: MobileNetworkType,
    context: Context,
    allowCallback: () -> Unit,
    closeCallback: () -> Unit,
    settingsCallback: () -> Unit
) {
    // The when covers every enum value, so adding a MobileNetworkType makes this fail to compile
    // until the new value is handled.
    when (mobileNetworkType) {
        MobileNetworkType.ALLOW_MOBILE_DATA -> allowCallback.invoke()
        MobileNetworkType.ALWAYS_ASK -> showMobileDataWarningDialog(context, allowCallback, closeCallback, settingsCallback)
        MobileNetworkType.WIFI_ONLY -> showMobileDataRestrictionDialog(context, allowCallback, closeCallback, settingsCallback)
    }
}

private fun showMobileDataWarningDialog(context: Context, allowCallback: () -> Unit, closeCallback: () -> Unit, settingsCallback: () -> Unit) {
    showMobileDataWarning(context, R.string.mobile_data_warning_confirm_player) {
        reactOnMobileDataDialog(it, allowCallback, closeCallback, settingsCallback)
    }
}

private fun showMobileDataRestrictionDialog(context: Context, allowCallback: () -> Unit, closeCallback: () -> Unit, settingsCallback: () -> Unit) {
    showMobileDataRestriction(context) {
        reactOnMobileDataDialog(it, allowCallback, closeCallback, settingsCallback)
    }
}

/**
 * The restriction dialog's positive button reports NEUTRAL, so it runs settingsCallback. Its
 * cancel button reports nothing, so closeCallback never runs from that dialog.
 */
private fun reactOnMobileDataDialog(dialogActionType: DialogActionType, allowCallback: () -> Unit, closeCallback: () -> Unit, settingsCallback: () -> Unit) {
    when (dialogActionType) {
        DialogActionType.POSITIVE -> allowCallback.invoke()
        DialogActionType.NEGATIVE -> closeCallback.invoke()
        DialogActionType.NEUTRAL -> settingsCallback.invoke()
    }
}
