/*
 * Shows a fullscreen dialog with a progress bar, tinted with the branding colour when one is set.
 */
package io.norvaza.tvplayberry.ui.dialog

import android.app.Dialog
import android.content.Context
import android.graphics.PorterDuff
import android.os.Bundle
import android.widget.ProgressBar

import io.norvaza.core.utils.BrandingUtils
import io.norvaza.tvplayberry.R

class LoadingViewDialog(context: Context) : Dialog(context, R.style.AppTheme_FullscreenDialog) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.loading_dialog_layout)
        // With a null colour the spinner keeps its layout colour; SRC_IN replaces its colour but
        // keeps its shape.
        BrandingUtils.color?.let { color ->
            findViewById<ProgressBar>(R.id.progress_bar).indeterminateDrawable.setColorFilter(color, PorterDuff.Mode.SRC_IN)
        }
    }
}
