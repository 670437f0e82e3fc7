/*
 * Full-screen dialog that shows a loading layout with a progress spinner.
 */
package io.norvaza.phonecoreui.widgets

import android.app.Dialog
import android.content.Context
import android.graphics.PorterDuff
import android.os.Bundle
import android.widget.ProgressBar

import io.norvaza.core.utils.BrandingUtils
import io.norvaza.phonecoreui.R

class LoadingViewDialog(
    context: Context
) : Dialog(context, R.style.Theme_MyTheme_FullscreenDialog) {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.loading_dialog_layout)
        // Without a brand color the spinner keeps its drawable's own color; with one, SRC_IN
        // repaints the drawable's pixels in that color.
        BrandingUtils.color?.let {
            findViewById<ProgressBar>(R.id.progress_bar)?.indeterminateDrawable?.setColorFilter(
                it,
                PorterDuff.Mode.SRC_IN
            )
        }
    }
}
