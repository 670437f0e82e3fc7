/*
 * Base fragment that uses PlayberryLoadingDialog instead of the default dialog.
 * showLoadingPlayberry becomes the base's showLoading and errorFilter is passed on, while the
 * other base options keep their defaults.
 */
package io.norvaza.tvplayberry.ui.fragment.base

import android.os.Bundle
import android.view.View
import io.norvaza.core.error.DataErrorType
import io.norvaza.tvplayberry.objects.PlayberryLoadingDialog

abstract class AbsPlayberryFragment(
        contentLayoutId: Int,
        var showLoadingPlayberry: Boolean = true,
        private val errorFilter: List<DataErrorType> = emptyList()
    ) : AbsFragment(contentLayoutId, showLoadingPlayberry, errorFilter = errorFilter) {

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs after the base has assigned LoadingDialog, so this assignment wins.
        loadingDialog = PlayberryLoadingDialog
    }
}
