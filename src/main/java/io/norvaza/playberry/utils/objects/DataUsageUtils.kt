/*
 * Decides whether playback or a download may go ahead, based on the current connection type and
 * the user's mobile-network setting, and reports the outcome as a ReactionType through an
 * onProceed callback. On mobile data it proceeds at once, shows a restriction dialog or asks for
 * confirmation. When disconnected it proceeds, offers downloads or shows a connection error. Wi-Fi
 * and unknown connections proceed directly, and the two private mappers turn dialog buttons into
 * reactions.
 */
package io.norvaza.playberry.utils.objects

import io.norvaza.core.datasource.repository.SettingsRepository
import io.norvaza.core.error.DataErrorType
import io.norvaza.core.utils.NetworkUtils
import io.norvaza.data.enumes.MobileNetworkType
import io.norvaza.phonecoreui.AbsActivity
import io.norvaza.phonecoreui.utils.DialogActionType
import io.norvaza.phonefakescreen.ui.activity.LinkActivity
import io.norvaza.playberry.R
import io.norvaza.playberry.ui.activity.MainActivity

// Mobile network utils
object DataUsageUtils {
    enum class ActionType { PLAYER, DOWNLOAD }
    enum class ConnectivityCheckType { DO_NOT_CHECK, DOWNLOADS, WARNING }
    enum class ReactionType {
        USING_WIFI,
        ALLOW_MOBILE_DATA,
        CANCEL,
        GOTO_SETTINGS,
        GOTO_DOWNLOADS,
        OK
    }

    /**
     * Shared mutable setting read on each mobile-data check; it starts at the repository default
     * and an assignment changes later calls.
     */
    var mobileNetworkType: MobileNetworkType = SettingsRepository.DEFAULT_MOBILE_NETWORK_TYPE

    fun checkMobileDataUsage(
        activity: AbsActivity,
        actionType: ActionType,
        connectivityCheckType: ConnectivityCheckType,
        onProceed: (ReactionType) -> Unit
    ) {
        // Any activity other than MainActivity counts as not allowing downloads, which sends a
        // DOWNLOADS check to the error alert.
        val allowDownload = (activity as? MainActivity)?.allowDownload ?: false

        when (NetworkUtils.getConnectionType(activity)) {
            NetworkUtils.ConnectionType.MOBILE -> {
                when (mobileNetworkType) {
                    // In the restriction dialog the negative button maps to OK rather than CANCEL.
                    MobileNetworkType.WIFI_ONLY -> showMobileDataRestriction(activity) { dialogActionType ->
                        onProceed(DataUsageUtils.getReactionType(dialogActionType, isRestrictDialog = true))
                    }
                    MobileNetworkType.ALWAYS_ASK -> {
                        // For example, DOWNLOAD picks the download confirmation message.
                        val messageRes = when (actionType) {
                            ActionType.PLAYER -> R.string.mobile_data_warning_confirm_player
                            ActionType.DOWNLOAD -> R.string.mobile_data_warning_confirm_download
                        }

                        showMobileDataWarning(activity, messageRes) { dialogActionType ->
                            onProceed(DataUsageUtils.getReactionType(dialogActionType))
                        }
                    }
                    MobileNetworkType.ALLOW_MOBILE_DATA -> onProceed(ReactionType.ALLOW_MOBILE_DATA)
                }
            }
            NetworkUtils.ConnectionType.DISCONNECTED -> {
                when (connectivityCheckType) {
                    ConnectivityCheckType.DO_NOT_CHECK -> onProceed(ReactionType.USING_WIFI)
                    ConnectivityCheckType.DOWNLOADS -> {
                        // The downloads offer appears only outside LinkActivity and only when
                        // downloads are allowed.
                        if (activity !is LinkActivity && allowDownload) {
                            showDisconnectedWarning(activity) { dialogActionType ->
                                onProceed(DataUsageUtils.getDisconnectedReactionType(dialogActionType))
                            }
                        } else {
                            showDataErrorAlert(activity, onProceed)
                        }
                    }
                    ConnectivityCheckType.WARNING -> {
                        showDataErrorAlert(activity, onProceed)
                    }

                }
            }
            NetworkUtils.ConnectionType.WIFI -> onProceed(ReactionType.USING_WIFI)
            // UNKNOWN is handled like Wi-Fi, so a connection that cannot be classified never
            // blocks the action.
            NetworkUtils.ConnectionType.UNKNOWN -> onProceed(ReactionType.USING_WIFI)
        }
    }

    /**
     * Nothing is shown when the activity's errorDialog is null.
     */
    private fun showDataErrorAlert(activity: AbsActivity, onProceed: (ReactionType) -> Unit) {
        activity.errorDialog?.showDataErrorAlert(
            activity,
            DataErrorType.ConnectionError,
        )
    }

    // region PRIVATE
    /**
     * Converts returned ActionType of each dialog into its related ReactionType
     *
     */
    private fun getReactionType(actionType: DialogActionType, isRestrictDialog: Boolean = false): ReactionType {
        // For example, NEUTRAL from either mobile dialog gives GOTO_SETTINGS and POSITIVE gives
        // ALLOW_MOBILE_DATA.
        return when (actionType) {
            DialogActionType.POSITIVE -> ReactionType.ALLOW_MOBILE_DATA
            DialogActionType.NEGATIVE -> if (isRestrictDialog) ReactionType.OK else ReactionType.CANCEL
            DialogActionType.NEUTRAL -> ReactionType.GOTO_SETTINGS
        }
    }

    /**
     * Only the positive button leads to downloads; the neutral and negative buttons both give
     * CANCEL.
     */
    private fun getDisconnectedReactionType(actionType: DialogActionType): ReactionType {
        return when (actionType) {
            DialogActionType.POSITIVE -> ReactionType.GOTO_DOWNLOADS
            DialogActionType.NEGATIVE -> ReactionType.CANCEL
            DialogActionType.NEUTRAL -> ReactionType.CANCEL
        }
    }
    // endregion
}
