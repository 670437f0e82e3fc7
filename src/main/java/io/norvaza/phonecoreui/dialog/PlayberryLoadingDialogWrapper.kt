/*
 * Hosts PlayberryLoadingDialog, fixed to visible, in the shared Compose dialog wrapper for a
 * Context.
 */
package io.norvaza.phonecoreui.dialog

import android.content.Context
import io.norvaza.phonecoreui.dialog.base.BaseComposeDialogWrapper

class PlayberryLoadingDialogWrapper(context: Context) :
    BaseComposeDialogWrapper(context, { PlayberryLoadingDialog(isLoading = true) })
