/*
 * Shows a full-screen loading dialog whose loader view rotates without end, using AnimationUtils.
 */
package io.norvaza.playberry.ui.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import io.norvaza.playberry.R
import io.norvaza.playberry.utils.objects.AnimationUtils

class PlayberryLoadingViewDialog(context: Context) : Dialog(context, R.style.Theme_MyTheme_FullscreenDialog) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.playberry_loading_dialog_layout)
        // The animation starts only after setContentView, since the loader view exists only once
        // the layout is inflated.
        AnimationUtils.animateRotateInfinite(findViewById(R.id.playberry_loader))
    }
}
