package io.norvaza.playberry.ui.fragment.base

import android.content.Context
import io.norvaza.core.error.DataErrorType
import io.norvaza.playberry.utils.objects.PlayberryLoadingDialog

/**
 * This is the root [Fragment] for any other fragment that is supposed to use
 * "playberry" loading.
 *
 * @see AbsFragment
 */
abstract class AbsPlayberryFragment(
    contentLayoutId: Int,
    showLoadingPlayberry: Boolean = true,
    errorFilter: List<DataErrorType> = emptyList()
) : AbsFragment(
    contentLayoutId = contentLayoutId,
    showLoading = showLoadingPlayberry,
    errorFilter = errorFilter
) {

    /** Handle playberry loading according to [showLoading]. */
    override fun handleLoading(isLoading: Boolean) {
        context?.apply {
            if (isLoading && showLoading) {
                // This shows PlayberryLoadingDialog instead of the LoadingDialog used by
                // AbsFragment.
                PlayberryLoadingDialog.showLoadingDialog(this)
            } else {
                PlayberryLoadingDialog.destroyDialog()
            }
        }
    }

    /** Destroy dialog if it's showing. */
    override fun onStop() {
        super.onStop()
        // super.onStop closes only LoadingDialog, so the playberry dialog shown by handleLoading
        // is closed here as well.
        PlayberryLoadingDialog.destroyDialog()
    }
}
