/*
 * Callback that ignores its activity; SeasonSelectionHandler passes it to ifNetworkDisconnected.
 */
package io.norvaza.phonetvshowplayer.ui

import io.norvaza.phonecoreui.AbsActivity

object SeasonDialogActivityIgnorer : (AbsActivity) -> Unit {

    override fun invoke(activity: AbsActivity) {
    }
}
