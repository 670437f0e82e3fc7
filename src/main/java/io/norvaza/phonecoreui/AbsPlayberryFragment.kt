/*
 * Variant that swaps the generic LoadingDialog for PlayberryLoadingDialog, keeping the same rule
 * of showing it only while loading with showLoading set.
 */
package io.norvaza.phonecoreui

import io.norvaza.phonecoreui.utils.PlayberryLoadingDialog

abstract class AbsPlayberryFragment(
    contentLayoutId: Int,
    showLoadingPlayberry: Boolean = true
) : AbsFragment(contentLayoutId, showLoadingPlayberry) {
    override fun handleLoading(isLoading: Boolean) {
        context?.run {
            if (isLoading && showLoading) {
                PlayberryLoadingDialog.showLoadingDialog(this)
            } else {
                PlayberryLoadingDialog.destroyDialog()
            }
        }
    }

    override fun onStop() {
        // super.onStop already destroys LoadingDialog; the Playberry dialog is closed here as
        // well.
        super.onStop()
        PlayberryLoadingDialog.destroyDialog()
    }
}
