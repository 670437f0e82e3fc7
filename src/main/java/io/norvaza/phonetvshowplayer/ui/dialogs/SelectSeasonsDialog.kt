/*
 * Shows the Compose seasons list in a fullscreen drop-list dialog; the wrapper passes the content
 * lambda a callback, it, which both item clicks and dismissal invoke.
 */
package io.norvaza.phonetvshowplayer.ui.dialogs

import android.content.Context
import io.norvaza.data.entity.tvshow.Season
import io.norvaza.phonecoreui.dialog.base.BaseComposeDialogWrapper
import io.norvaza.phonecoreui.dialog.fullscreen.compose.ComposeSelectSeasonsDialog
import io.norvaza.phonetvshowplayer.R

internal class SelectSeasonsDialog(
    context: Context,
    private val seasons: List<Season>,
    private val onItemClick: (Int) -> Unit,
    private val selectedIndex: Int
) : BaseComposeDialogWrapper(
    context,
    R.style.Theme_MyTheme_FullscreenDialog_DropListDialog,
    {
        /**
         * The index goes to onItemClick before it is invoked, so the caller sees the choice first.
         */
        ComposeSelectSeasonsDialog(
            seasons = seasons,
            onItemClick = { index ->
                onItemClick(index)
                it()
            },
            selectedIndex = selectedIndex,
            isVisible = true,
            onDismiss = {
                it()
            }
        )
    }
)
