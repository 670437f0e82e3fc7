/*
 * Shows a fullscreen loading dialog in one of two ways. One way tints the progress bar, hides the
 * custom loader view and shows the bar. The other way starts an endless rotation animation on the
 * loader view.
 */
package io.norvaza.phonecoreui.dialog

import android.app.Dialog
import android.content.Context
import android.graphics.PorterDuff
import android.os.Bundle
import android.view.View
import android.widget.ProgressBar
import androidx.core.content.ContextCompat
import io.norvaza.phonecoreui.R
import io.norvaza.phonecoreui.utils.AnimationUtils

class PlayberryLoadingViewDialog(context: Context) : Dialog(context, R.style.Theme_MyTheme_FullscreenDialog) {

    companion object {
        private const val M3U_SPACE = "m3uspace"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.playberry_loading_dialog_layout)
        val progressBar = findViewById<ProgressBar>(R.id.progress_bar)
        val loader = findViewById<View>(R.id.playberry_loader)

        if ("playberry".equals(M3U_SPACE, true)){
            // SRC_IN keeps the spinner drawable's shape and replaces its color with the loader
            // color.
            progressBar?.indeterminateDrawable?.setColorFilter(
                ContextCompat.getColor(context, R.color.m3u_space_loader_color),
                PorterDuff.Mode.SRC_IN
            )
            loader?.visibility = View.GONE
            progressBar?.visibility = View.VISIBLE
        } else {
            // The loader view must be in the layout, because !! throws if it is missing.
            AnimationUtils.animateRotateInfinite(loader!!)
        }
    }
}
