/*
 * Shows a fullscreen loading dialog and starts rotating its loader view as soon as the layout is
 * set.
 */
package io.norvaza.tvplayberry.ui.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle

import io.norvaza.tvplayberry.R
import io.norvaza.tvplayberry.objects.AnimationUtils

class PlayberryLoadingViewDialog(context: Context) : Dialog(context, R.style.AppTheme_FullscreenDialog) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.playberry_loading_dialog_layout)
        // This must follow setContentView, because the view does not exist before then.
        AnimationUtils.animateRotate(findViewById(R.id.playberry_loader))
    }
}
