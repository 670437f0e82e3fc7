/*
 * Hosts LoadingDialog, fixed to visible, in the shared Compose dialog wrapper for a Context.
 */
package io.norvaza.phonecoreui.dialog

import android.content.Context
import io.norvaza.phonecoreui.dialog.base.BaseComposeDialogWrapper

class LoadingDialogWrapper(context: Context) : BaseComposeDialogWrapper(context, { LoadingDialog(isLoading = true) })
