/*
 * Shows a full-screen loading dialog with a progress bar. When BrandingUtils returns a colour, it
 * tints the spinner's indeterminate drawable with SRC_IN; otherwise the layout's default look
 * stays.
 */
package io.norvaza.playberry.ui.dialog

import android.app.Dialog
import android.content.Context
import android.graphics.PorterDuff
import android.os.Bundle
import android.widget.ProgressBar
import io.norvaza.core.utils.BrandingUtils
import io.norvaza.playberry.R

class LoadingViewDialog(context: Context) :
    Dialog(context, R.style.Theme_MyTheme_FullscreenDialog) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.loading_dialog_layout)
        BrandingUtils.getColor()?.let { color ->
            findViewById<ProgressBar>(R.id.progress_bar).indeterminateDrawable.apply {
                setColorFilter(color, PorterDuff.Mode.SRC_IN)
            }
        }
    }
}
